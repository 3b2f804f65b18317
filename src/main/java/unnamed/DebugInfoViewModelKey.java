package unnamed;

/**
 * Lazy class key of DebugInfoViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class DebugInfoViewModelKey {
    public static final String value = "com.ai.debug.info.DebugInfoViewModel";

    private DebugInfoViewModelKey() {
    }
}
