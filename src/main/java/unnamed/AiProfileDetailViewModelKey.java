package unnamed;

/**
 * Lazy class key of AiProfileDetailViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class AiProfileDetailViewModelKey {
    public static final String value = "com.ai.bussiness.aiprofile.detail.AiProfileDetailViewModel";

    private AiProfileDetailViewModelKey() {
    }
}
