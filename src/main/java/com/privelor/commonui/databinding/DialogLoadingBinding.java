package com.privelor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LayoutResources;
import unnamed.NullChecks;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIdResources;

/**
 * View binding for the loading dialog layout.
 */
public final class DialogLoadingBinding implements ViewBinding {
  /**
   * The {@link RelativeLayout} at the root of the layout.
   */
  private final RelativeLayout rootView;

  public final LottieAnimationView lottieAnimationView;

  public final TextView textMessage;

  private DialogLoadingBinding(RelativeLayout rootView, LottieAnimationView lottieAnimationView,
      TextView textMessage) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.textMessage = textMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @return A new {@link DialogLoadingBinding} instance.
   */
  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adding it to the parent.
   *
   * @return A new {@link DialogLoadingBinding} instance.
   */
  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout's own root and not the
    // parent. A null parent with attachToParent true throws at addView.
    View rootView = inflater.inflate(LayoutResources.dialogLoading, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the widgets of the layout by their ids.
   *
   * @return A new {@link DialogLoadingBinding} instance.
   */
  public static DialogLoadingBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup. After a break, id holds the first view that was not
    // found, and later views are not checked.
    missingId: {
      id = ViewIdResources.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIdResources.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogLoadingBinding((RelativeLayout) rootView, lottieAnimationView, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
