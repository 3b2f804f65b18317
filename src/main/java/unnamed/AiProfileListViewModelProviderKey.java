package unnamed;

/**
 * Lazy class key of AiProfileListViewModel in the view-model component's provider map; the same name as
 * AiProfileListViewModelKey.
 */
public final class AiProfileListViewModelProviderKey {
    public static final String value = AiProfileListViewModelKey.value;

    private AiProfileListViewModelProviderKey() {
    }
}
