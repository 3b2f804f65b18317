package unnamed;

/**
 * Lazy class key of AiProfileDetailViewModel in the view-model component's provider map; the same name as
 * AiProfileDetailViewModelKey.
 */
public final class AiProfileDetailViewModelProviderKey {
    public static final String value = AiProfileDetailViewModelKey.value;

    private AiProfileDetailViewModelProviderKey() {
    }
}
