/*
 * Binds the fragment shell layout. It is a FrameLayout root holding a page background, a content
 * container, a fragment container and a toolbar. The toolbar has a back button, title, action
 * icon, action text, divider and end spacer. inflate() builds the tree from the layout resource
 * and passes it to bind(). bind() looks up eleven children by ID in a fixed order and builds the
 * binding only when all are found. The binding keeps final references, so callers reuse views
 * without further lookups.
 */
package com.ai.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;
import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

/**
 * ViewBinding for common fragment shell.
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(). Its child views are the other fields.
   */
  private final FrameLayout rootView;

  public final ImageView backButton;

  public final LinearLayout contentContainer;

  public final FrameLayout fragmentContainer;

  public final ImageView pageBackground;

  public final LinearLayout toolbar;

  public final ImageView toolbarActionButton;

  public final TextView toolbarActionText;

  public final LinearLayout toolbarContainer;

  public final View toolbarDivider;

  public final View toolbarEndSpacer;

  public final TextView toolbarTitle;

  private ActivityFragmentContainerBinding(FrameLayout rootView, ImageView backButton,
      LinearLayout contentContainer, FrameLayout fragmentContainer, ImageView pageBackground,
      LinearLayout toolbar, ImageView toolbarActionButton, TextView toolbarActionText,
      LinearLayout toolbarContainer, View toolbarDivider, View toolbarEndSpacer,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.pageBackground = pageBackground;
    this.toolbar = toolbar;
    this.toolbarActionButton = toolbarActionButton;
    this.toolbarActionText = toolbarActionText;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDivider = toolbarDivider;
    this.toolbarEndSpacer = toolbarEndSpacer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes on that element are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching happens
    // via addView below. Passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(LayoutIds.activityFragmentContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFragmentContainerBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so on a break id names the first view not found.
    // For example, if contentContainer is absent, backButton has passed and id equals
    // ViewIds.contentContainer when the block exits.
    missingId: {
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.pageBackground;
      ImageView pageBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageBackground == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarActionButton;
      ImageView toolbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionButton == null) {
        break missingId;
      }

      id = ViewIds.toolbarActionText;
      TextView toolbarActionText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionText == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = ViewIds.toolbarEndSpacer;
      View toolbarEndSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndSpacer == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type fails here with
      // ClassCastException even when every child exists.
      return new ActivityFragmentContainerBinding((FrameLayout) rootView, backButton,
          contentContainer, fragmentContainer, pageBackground, toolbar, toolbarActionButton,
          toolbarActionText, toolbarContainer, toolbarDivider, toolbarEndSpacer, toolbarTitle);
    }
    // The numeric ID is turned into its resource name for the message. bind returns null only if
    // BindingErrors.raise returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
