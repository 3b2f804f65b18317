/*
 * Binds a list screen layout: a FrameLayout root with a RecyclerView and a SwipeRefreshLayout. It
 * also holds an empty state made of an icon, a text and a LinearLayout container, plus an
 * EmptyView widget held as errorView. inflate() creates the tree from the layout resource and
 * passes it to bind(). bind() resolves the six children in a fixed order and only then builds the
 * binding. Otherwise it reports the first missing ID by resource name.
 */
package com.ai.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.EmptyView;

import unnamed.BindingErrors;
import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

/**
 * Generic RecyclerView + SwipeRefresh + load/empty view layout.
 */
public final class LayoutCommonListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView emptyIcon;

  public final TextView emptyText;

  public final LinearLayout emptyView;

  /**
   * Declared with the EmptyView widget type, while the empty state itself is the LinearLayout
   * above.
   */
  public final EmptyView errorView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private LayoutCommonListBinding(FrameLayout rootView, ImageView emptyIcon, TextView emptyText,
      LinearLayout emptyView, EmptyView errorView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutCommonListBinding inflate(LayoutInflater inflater) {
    // No parent means no layout params are generated for the root, and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static LayoutCommonListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false. The
    // attachToParent flag is applied by addView and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutCommonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCommonListBinding bind(View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the first absent child. For
    // example, a missing errorView exits with id equal to ViewIds.errorView after the three
    // empty-state views succeeded.
    missingId: {
      id = ViewIds.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      EmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Otherwise it throws
      // ClassCastException even when all six children exist.
      return new LayoutCommonListBinding((FrameLayout) rootView, emptyIcon, emptyText, emptyView,
          errorView, recyclerView, swipeRefreshLayout);
    }
    // The failing ID becomes its resource name in the message. The null return happens only if
    // BindingErrors.raise returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
