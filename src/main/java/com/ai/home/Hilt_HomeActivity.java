/*
 * Base class that connects HomeActivity to Hilt's activity component. The constructor registers a
 * listener that calls inject() when the activity's context becomes available, and the injected
 * flag keeps that to a single injection. onCreate then fetches the SavedStateHandleHolder from the
 * lazily created ActivityComponentManager, and onDestroy clears it. ViewModel creation is routed
 * through Hilt's activity factory.
 */
package com.ai.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import unnamed.Checks;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.HomeActivity_GeneratedInjector;

public abstract class Hilt_HomeActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(); volatile so other threads see it once it is
   * published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * Assigned only in initComponentManager, so it stays null if onCreate never reached that call.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_HomeActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // Injects once a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void initComponentManager() {
    // The holder comes from the component manager, and default creation extras are handed to it
    // only when it reports itself invalid.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock once set, and the inner check
    // keeps createComponentManager to one call under a race.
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
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with DefaultViewModelFactories, so activity ViewModels are
    // created through Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before the injector runs, so a second trigger, from the listener or a direct
    // call, does nothing.
    if (!injected) {
      injected = true;
      ((HomeActivity_GeneratedInjector) generatedComponent())
          .inject((HomeActivity) Checks.checkNotNull(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context-available listener has already
    // injected the activity.
    initComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check skips clearing when initComponentManager never assigned the holder.
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }
}
