/*
 * Base layer that gives ConversationSettingsFragment Hilt injection on top of BaseComposeFragment.
 * Both onAttach overloads build a component-aware ContextWrapper and then inject once. Injection
 * goes through the component held by a lazily created FragmentComponentManager. getContext returns
 * that wrapper, the layout inflater is cloned with a wrapped context, and the default ViewModel
 * factory is passed through DefaultViewModelFactories. The wrapper, the manager, and the injected
 * and getContext flags are the state that ties these calls together.
 */
package com.ai.bussiness.conversation.settings;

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
import unnamed.ConversationSettingsFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationSettingsFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile is needed for the lock-free fast path in componentManager to read a completely
     * initialised manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Runs only while the wrapper is null, so the wrapper and the flag both come from the first
     * base context seen.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null test avoids locking once the manager exists. The second test, inside the
        // lock, keeps racing threads from building two managers.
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
        // Before any init, the flag is false, so a fragment without a base context returns null.
        // If the first init read the flag as true, the stored wrapper is returned even after
        // detach.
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
        // Because injected is set first, a repeated attach skips the component call and the fields
        // keep their first values.
        if (!this.injected) {
            this.injected = true;
            ((ConversationSettingsFragmentInjector) generatedComponent()).injectConversationSettingsFragment((ConversationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on the first attach, when no wrapper exists yet. It fails if the stored
        // wrapper leads to an activity other than the one now attaching.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a context wrapped with it instead of the inflater's
        // plain context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // The base attach runs first so the wrapper can be built from a non-null base context.
        // Unlike the Activity overload, this one has no activity-match check.
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
