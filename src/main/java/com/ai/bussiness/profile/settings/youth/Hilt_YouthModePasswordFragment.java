/*
 * Wires the youth-mode password dialog into Hilt injection. Attaching builds a component-aware
 * ContextWrapper from the host context, then injects the fragment once via a lazily built fragment
 * component. getContext(), onGetLayoutInflater() and the default ViewModel factory all route
 * through that wrapper or component. As a result, code, inflated views and ViewModels resolve
 * dependencies from the same place.
 */
package com.ai.bussiness.profile.settings.youth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.YouthModePasswordFragmentInjector;

public abstract class Hilt_YouthModePasswordFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /** The component manager; created lazily. */
  private volatile FragmentComponentManager componentManager;

  /** The lock for the component manager */
  private final Object componentManagerLock = new Object();

  /**
   * Built on first use from the host context and kept for the fragment's lifetime, since nothing
   * here resets it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix at the same moment the wrapper is built. While false,
   * getContext() mirrors the base fragment's null context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails only when a wrapper already exists and belongs to a different activity, which is what
    // re-attaching a retained fragment to a new host looks like.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // When both overloads run for one attach, the guards in initComponentContext and inject make
    // this second pass a no-op.
    inject();
  }

  private void initComponentContext() {
    // Wrapper and flag are captured only once, from the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus a second check under the lock ensure exactly one manager is created
    // even when threads race here.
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
   * Creates the component manager. Subclasses may override this.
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
    // With no host context and the fix enabled, callers get null rather than the cached wrapper.
    // Before the first attach the flag is still false, so the result is always null then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** The ViewModel factory used for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in as the fallback delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // Set before the injector call, so a second onAttach or a re-entrant call does not inject
      // twice.
      injected = true;
      ((YouthModePasswordFragmentInjector) generatedComponent()).injectYouthModePasswordFragment((YouthModePasswordFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapper tied to this fragment, not just the inflater's
    // original context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
