package com.privelor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.LayoutResources;
import unnamed.NullChecks;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIdResources;

/**
 * View binding for the option item layout.
 */
public final class ViewOptionItemBinding implements ViewBinding {
  /**
   * The {@link LinearLayout} at the root of the layout.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrow;

  public final ImageView ivTrailingBadge;

  public final TextView tvText;

  private ViewOptionItemBinding(LinearLayout rootView, ImageView ivArrow,
      ImageView ivTrailingBadge, TextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTrailingBadge = ivTrailingBadge;
    this.tvText = tvText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @return A new {@link ViewOptionItemBinding} instance.
   */
  public static ViewOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adding it to the parent.
   *
   * @return A new {@link ViewOptionItemBinding} instance.
   */
  public static ViewOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view itself, so the root stays this layout. Requesting attach
    // without a parent throws at addView.
    View rootView = inflater.inflate(LayoutResources.viewOptionItem, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the widgets of the layout by their ids.
   *
   * @return A new {@link ViewOptionItemBinding} instance.
   */
  public static ViewOptionItemBinding bind(View rootView) {
    int id;
    // Lookups run in the order ivArrow, ivTrailingBadge, tvText. The id left in the variable after
    // a break names the first missing view, and that is the only one reported.
    missingId: {
      id = ViewIdResources.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIdResources.ivTrailingBadge;
      ImageView ivTrailingBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrailingBadge == null) {
        break missingId;
      }

      id = ViewIdResources.tvText;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewOptionItemBinding((LinearLayout) rootView, ivArrow, ivTrailingBadge, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
