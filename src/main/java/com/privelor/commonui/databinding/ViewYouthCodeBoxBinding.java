package com.privelor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.LayoutResources;
import unnamed.NullChecks;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIdResources;

/**
 * View binding for a single box of the youth mode code input.
 */
public final class ViewYouthCodeBoxBinding implements ViewBinding {
  /**
   * The {@link FrameLayout} at the root of the layout.
   */
  private final FrameLayout rootView;

  public final TextView tvCode;

  public final View vCursor;

  private ViewYouthCodeBoxBinding(FrameLayout rootView, TextView tvCode, View vCursor) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.vCursor = vCursor;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @return A new {@link ViewYouthCodeBoxBinding} instance.
   */
  public static ViewYouthCodeBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adding it to the parent.
   *
   * @return A new {@link ViewYouthCodeBoxBinding} instance.
   */
  public static ViewYouthCodeBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the view, so the root returned is the FrameLayout itself.
    // Attaching with a null parent throws.
    View rootView = inflater.inflate(LayoutResources.viewYouthCodeBox, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the widgets of the layout by their ids.
   *
   * @return A new {@link ViewYouthCodeBoxBinding} instance.
   */
  public static ViewYouthCodeBoxBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIdResources.tvCode;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ViewIdResources.vCursor;
      // Not cast, so any view type with this id is accepted as the cursor.
      View vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewYouthCodeBoxBinding((FrameLayout) rootView, tvCode, vCursor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
