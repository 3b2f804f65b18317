/*
 * Supplies a Boolean binding: get boxes whatever provideFlag returns, and provideFlag only
 * forwards to ModelSwitchViewModelKeys.provide.
 */
package com.ai.bussiness.conversation.model;

import dagger.internal.Factory;
import unnamed.ModelSwitchViewModelKeys;

public final class ModelSwitchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provideFlag());
    }

    public static boolean provideFlag() {
        return ModelSwitchViewModelKeys.provide();
    }
}
