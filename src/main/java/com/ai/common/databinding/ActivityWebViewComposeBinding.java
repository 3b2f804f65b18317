/*
 * Binds a layout whose root is itself a ComposeView, exposing that one view as both the root and
 * composeView. inflate() builds it from the layout resource, and bind() wraps it.
 */
package com.ai.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;
import unnamed.LayoutIds;

/**
 * ViewBinding for WebView Compose container.
 */
public final class ActivityWebViewComposeBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private ActivityWebViewComposeBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static ActivityWebViewComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, and attaching is done manually. That requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activityWebViewCompose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewComposeBinding bind(View rootView) {
    // A null root is reported by parameter name through BindingErrors.raise. There are no children
    // to look up because the root is the only view.
    if (rootView == null) {
      BindingErrors.raise("rootView");
      return null;
    }

    // Throws ClassCastException if the root is not a ComposeView. Both fields then hold the same
    // object.
    ComposeView composeView = (ComposeView) rootView;

    return new ActivityWebViewComposeBinding((ComposeView) rootView, composeView);
  }
}
