/*
 * Base activity that connects BuyVipActivity to Hilt's activity component. The constructor
 * registers a listener so injection runs once a context is available. componentManager lazily
 * creates one ActivityComponentManager, which is shared by injection and generatedComponent.
 * onCreate fetches the saved-state holder and onDestroy clears it. The view-model factory is
 * wrapped so that Hilt view models can be built for this activity.
 */
package com.ai.vip;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import unnamed.ActivityInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyVipActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that any later call, from the listener or elsewhere, does nothing.
   */
  private boolean injected = false;

  public Hilt_BuyVipActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initComponent() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Runs from onCreate after super.onCreate; a holder reported invalid is given the activity's
    // default view-model creation extras.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read inside the lock stops two threads from each creating one.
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
   * Not final, so a subclass may supply a different manager; componentManager calls it only while
   * the field is still null and the lock is held.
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
    // Hands the base factory to Hilt's activity factory as its delegate, so view models requested
    // through this activity go through Hilt.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (injected) {
      return;
    }
    // The flag is set before injecting, so a re-entrant call returns early. The cast to
    // BuyVipActivity is unchecked, so only a BuyVipActivity instance may reach the injector call.
    injected = true;
    ((ActivityInjector) generatedComponent()).injectBuyVipActivity((BuyVipActivity) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is assigned only in initComponent, so it stays null if onCreate never got that
    // far.
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }
}
