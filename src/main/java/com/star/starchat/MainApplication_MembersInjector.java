/*
 * Fills seven MainApplication fields from matching raw providers. injectMembers delegates to
 * injectMainApplication, which pulls one value from each provider and passes it to a static
 * injector that assigns the field. Every provider must be assigned before injection, because get()
 * is called on each one and its result is cast to that field's type.
 */
package com.star.starchat;

import com.ai.debug.api.IDebugEntryPoint;
import com.ai.login.api.ILoginEntryPoint;
import com.ai.vip.api.IVipEntryPoint;
import com.privelor.externalsdk.ExternalSdkInitializer;
import com.privelor.home.api.IColdLaunchService;
import com.privelor.home.api.IHomeEntryPoint;
import com.privelor.privacy.api.IPrivacyStateHolder;

import dagger.internal.Provider;
import dagger.MembersInjector;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
    /**
     * Untyped providers set from outside; a provider yielding a value of another type makes
     * injectMainApplication throw ClassCastException.
     */
    public Provider coldLaunchServiceProvider;
    public Provider debugEntryPointProvider;
    public Provider externalSdkInitializerProvider;
    public Provider homeEntryPointProvider;
    public Provider loginEntryPointProvider;
    public Provider privacyStateHolderProvider;
    public Provider vipEntryPointProvider;

    /**
     * Static injectors write the fields straight onto the application and do no null checks.
     */
    public static void injectColdLaunchService(MainApplication application, IColdLaunchService coldLaunchService) {
        application.coldLaunchService = coldLaunchService;
    }

    public static void injectDebugEntryPoint(MainApplication application, IDebugEntryPoint debugEntryPoint) {
        application.debugEntryPoint = debugEntryPoint;
    }

    public static void injectExternalSdkInitializer(MainApplication application, ExternalSdkInitializer externalSdkInitializer) {
        application.externalSdkInitializer = externalSdkInitializer;
    }

    public static void injectHomeEntryPoint(MainApplication application, IHomeEntryPoint homeEntryPoint) {
        application.homeEntryPoint = homeEntryPoint;
    }

    public static void injectLoginEntryPoint(MainApplication application, ILoginEntryPoint loginEntryPoint) {
        application.loginEntryPoint = loginEntryPoint;
    }

    public static void injectPrivacyStateHolder(MainApplication application, IPrivacyStateHolder privacyStateHolder) {
        application.privacyStateHolder = privacyStateHolder;
    }

    public static void injectVipEntryPoint(MainApplication application, IVipEntryPoint vipEntryPoint) {
        application.vipEntryPoint = vipEntryPoint;
    }

    /**
     * Providers are read in a fixed order: home, vip, debug, login, cold launch, external SDK
     * initializer, then privacy state holder. If one get() throws, the fields before it are
     * already written and the rest stay unset.
     */
    public void injectMainApplication(MainApplication application) {
        injectHomeEntryPoint(application, (IHomeEntryPoint)this.homeEntryPointProvider.get());
        injectVipEntryPoint(application, (IVipEntryPoint)this.vipEntryPointProvider.get());
        injectDebugEntryPoint(application, (IDebugEntryPoint)this.debugEntryPointProvider.get());
        injectLoginEntryPoint(application, (ILoginEntryPoint)this.loginEntryPointProvider.get());
        injectColdLaunchService(application, (IColdLaunchService)this.coldLaunchServiceProvider.get());
        injectExternalSdkInitializer(application, (ExternalSdkInitializer)this.externalSdkInitializerProvider.get());
        injectPrivacyStateHolder(application, (IPrivacyStateHolder)this.privacyStateHolderProvider.get());
    }

    /**
     * The cast is to the parameter's own type, so this only forwards to injectMainApplication.
     */
    public void injectMembers(MainApplication instance) {
        this.injectMainApplication((MainApplication)instance);
    }
}
