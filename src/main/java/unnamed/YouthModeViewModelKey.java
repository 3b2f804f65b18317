package unnamed;

/**
 * Lazy class key of YouthModeViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class YouthModeViewModelKey {
    public static final String value = "com.ai.bussiness.profile.settings.youth.YouthModeViewModel";

    private YouthModeViewModelKey() {
    }
}
