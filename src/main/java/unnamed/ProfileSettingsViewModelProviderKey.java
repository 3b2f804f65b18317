package unnamed;

/**
 * Lazy class key of ProfileSettingsViewModel in the view-model component's provider map; the same name as
 * ProfileSettingsViewModelKey.
 */
public final class ProfileSettingsViewModelProviderKey {
    public static final String value = ProfileSettingsViewModelKey.value;

    private ProfileSettingsViewModelProviderKey() {
    }
}
