package com.ai.common.ui;

import androidx.annotation.NonNull;

import unnamed.Injector;
import unnamed.ValueProvider;

/**
 * Copies the provided CommonUiConfigProvider into the activity's field whenever the activity is
 * injected.
 */
public final class FragmentContainerActivity_MembersInjector implements Injector<FragmentContainerActivity> {

    public ValueProvider commonUiConfigProviderProvider;

    @Override
    public void injectMembers(@NonNull FragmentContainerActivity instance) {
        // Throws NullPointerException if the provider field was never set, and ClassCastException
        // if the provider returns another type.
        injectCommonUiConfigProvider(instance, (CommonUiConfigProvider) commonUiConfigProviderProvider.get());
    }

    public static void injectCommonUiConfigProvider(FragmentContainerActivity instance,
            CommonUiConfigProvider commonUiConfigProvider) {
        instance.commonUiConfigProvider = commonUiConfigProvider;
    }
}
