/*
 * Abstract application base for Hilt: it owns an ApplicationComponentManager whose supplier builds
 * the singleton component, with this application passed in through ApplicationContextModule.
 * onCreate injects the application's members through that component before calling super.onCreate.
 * The injected flag limits injection to a single run.
 */
package com.star.starchat;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.MainApplicationInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The supplier hands this application to ApplicationContextModule, so it must only run after
            // construction finishes.
            return DaggerMainApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this)).build();
        }
    });
    private boolean injected = false;

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ((MainApplicationInjector)this.generatedComponent()).injectMainApplication((MainApplication) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are already set when
        // Application.onCreate runs.
        this.hiltInternalInject();
        super.onCreate();
    }
}
