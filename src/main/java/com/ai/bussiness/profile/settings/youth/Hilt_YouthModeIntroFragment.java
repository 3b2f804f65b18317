/*
 * Wires the youth-mode intro dialog into Hilt injection. On attach, it wraps the host context in a
 * component-aware ContextWrapper, then injects the fragment once through the fragment component.
 * componentManager() builds that component lazily, and generatedComponent() exposes it.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts, so callers and inflated views
 * reach that component. The default ViewModel factory is wrapped around the superclass one.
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
import unnamed.YouthModeIntroFragmentInjector;

public abstract class Hilt_YouthModeIntroFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /** The component manager; created lazily. */
  private volatile FragmentComponentManager componentManager;

  /** The lock for the component manager */
  private final Object componentManagerLock = new Object();

  /**
   * Set once by initComponentContext and never cleared here, so every later call reuses the
   * wrapper built from the first host context.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext. While false, getContext() returns null whenever the
   * base fragment has no host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment re-attached to a new activity would still hold a wrapper for the old
    // one, and the check fails in that case. On the first attach no wrapper exists yet, so it
    // always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads can run for a single attach. The null check in initComponentContext
    // and the flag in inject make the second pass do nothing.
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // Guarded so the wrapper and the flag come only from the first host context seen.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second null check inside the lock stops two threads from each creating one.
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
    // Before the first attach, or once the host is gone, the base context is null. Unless the fix
    // is disabled, this returns null instead of a stale cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** The ViewModel factory used for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory takes the superclass default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeat or re-entrant call skips injection.
      injected = true;
      ((YouthModeIntroFragmentInjector) generatedComponent()).injectYouthModeIntroFragment((YouthModeIntroFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component wrapper around the inflater's own context, so views inflated
    // for this fragment reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
