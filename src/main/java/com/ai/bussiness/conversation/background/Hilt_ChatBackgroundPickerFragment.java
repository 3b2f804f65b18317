/*
 * Abstract fragment base that connects ChatBackgroundPickerFragment to Hilt. Both onAttach
 * overloads build a Hilt context wrapper around the host context once, then inject the fragment's
 * fields once through the lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups made from the fragment reach
 * its component. The default ViewModelProvider.Factory is also wrapped so Hilt view models can be
 * created.
 */
package com.ai.bussiness.conversation.background;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.common.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import unnamed.ChatBackgroundPickerFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatBackgroundPickerFragment<VM extends ViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and kept afterwards; onAttach(Activity) rejects reusing it with a
   * different activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built. When it is true, getContext keeps
   * returning the wrapper even after super.getContext has become null.
   */
  private boolean disableGetContextFix = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A repeat attach is allowed only to the same activity found inside the existing wrapper;
    // otherwise checkState throws with the message below.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  /**
   * Creates the injected Context wrapper if it does not exist.
   */
  private void initComponentContext() {
    // The wrapper and the flag are set together on the first call only, so later attaches reuse
    // the first host's context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager to track Fragment component instances.
   * <p>
   * Subclasses should override {@link #createComponentManager()} instead to provide custom behavior.
   */
  public final FragmentComponentManager componentManager() {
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
   * Creates an instance of {@link FragmentComponentManager} to track Fragment component instances.
   * <p>
   * Subclasses can override to provide custom behavior.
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
    // While disableGetContextFix is false, a fragment whose super.getContext is null returns null.
    // Otherwise the stored wrapper is returned, and it is built first if it is absent.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure that the cloned instance of LayoutInflater is associated with this wrapped
        // Context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Because of this flag, repeated onAttach calls inject only on the first call.
    if (!injected) {
      injected = true;
      ((ChatBackgroundPickerFragment_GeneratedInjector) generatedComponent()).injectChatBackgroundPickerFragment((ChatBackgroundPickerFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
