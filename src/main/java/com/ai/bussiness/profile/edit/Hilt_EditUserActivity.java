/*
 * Lazily creates an ActivityComponentManager and uses its generated component to inject the
 * EditUserActivity subclass exactly once. The constructor registers a context-available listener
 * that calls inject, so injection normally happens inside super.onCreate, before initHiltOnCreate
 * fetches the SavedStateHandleHolder that onDestroy later clears. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package com.ai.bussiness.profile.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.EditUserActivityInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditUserActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingActivity<VB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in componentManager() sees a fully built instance.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set in onCreate and cleared in onDestroy; stays null if onCreate never reached
     * initHiltOnCreate.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_EditUserActivity() {
        _initHiltOnCreate();
    }

    private void _initHiltOnCreate() {
        // Injection is tied to context availability, so subclasses do not call inject themselves.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EditUserActivity.this.inject();
            }
        });
    }

    private void initHiltOnCreate() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // When the holder reports itself invalid, it is given this activity's default ViewModel
        // creation extras.
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The lock is taken only while the manager is still null; the second check stops two
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one so Hilt view models can be built with
        // their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated or re-entrant call does nothing.
            this.injected = true;
            ((EditUserActivityInjector) generatedComponent()).injectEditUserActivity((EditUserActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initHiltOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate may not have set the holder before destruction.
        if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
    }
}
