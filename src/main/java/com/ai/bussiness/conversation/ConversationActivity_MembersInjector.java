/*
 * Fills six dependency fields of a ConversationActivity from six Providers. injectMembers forwards
 * to injectFields, which calls get on each Provider in a fixed order, casts the raw result to the
 * field's interface type, and passes it to a static setter that assigns the activity's field
 * directly. The static setters can also be called on their own to set a single field. No state is
 * kept beyond the Provider references.
 */
package com.ai.bussiness.conversation;

import com.ai.aiprofile.api.IAiProfileEntryPoint;
import com.ai.memory.api.IMemoryEntryPoint;
import com.ai.profile.api.IProfileEntryPoint;
import com.ai.profile.api.IUserSessionService;
import com.ai.vip.api.IVipEntryPoint;
import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {

    /**
     * These raw Provider fields have no type argument, so each value is cast in injectFields. All
     * six are public and this class never sets them, so they must be assigned before injectMembers
     * runs or get throws NullPointerException.
     */
    public Provider appConfigProviderProvider;

    public Provider vipEntryPointProvider;

    public Provider memoryEntryPointProvider;

    public Provider aiProfileEntryPointProvider;

    public Provider userSessionServiceProvider;

    public Provider profileEntryPointProvider;

    public void injectMembers(ConversationActivity instance) {
        injectFields((ConversationActivity) instance);
    }

    /**
     * Fields are set in declaration order. If a Provider returns a value that is not of the cast
     * type, a ClassCastException stops the sequence and leaves the later fields unset.
     */
    public void injectFields(ConversationActivity instance) {
        injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
        injectVipEntryPoint(instance, (IVipEntryPoint) vipEntryPointProvider.get());
        injectMemoryEntryPoint(instance, (IMemoryEntryPoint) memoryEntryPointProvider.get());
        injectAiProfileEntryPoint(instance, (IAiProfileEntryPoint) aiProfileEntryPointProvider.get());
        injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
        injectProfileEntryPoint(instance, (IProfileEntryPoint) profileEntryPointProvider.get());
    }

    public static void injectAppConfigProvider(
        ConversationActivity instance,
        IAppConfigProvider appConfigProvider
    ) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void injectVipEntryPoint(
        ConversationActivity instance,
        IVipEntryPoint vipEntryPoint
    ) {
        instance.vipEntryPoint = vipEntryPoint;
    }

    public static void injectMemoryEntryPoint(
        ConversationActivity instance,
        IMemoryEntryPoint memoryEntryPoint
    ) {
        instance.memoryEntryPoint = memoryEntryPoint;
    }

    public static void injectAiProfileEntryPoint(
        ConversationActivity instance,
        IAiProfileEntryPoint aiProfileEntryPoint
    ) {
        instance.aiProfileEntryPoint = aiProfileEntryPoint;
    }

    public static void injectUserSessionService(
        ConversationActivity instance,
        IUserSessionService userSessionService
    ) {
        instance.userSessionService = userSessionService;
    }

    public static void injectProfileEntryPoint(
        ConversationActivity instance,
        IProfileEntryPoint profileEntryPoint
    ) {
        instance.profileEntryPoint = profileEntryPoint;
    }
}
