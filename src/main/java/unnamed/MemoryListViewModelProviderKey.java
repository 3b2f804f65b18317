package unnamed;

/**
 * Lazy class key of MemoryListViewModel in the view-model component's provider map; the same name as
 * MemoryListViewModelKey.
 */
public final class MemoryListViewModelProviderKey {
    public static final String value = MemoryListViewModelKey.value;

    private MemoryListViewModelProviderKey() {
    }
}
