/*
 * Injects the VIP entry point into a ModelSwitchFragment: injectMembers reads
 * vipEntryPointProvider once, casts the value to IVipEntryPoint and passes it to the static
 * setter.
 */
package com.ai.bussiness.conversation.model;

import com.ai.vip.api.IVipEntryPoint;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ModelSwitchFragment_MembersInjector implements MembersInjector<ModelSwitchFragment> {
    public Provider vipEntryPointProvider;

    /**
     * Assigns the fragment's field directly and replaces any earlier value.
     */
    public static void injectVipEntryPoint(ModelSwitchFragment modelSwitchFragment, IVipEntryPoint vipEntryPoint) {
        modelSwitchFragment.vipEntryPoint = vipEntryPoint;
    }

    @Override
    public void injectMembers(ModelSwitchFragment instance) {
        injectVipEntryPoint(instance, (IVipEntryPoint) this.vipEntryPointProvider.get());
    }
}
