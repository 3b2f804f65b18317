/*
 * Base layer that lets ModelSwitchFragment, a Compose fragment, receive Hilt injection. Attaching
 * builds a ContextWrapper around the base context and then injects through a component obtained
 * from a lazily built FragmentComponentManager. The same wrapped context is returned by
 * getContext. The inflater and the default ViewModel factory are also routed through Hilt helpers.
 * Shared state is the wrapper, the manager with its lock, and two flags: one controlling detached
 * getContext and one marking injection done.
 */
package com.ai.bussiness.conversation.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.common.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import unnamed.Checks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import unnamed.ModelSwitchFragmentInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ModelSwitchFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile pairs with the lock below, so an unlocked reader never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ModelSwitchFragment() {
    }

    /**
     * Runs at most one build: the wrapper and the getContext flag are fixed from the first
     * non-null check onward.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Creation happens under the lock, and the second null test stops a duplicate manager when
        // two threads race past the first test.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the flag false, a fragment that has no base context reports null. The wrapper is
        // returned only once the flag, read during the first init, is true or a base context
        // exists.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Marking injected before the component call means a repeated onAttach never injects a
        // second time.
        if (!this.injected) {
            this.injected = true;
            ((ModelSwitchFragmentInjector) generatedComponent()).injectModelSwitchFragment((ModelSwitchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching, that is, when one instance is attached to two hosts.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped with this fragment rather than the bare
        // inflater context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // The base attach must run first so that super.getContext is set before the wrapper is
        // built; injection follows.
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
