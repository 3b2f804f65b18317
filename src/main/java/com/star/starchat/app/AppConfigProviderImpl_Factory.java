/*
 * Builds a new AppConfigProviderImpl on every get(), casting appAssemblyFactoryProvider's value to
 * AppAssemblyFactory; newInstance constructs one directly for callers that already hold a factory.
 */
package com.star.starchat.app;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppConfigProviderImpl_Factory implements Factory<AppConfigProviderImpl> {
    public Provider appAssemblyFactoryProvider;

    public static AppConfigProviderImpl newInstance(AppAssemblyFactory factory) {
        return new AppConfigProviderImpl(factory);
    }

    @Override
    public AppConfigProviderImpl get() {
        return newInstance((AppAssemblyFactory)this.appAssemblyFactoryProvider.get());
    }
}
