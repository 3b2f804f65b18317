package com.ai.bussiness.profile.edit;

import unnamed.EditUserViewModelKeyModule;
import dagger.internal.Factory;

/**
 * Boxes the key module's boolean so it can be served through Factory.
 */
public final class EditUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return EditUserViewModelKeyModule.provide();
    }
}
