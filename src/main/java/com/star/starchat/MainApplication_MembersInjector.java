package com.star.starchat;

import com.ai.debug.api.IDebugEntryPoint;
import com.ai.login.api.ILoginEntryPoint;
import com.ai.vip.api.IVipEntryPoint;
import com.privelor.externalsdk.ExternalSdkInitializer;
import com.privelor.home.api.IColdLaunchService;
import com.privelor.home.api.IHomeEntryPoint;
import com.privelor.privacy.api.IPrivacyStateHolder;

import unnamed.InstanceProvider;
import unnamed.MemberInjector;

public final class MainApplication_MembersInjector implements MemberInjector<MainApplication> {
    public InstanceProvider coldLaunchServiceProvider;
    public InstanceProvider debugEntryPointProvider;
    public InstanceProvider externalSdkInitializerProvider;
    public InstanceProvider homeEntryPointProvider;
    public InstanceProvider loginEntryPointProvider;
    public InstanceProvider privacyStateHolderProvider;
    public InstanceProvider vipEntryPointProvider;

    /**
     * Static setters write the fields straight onto the application and do no null checks.
     */
    public static void setColdLaunchService(MainApplication application, IColdLaunchService coldLaunchService) {
        application.coldLaunchService = coldLaunchService;
    }

    public static void setDebugEntryPoint(MainApplication application, IDebugEntryPoint debugEntryPoint) {
        application.debugEntryPoint = debugEntryPoint;
    }

    public static void setExternalSdkInitializer(MainApplication application, ExternalSdkInitializer externalSdkInitializer) {
        application.externalSdkInitializer = externalSdkInitializer;
    }

    public static void setHomeEntryPoint(MainApplication application, IHomeEntryPoint homeEntryPoint) {
        application.homeEntryPoint = homeEntryPoint;
    }

    public static void setLoginEntryPoint(MainApplication application, ILoginEntryPoint loginEntryPoint) {
        application.loginEntryPoint = loginEntryPoint;
    }

    public static void setPrivacyStateHolder(MainApplication application, IPrivacyStateHolder privacyStateHolder) {
        application.privacyStateHolder = privacyStateHolder;
    }

    public static void setVipEntryPoint(MainApplication application, IVipEntryPoint vipEntryPoint) {
        application.vipEntryPoint = vipEntryPoint;
    }

    /**
     * All seven providers must be set first. Each get() runs in the order shown; if one throws,
     * the fields set before it stay set and the later ones stay unset.
     */
    public void injectMainApplication(MainApplication application) {
        setHomeEntryPoint(application, (IHomeEntryPoint)this.homeEntryPointProvider.get());
        setVipEntryPoint(application, (IVipEntryPoint)this.vipEntryPointProvider.get());
        setDebugEntryPoint(application, (IDebugEntryPoint)this.debugEntryPointProvider.get());
        setLoginEntryPoint(application, (ILoginEntryPoint)this.loginEntryPointProvider.get());
        setColdLaunchService(application, (IColdLaunchService)this.coldLaunchServiceProvider.get());
        setExternalSdkInitializer(application, (ExternalSdkInitializer)this.externalSdkInitializerProvider.get());
        setPrivacyStateHolder(application, (IPrivacyStateHolder)this.privacyStateHolderProvider.get());
    }

    public void injectMembers(Object instance) {
        // Any instance that is not a MainApplication fails here with ClassCastException.
        this.injectMainApplication((MainApplication)instance);
    }
}
