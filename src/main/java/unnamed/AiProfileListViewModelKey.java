package unnamed;

/**
 * Lazy class key of AiProfileListViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class AiProfileListViewModelKey {
    public static final String value = "com.ai.bussiness.explore.AiProfileListViewModel";

    private AiProfileListViewModelKey() {
    }
}
