/*
 * Base activity that performs Hilt field injection for FragmentContainerActivity and supplies
 * Hilt's view-model factory. A context-available listener registered in the constructor calls
 * inject, which takes the component from the lazily created ActivityComponentManager and injects
 * the activity once. onCreate then gets the saved-state handle holder from the same manager and
 * seeds it with the default creation extras if it reports invalid. onDestroy clears that holder.
 */
package com.ai.common.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import unnamed.Casts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.FragmentContainerActivityInjector;

public abstract class Hilt_FragmentContainerActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingActivity<VB, VM> implements GeneratedComponentManagerHolder {

    /**
     * volatile so the double-checked null test in componentManager sees a fully published manager
     * when another thread created it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards inject so the activity is injected at most once, even if the context-available
     * callback fires again.
     */
    private boolean injected = false;

    public Hilt_FragmentContainerActivity(){
        registerInjectListener();
    }

    private void registerInjectListener() {
        // Registered from the constructor so the listener already exists when the activity
        // dispatches context availability.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unsynchronized check skips the lock once a manager exists,
        // and the second check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call finds it true and does not inject a
            // second time.
            injected = true;
            ((FragmentContainerActivityInjector) generatedComponent()).injectFragmentContainerActivity((FragmentContainerActivity) Casts.cast(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initComponent assigned the holder.
        if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
    }

    private void initComponent(){
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

}
