package com.privelor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import unnamed.LayoutResources;
import unnamed.NullChecks;

/**
 * View binding for the loading list item layout.
 */
public final class ItemLoadingBinding implements ViewBinding {
  /**
   * The {@link LinearLayout} at the root of the layout.
   */
  private final LinearLayout rootView;

  private ItemLoadingBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @return A new {@link ItemLoadingBinding} instance.
   */
  public static ItemLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adding it to the parent.
   *
   * @return A new {@link ItemLoadingBinding} instance.
   */
  public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view itself, so the binding root is this layout and not the
    // parent. Passing attachToParent true with a null parent throws.
    View rootView = inflater.inflate(LayoutResources.itemLoading, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the root view of the layout.
   *
   * @return A new {@link ItemLoadingBinding} instance.
   */
  public static ItemLoadingBinding bind(View rootView) {
    // No child views are looked up. Only a null root is rejected, and any other root must be a
    // LinearLayout or the cast throws.
    if (rootView == null) {
      NullChecks.fail("rootView");
      return null;
    }

    return new ItemLoadingBinding((LinearLayout) rootView);
  }
}
