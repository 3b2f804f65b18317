/*
 * Injects the single IVipEntryPoint field of a ChatBackgroundPickerFragment: injectMembers
 * forwards to injectFields, which takes the value from the raw Provider, casts it, and assigns it
 * through the static setter.
 */
package com.ai.bussiness.conversation.background;

import com.ai.vip.api.IVipEntryPoint;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChatBackgroundPickerFragment_MembersInjector implements MembersInjector<ChatBackgroundPickerFragment> {

    /**
     * This field is public and unset here, so it must be assigned before injection.
     */
    public Provider vipEntryPointProvider;

    public void injectMembers(ChatBackgroundPickerFragment instance) {
        injectFields((ChatBackgroundPickerFragment) instance);
    }

    public void injectFields(ChatBackgroundPickerFragment instance) {
        injectVipEntryPoint(instance, (IVipEntryPoint) vipEntryPointProvider.get());
    }

    public static void injectVipEntryPoint(
        ChatBackgroundPickerFragment instance,
        IVipEntryPoint vipEntryPoint
    ) {
        instance.vipEntryPoint = vipEntryPoint;
    }
}
