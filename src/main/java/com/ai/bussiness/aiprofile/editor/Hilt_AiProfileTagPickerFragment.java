/*
 * Base class for AiProfileTagPickerFragment that performs Hilt setup while the fragment attaches.
 * The first attach builds a wrapper around the host context, records the get-context flag, and
 * injects exactly once through the component of a lazily made FragmentComponentManager. getContext
 * and onGetLayoutInflater then expose that wrapper, so dependency lookups and inflated views use
 * this fragment's component. The default view-model factory is wrapped by Hilt's fragment factory.
 * The three fields set on attach persist across detach.
 */
package com.ai.bussiness.aiprofile.editor;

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

import unnamed.AiProfileTagPickerComponent;
import unnamed.Checks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiProfileTagPickerFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingFragment<VB, VM> implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public void inject() {
    // Both onAttach overloads reach this, so the flag keeps a repeated attach from injecting the
    // fields again.
    if (!injected) {
      injected = true;
      ((AiProfileTagPickerComponent) generatedComponent()).injectAiProfileTagPickerFragment(
          (AiProfileTagPickerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs only from componentManager, inside its lock and at most once per fragment; subclasses may
   * override it to provide another manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily created once, guarded by double-checked locking.
  public final FragmentComponentManager componentManager() {
    // Reading the volatile field without the lock is enough once it is set. The repeat check
    // inside the lock prevents two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Made once per fragment and kept through detach, so a reattach reuses it; onAttach verifies
      // the activity first.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured from the host context of the first attach. It later decides whether a detached
      // fragment's getContext returns null or the saved wrapper.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If a wrapper survives from an earlier attach, it must resolve to the activity now attaching.
    // Otherwise the fragment would keep the old activity's component, so this condition and the
    // message go to Checks.checkState.
    Checks.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // A fragment never attached has the flag false and receives null. With the flag set at attach,
    // a detached fragment keeps receiving its saved wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      // Not attached: report no context instead of a stale wrapper.
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater onto a context wrapped around that inflater and this fragment, so
    // views inflated by the tag picker reach its component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory builds the view models it provides and passes any other request to
    // the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
