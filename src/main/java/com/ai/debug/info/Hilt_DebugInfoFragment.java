/*
 * Base class that connects DebugInfoFragment to Hilt's fragment component while extending
 * BaseComposeFragment. Attaching wraps the host context once in initComponentContext, then
 * inject() asks the lazily created FragmentComponentManager for the component and injects the
 * fragment. getContext and onGetLayoutInflater expose fragment-bound wrappers instead of the plain
 * host context, and ViewModel creation is routed through Hilt's fragment factory. The wrapper, the
 * fix flag and the injected flag are set on first use and never cleared, so a re-attach must use
 * the same activity.
 */
package com.ai.debug.info;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.common.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import unnamed.Checks;
import unnamed.DebugInfoFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DebugInfoFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper bound to this fragment; null until the first attach or the first getContext
   * call made while the superclass has a context.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Set only in initComponentContext, so it is false before then, and getContext returns null
   * whenever the superclass context is null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    // The null check makes this a one-time setup; a re-attach keeps the first wrapper and the
    // first flag value.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: the lock is taken only while the manager is
    // unset, and the inner check keeps createComponentManager to a single call.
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
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager.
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
    // A detached fragment reports no context unless the fix is disabled; in that case the wrapper
    // kept from an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's DefaultViewModelFactories so ViewModels for this
    // fragment are created through its fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injection, so when both attach overloads fire for one attach, the
    // members are filled once.
    if (!injected) {
      injected = true;
      ((DebugInfoFragment_GeneratedInjector) generatedComponent())
          .inject((DebugInfoFragment) Checks.checkNotNull(this));
    }
  }

  @CallSuper
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must be attached to the same activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // Follows the same-activity check, so the wrapper is created on the first attach and reused on
    // a re-attach to the same activity.
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone whose context is a wrapper bound to this fragment, so views inflated for it
    // can reach the fragment through their context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment */ this));
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    // super first, so the host context is available before it is wrapped and injection runs.
    super.onAttach(context);
    initComponentContext();
    inject();
  }
}
