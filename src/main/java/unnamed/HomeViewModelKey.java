package unnamed;

/**
 * Lazy class key of HomeViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class HomeViewModelKey {
    public static final String value = "com.ai.home.HomeViewModel";

    private HomeViewModelKey() {
    }
}
