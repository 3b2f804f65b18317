/*
 * Adds Hilt injection to the AiProfileSearchFragment base, which is a BaseAutoBindingFragment. The
 * fragment's context and layout inflater are wrapped so they can reach its component. A
 * FragmentComponentManager is created lazily and kept for the instance's life. Each onAttach
 * overload prepares the context wrapper and then injects members once through
 * AiProfileSearchFragmentComponent. ViewModels are created through Hilt's fragment factory, which
 * falls back to the superclass factory.
 */
package com.ai.bussiness.explore.search;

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

import unnamed.AiProfileSearchFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiProfileSearchFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingFragment<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created once from the host context on first need and reused afterwards; null before attach.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until ensureComponentContext reads the host's FragmentGetContextFix setting;
   * getContext checks it when the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the lock-free read in componentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  public Hilt_AiProfileSearchFragment() {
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
    // The outer check skips locking once the manager exists. The inner check, under the lock,
    // ensures only one manager is ever stored.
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
   * Runs at most once per instance, from componentManager; subclasses may override it to return a
   * different manager.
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
    // Detached with the fix enabled gives null. If the fix is disabled, the flag was set by an
    // earlier ensureComponentContext, so the existing wrapper comes back instead.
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
    // A second attach must come from the same activity as the existing wrapper, or checkState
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
    // The clone's wrapped context lets views inflated for this fragment look up its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set before the component is used.
    if (!injected) {
      injected = true;
      ((AiProfileSearchFragmentComponent) generatedComponent()).injectAiProfileSearchFragment((AiProfileSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
