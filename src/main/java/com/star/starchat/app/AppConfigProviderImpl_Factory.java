package com.star.starchat.app;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

public final class AppConfigProviderImpl_Factory implements InstanceFactory<AppConfigProviderImpl> {
    public InstanceProvider appAssemblyFactoryProvider;

    public static AppConfigProviderImpl newInstance(AppAssemblyFactory factory) {
        return new AppConfigProviderImpl(factory);
    }

    @Override
    public AppConfigProviderImpl get() {
        return newInstance((AppAssemblyFactory)this.appAssemblyFactoryProvider.get());
    }
}
