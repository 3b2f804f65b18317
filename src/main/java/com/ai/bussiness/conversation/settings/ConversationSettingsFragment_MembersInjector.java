package com.ai.bussiness.conversation.settings;

import com.ai.vip.api.IVipEntryPoint;

import unnamed.FieldInjector;
import unnamed.InstanceSource;

public final class ConversationSettingsFragment_MembersInjector implements FieldInjector<ConversationSettingsFragment> {
    public InstanceSource vipEntryPointProvider;

    /**
     * Writes the field directly, so ConversationSettingsFragment must keep vipEntryPoint
     * accessible from this package.
     */
    public static void injectVipEntryPoint(ConversationSettingsFragment conversationSettingsFragment, IVipEntryPoint vipEntryPoint) {
        conversationSettingsFragment.vipEntryPoint = vipEntryPoint;
    }

    @Override
    public void injectMembers(ConversationSettingsFragment instance) {
        // The provider is queried on each call, and its result is cast unchecked to
        // IVipEntryPoint.
        injectVipEntryPoint(instance, (IVipEntryPoint) this.vipEntryPointProvider.get());
    }
}
