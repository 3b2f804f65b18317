/*
 * Adds Hilt injection to the AiProfileListFragment base. It wraps the fragment's context and
 * layout inflater so they can reach the fragment's component, builds one FragmentComponentManager
 * per instance on first use, and injects the fragment's members once on attach. Both onAttach
 * overloads call ensureComponentContext before inject, so the wrapper exists before the component
 * is looked up. getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's
 * fragment factory, with the superclass factory as fallback.
 */
package com.ai.bussiness.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseNetworkLoadingFragment;
import com.ai.common.viewmodel.BasePagingViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import unnamed.AiProfileListFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiProfileListFragment<VB extends ViewBinding, VM extends BasePagingViewModel<T>, T> extends BaseNetworkLoadingFragment<VB, VM, T> implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context and then reused. It stays null until the first attach or the
   * first getContext call that gets past the detached check.
   */
  private ContextWrapper componentContext;

  /**
   * Read by getContext. It stays false until ensureComponentContext asks FragmentGetContextFix for
   * the host's setting.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the double-checked lock in componentManager hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag keeps member injection to a single run per
   * instance.
   */
  private boolean injected = false;

  public Hilt_AiProfileListFragment() {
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
    // The unlocked check avoids synchronizing once the manager exists. The second check inside the
    // lock stops two threads from each creating a manager.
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
   * Called at most once per instance, from componentManager; a subclass may override it to supply
   * a different manager.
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
    // When detached with the fix enabled, this returns null rather than a stale wrapper.
    // disableGetContextFix can only be true after ensureComponentContext has run, so with the fix
    // disabled the cached wrapper is returned even after detach.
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
    // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
    // throws IllegalStateException with this message.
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
    // Views inflated through this cloned inflater see the wrapped context and can therefore reach
    // this fragment's component.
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
      ((AiProfileListFragmentComponent) generatedComponent()).injectAiProfileListFragment((AiProfileListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
