/*
 * Base layer that connects ConversationListFragment to a Hilt fragment component. On attach it
 * wraps the base context in a component-aware ContextWrapper, then calls inject. inject gets the
 * component through a lazily built FragmentComponentManager and asks it to fill the concrete
 * fragment. getContext and the layout inflater both hand out wrapped contexts, and the default
 * ViewModel factory is passed through DefaultViewModelFactories. The injected flag and the
 * double-checked componentManager limit injection and manager creation to once per instance.
 */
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.ConversationListFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationListFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingFragment<VB, VM> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in componentManager sees a manager that another thread
     * has fully assigned.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only while it is null, so later calls keep the first wrapper even if the
     * base context changes; onAttach(Activity) guards against this case. The flag is read from the
     * same base context at that moment.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads that both saw null from each creating a manager.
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
        // The flag starts false and is set only in initComponentContext, so before the first
        // attach a detached fragment returns null. After an init that read true, a detached
        // fragment returns the stored wrapper, because initComponentContext does nothing once the
        // wrapper exists.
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
     * The flag is set before the component call, so a second attach, through either onAttach
     * overload, skips injection entirely.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ConversationListFragmentInjector) generatedComponent()).injectConversationListFragment((ConversationListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet, or when the activity found through the existing
        // wrapper is the one now attaching. Reattaching to a different activity fails the check
        // with this message.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped around this fragment, so views it inflates
        // get that wrapper instead of the plain base context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
