/*
 * Adds Hilt injection to the PhoneLoginFragment base, which is a BaseComposeFragment. The
 * fragment's context and inflater are wrapped so that code using them can reach the fragment's
 * component. A single FragmentComponentManager is created on first request. Each onAttach overload
 * sets up the wrapper and then injects members once through PhoneLoginFragmentComponent. Default
 * ViewModel creation goes through Hilt's fragment factory, falling back to the superclass factory.
 */
package com.ai.bussiness.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.common.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.PhoneLoginFragmentComponent;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PhoneLoginFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built from the host context on first need and reused; null before the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until ensureComponentContext reads FragmentGetContextFix for the host; getContext
   * consults it once the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that componentManager's lock-free read never returns a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag limits injection to one run per instance.
   */
  private boolean injected = false;

  public Hilt_PhoneLoginFragment() {
    disableGetContextFix = false;
  }

  /**
   * Fragment中当前context类型不是Hilt context，有必要则进行context fix设置
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read skips synchronization after the first creation. The locked re-check stops
    // two threads from each building a manager.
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
   * Invoked at most once per instance, by componentManager; subclasses may override it.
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
    // Detached with the fix enabled returns null. With the fix disabled, the flag must have been
    // set by an earlier ensureComponentContext, so the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = componentContext;
    // If a wrapper already exists, its activity must be the one now attaching, else checkState
    // throws IllegalStateException.
    Preconditions.checkState(wrapper == null ||
        FragmentComponentManager.findActivity(wrapper)  == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views it inflates can reach this
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set before the component call.
    if (!injected) {
      injected = true;
      ((PhoneLoginFragmentComponent) generatedComponent()).injectPhoneLoginFragment((PhoneLoginFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
