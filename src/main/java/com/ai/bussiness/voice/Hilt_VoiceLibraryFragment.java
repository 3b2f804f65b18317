/*
 * Wires the voice library fragment, a generic BaseComposeFragment over its ViewModel type, into
 * Hilt injection. The first attach wraps the host context in a component-aware ContextWrapper and
 * injects the fragment once through a lazily built fragment component. That wrapper is what
 * getContext() returns and what inflaters are cloned with. The default ViewModel factory is
 * wrapped around the superclass one, so injected ViewModels come from the same component.
 */
package com.ai.bussiness.voice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.common.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.VoiceLibraryFragmentInjector;

public abstract class Hilt_VoiceLibraryFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
  /** The component manager; created lazily. */
  private volatile FragmentComponentManager componentManager;

  /** The lock for the component manager */
  private final Object componentManagerLock = new Object();

  /**
   * Created once on first attach or first getContext with a host present, then reused; nothing
   * here clears it.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix with the wrapper. While false, a missing host context makes
   * getContext() return null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Catches a retained fragment being re-attached to a different activity: an existing wrapper
    // must belong to the activity now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Either overload may run, or both for one attach. Repeats are harmless because both follow-up
    // calls guard themselves.
    inject();
  }

  private void initComponentContext() {
    // Only the first host context determines the wrapper and the flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: the unlocked read is the fast path, and the
    // locked recheck keeps racing threads from building two managers.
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
    // Without a host context and with the fix enabled, this returns null instead of the cached
    // wrapper. That is always the case before the first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** The ViewModel factory used for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory serves as the delegate Hilt's factory falls back to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // Marked before the injector call, so later onAttach calls or re-entrant calls leave the
      // fields as first injected.
      injected = true;
      ((VoiceLibraryFragmentInjector) generatedComponent()).injectVoiceLibraryFragment((VoiceLibraryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a wrapper linked to this fragment around the inflater's own context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
