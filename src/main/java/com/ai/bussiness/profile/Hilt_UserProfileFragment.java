package com.ai.bussiness.profile;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.UserProfileFragment_GeneratedInjector;

/**
 * Base for UserProfileFragment that sets up its component context and injects its members when it
 * attaches.
 */
public abstract class Hilt_UserProfileFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingFragment<VB, VM> implements GeneratedComponentManagerHolder {
  /** The ContextWrapper for this Fragment. */
  private ContextWrapper componentContext;

  /** Holds whether the getContext() fix is disabled (false by default). */
  private boolean disableGetContextFix;

  /** A lazily-initialized manager for generated component contexts and component building. */
  private volatile FragmentComponentManager componentManager;

  /** The lock for the component manager to ensure it is thread-safe despite it being lazy. */
  private final Object componentManagerLock = new Object();

  /** Flag that makes {@link #inject()} idempotent */
  private boolean injected = false;

  public Hilt_UserProfileFragment() {
    super();
    disableGetContextFix = false;
  }

  // Creates the component context on first use if it has not been created yet.
  private void ensureComponentContext() {
    // Built only once, so later attaches reuse the wrapper made from the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it lazily under a lock.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets readers skip the lock once it is set, and
    // the second check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component manager if necessary.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, null is returned and the wrapper stays hidden, unless the host context
    // disabled this check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models for this fragment can receive their injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment's members once.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call never injects again, even if the first
      // attempt threw.
      injected = true;
      ((UserProfileFragment_GeneratedInjector) generatedComponent()).injectUserProfileFragment((UserProfileFragment) UnsafeCasts.<UserProfileFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper componentContext = this.componentContext;
    // A retained fragment reattached to another activity would keep the wrapper for the old one,
    // so this fails at once.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated here get the component context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }
}
