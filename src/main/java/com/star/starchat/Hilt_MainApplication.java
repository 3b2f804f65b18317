package com.star.starchat;

import android.app.Application;

import unnamed.AppComponentManager;
import unnamed.AppComponentSupplier;
import unnamed.AppContextModule;
import unnamed.ComponentManagerOwner;
import unnamed.MainApplicationInjector;
import unnamed.UncheckedCasts;

/**
 * Application base whose component is built from a supplier bound to this application.
 */
public abstract class Hilt_MainApplication extends Application implements ComponentManagerOwner {
    private final AppComponentManager componentManager = new AppComponentManager(new AppComponentSupplier() {
        @Override
        public Object get() {
            // The supplier hands this application to AppContextModule, so it must only run after
            // construction finishes.
            return DaggerMainApplication_HiltComponents_SingletonC.builder().appContextModule(new AppContextModule(Hilt_MainApplication.this)).build();
        }
    });
    private boolean injected = false;

    public final AppComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ((MainApplicationInjector)this.generatedComponent()).injectMainApplication((MainApplication) UncheckedCasts.cast(this));
        }

    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate(), so a subclass that calls super first already
        // has its fields set.
        this.hiltInternalInject();
        super.onCreate();
    }
}
