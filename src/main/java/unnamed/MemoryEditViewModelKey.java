package unnamed;

/**
 * Lazy class key of MemoryEditViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class MemoryEditViewModelKey {
    public static final String value = "com.ai.bussiness.memory.MemoryEditViewModel";

    private MemoryEditViewModelKey() {
    }
}
