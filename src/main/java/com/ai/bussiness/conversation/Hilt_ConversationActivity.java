/*
 * Abstract activity base that connects ConversationActivity to Hilt. The constructor registers a
 * listener that calls inject, and inject asks the lazily created ActivityComponentManager for its
 * component to set the activity's fields. onCreate then fetches the SavedStateHandleHolder and
 * gives it default view model creation extras when it is invalid, and onDestroy clears it. The
 * default ViewModelProvider.Factory is wrapped so Hilt view models can be created here.
 */
package com.ai.bussiness.conversation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ai.common.BaseAutoBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import unnamed.ConversationActivity_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConversationActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseAutoBindingActivity<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Being volatile, together with the lock, lets componentManager use double-checked locking, so
   * one manager exists per activity even when called from several threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that the component injects the fields once, even if inject is called again.
   */
  private boolean injected = false;

  public Hilt_ConversationActivity() {
    super();
    initContextListener();
  }

  // Members are injected as soon as a context becomes available.
  private void initContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initializeComponent() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder receives the default creation extras; a valid holder is left as it
    // is.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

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

  public void inject() {
    if (!injected) {
      injected = true;
      ((ConversationActivity_GeneratedInjector) generatedComponent()).injectConversationActivity((ConversationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null if initializeComponent never ran, so it is cleared only when it was
    // actually set.
    if (savedStateHandleHolder != null) savedStateHandleHolder.clear();
  }
}
