package unnamed;

/**
 * Lazy class key of ProfileSettingsViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class ProfileSettingsViewModelKey {
    public static final String value = "com.ai.bussiness.profile.settings.ProfileSettingsViewModel";

    private ProfileSettingsViewModelKey() {
    }
}
