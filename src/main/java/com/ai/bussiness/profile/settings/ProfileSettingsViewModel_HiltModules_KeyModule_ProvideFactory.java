package com.ai.bussiness.profile.settings;

import unnamed.InstanceFactory;
import unnamed.ProfileSettingsViewModelKeyModule;

/**
 * Boxes ProfileSettingsViewModelKeyModule.provide() into a Boolean on every get; no value is
 * cached.
 */
public final class ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return ProfileSettingsViewModelKeyModule.provide();
    }
}
