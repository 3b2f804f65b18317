package unnamed;

/**
 * Lazy class key of MemoryEditViewModel in the view-model component's provider map; the same name as
 * MemoryEditViewModelKey.
 */
public final class MemoryEditViewModelProviderKey {
    public static final String value = MemoryEditViewModelKey.value;

    private MemoryEditViewModelProviderKey() {
    }
}
