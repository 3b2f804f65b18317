package unnamed;

/**
 * Lazy class key of HomeViewModel in the view-model component's provider map; the same name as
 * HomeViewModelKey.
 */
public final class HomeViewModelProviderKey {
    public static final String value = HomeViewModelKey.value;

    private HomeViewModelProviderKey() {
    }
}
