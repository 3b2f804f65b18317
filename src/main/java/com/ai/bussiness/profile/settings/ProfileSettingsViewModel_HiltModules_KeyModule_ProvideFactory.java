/*
 * Serves the boolean from ProfileSettingsViewModelKeyModule through Dagger's Factory interface.
 */
package com.ai.bussiness.profile.settings;

import dagger.internal.Factory;
import unnamed.ProfileSettingsViewModelKeyModule;

public final class ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive on each call via Boolean.valueOf.
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return ProfileSettingsViewModelKeyModule.provide();
    }
}
