/*
 * Injects a FragmentContainerActivity: injectMembers takes a CommonUiConfigProvider from the
 * provider field and writes it into the activity's commonUiConfigProvider field. The provider must
 * be assigned before injectMembers runs.
 */
package com.ai.common.ui;

import androidx.annotation.NonNull;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FragmentContainerActivity_MembersInjector implements MembersInjector<FragmentContainerActivity> {

    public Provider commonUiConfigProviderProvider;

    @Override
    public void injectMembers(@NonNull FragmentContainerActivity instance) {
        // The cast is needed because the Provider field is raw, so get() returns a plain Object.
        injectCommonUiConfigProvider(instance, (CommonUiConfigProvider) commonUiConfigProviderProvider.get());
    }

    public static void injectCommonUiConfigProvider(FragmentContainerActivity instance,
            CommonUiConfigProvider commonUiConfigProvider) {
        instance.commonUiConfigProvider = commonUiConfigProvider;
    }
}
