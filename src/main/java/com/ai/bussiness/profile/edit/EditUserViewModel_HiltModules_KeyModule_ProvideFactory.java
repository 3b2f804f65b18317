package com.ai.bussiness.profile.edit;

import unnamed.EditUserViewModelKeyModule;
import unnamed.InstanceFactory;

/**
 * Boxes the key module's boolean so it can be served through InstanceFactory.
 */
public final class EditUserViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return EditUserViewModelKeyModule.provide();
    }
}
