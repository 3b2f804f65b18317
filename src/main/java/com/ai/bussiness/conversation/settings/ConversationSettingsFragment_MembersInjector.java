/*
 * Injects the VIP entry point into a ConversationSettingsFragment: injectMembers pulls one value
 * from vipEntryPointProvider, casts it to IVipEntryPoint and hands it to the static setter.
 */
package com.ai.bussiness.conversation.settings;

import com.ai.vip.api.IVipEntryPoint;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConversationSettingsFragment_MembersInjector implements MembersInjector<ConversationSettingsFragment> {
    public Provider vipEntryPointProvider;

    /**
     * Writes the fragment's field directly, so a component can call it without an injector
     * instance; a second call replaces the first value.
     */
    public static void injectVipEntryPoint(ConversationSettingsFragment conversationSettingsFragment, IVipEntryPoint vipEntryPoint) {
        conversationSettingsFragment.vipEntryPoint = vipEntryPoint;
    }

    @Override
    public void injectMembers(ConversationSettingsFragment instance) {
        injectVipEntryPoint(instance, (IVipEntryPoint) this.vipEntryPointProvider.get());
    }
}
