/*
 * Supplies a Boolean binding: get wraps the primitive from provideFlag, and provideFlag does
 * nothing but return ConversationSettingsViewModelKeys.provide.
 */
package com.ai.bussiness.conversation.settings;

import unnamed.ConversationSettingsViewModelKeys;
import dagger.internal.Factory;

public final class ConversationSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provideFlag());
    }

    public static boolean provideFlag() {
        return ConversationSettingsViewModelKeys.provide();
    }
}
