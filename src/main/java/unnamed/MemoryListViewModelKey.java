package unnamed;

/**
 * Lazy class key of MemoryListViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class MemoryListViewModelKey {
    public static final String value = "com.ai.bussiness.memory.MemoryListViewModel";

    private MemoryListViewModelKey() {
    }
}
