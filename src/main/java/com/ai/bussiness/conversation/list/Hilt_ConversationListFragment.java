package com.ai.bussiness.conversation.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import unnamed.Checks;
import unnamed.ComponentManagerHolder;
import unnamed.ConversationListFragmentInjector;
import unnamed.FragmentComponents;
import unnamed.GetContextFix;
import unnamed.UncheckedCasts;

/**
 * Base for ConversationListFragment that wraps its context and injects its fields once, on first
 * attach.
 */
public abstract class Hilt_ConversationListFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingFragment<VB, VM> implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponents componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper even if the base context
     * changes.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponents.wrapContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponents componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponents createComponentManager() {
        return new FragmentComponents(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The base context is null while the fragment is detached. Unless the fix is disabled,
        // return null rather than wrap a null context.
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

    /**
     * The injected flag means that when both onAttach overloads run, the fields are injected only
     * once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ConversationListFragmentInjector) generatedComponent()).injectConversationListFragment((ConversationListFragment) UncheckedCasts.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Once a wrapper exists, reattaching to a different activity fails here instead of keeping
        // a wrapper bound to the old one.
        Checks.checkState(contextWrapper == null || FragmentComponents.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into the wrapped context, so views inflated by this fragment get
        // that context, not the bare activity.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponents.wrapInflaterContext(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
