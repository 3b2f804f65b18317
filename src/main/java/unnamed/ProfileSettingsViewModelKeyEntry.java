package unnamed;

import com.ai.bussiness.profile.settings.ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of ProfileSettingsViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class ProfileSettingsViewModelKeyEntry {
    private ProfileSettingsViewModelKeyEntry() {
    }

    public static boolean provide() {
        return ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
