/*
 * Adds Hilt injection to LoginActivity. The constructor registers a context-available listener
 * that calls inject, so the activity's fields are set as soon as its context exists. An
 * ActivityComponentManager is built lazily and shared by componentManager and generatedComponent.
 * onCreate fetches the manager's SavedStateHandleHolder and onDestroy clears it. ViewModel
 * creation goes through Hilt's activity factory, which falls back to the superclass factory.
 */
package com.ai.bussiness.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.privelor.commonui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import unnamed.LoginActivityComponent;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the double-checked lock in componentManager publishes a complete manager to
   * every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * Only set in initComponentManager, which onCreate calls, so it may still be null when onDestroy
   * runs.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Keeps injection to one run even if the context listener fires more than once.
   */
  private boolean injected = false;

  public Hilt_LoginActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity's context
    // becomes available, which is when it fires.
    addContextListener();
  }

  private void initComponentManager() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder is given the activity's default ViewModel creation extras before it is
    // used.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  /**
   * ActivityComponentManager为Activity创建Component
   */
  public final ActivityComponentManager componentManager() {
    // Checking outside the lock avoids synchronizing once the manager exists; the check inside
    // ensures only one manager is created.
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
   * Called at most once per instance, from componentManager; subclasses may override it.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the superclass has finished its own setup before the holder is
    // fetched.
    initComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers an activity destroyed before initComponentManager stored a holder.
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }

  public final void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      // Casts the component to LoginActivityComponent and passes this activity, cast to
      // LoginActivity, to its inject method.
      injected = true;
      ((LoginActivityComponent) generatedComponent()).inject((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
