package com.privelor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import unnamed.LayoutResources;
import unnamed.NullChecks;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIdResources;

/**
 * View binding for the youth mode code input, a merge layout inflated into its parent.
 */
public final class ViewYouthCodeInputBinding implements ViewBinding {
  /**
   * The parent view the layout was inflated into.
   */
  private final View rootView;

  public final LinearLayout boxContainer;

  public final EditText hiddenEdit;

  private ViewYouthCodeInputBinding(View rootView, LinearLayout boxContainer, EditText hiddenEdit) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.hiddenEdit = hiddenEdit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given parent.
   *
   * @return A new {@link ViewYouthCodeInputBinding} instance.
   */
  public static ViewYouthCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own and must be inflated into a parent, so a null parent
    // is rejected before inflating.
    if (parent == null) {
      NullChecks.fail("parent");
      return null;
    }
    // With a non-null parent, this overload attaches the inflated children to it. Calling inflate
    // twice on the same parent adds the children again.
    inflater.inflate(LayoutResources.viewYouthCodeInput, parent);
    return bind(parent);
  }

  /**
   * Binds the widgets of the layout by their ids.
   *
   * @return A new {@link ViewYouthCodeInputBinding} instance.
   */
  public static ViewYouthCodeInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIdResources.boxContainer;
      LinearLayout boxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxContainer == null) {
        break missingId;
      }

      id = ViewIdResources.hiddenEdit;
      EditText hiddenEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hiddenEdit == null) {
        break missingId;
      }

      // The root is kept uncast. getRoot returns the parent passed in, not a view from this
      // layout.
      return new ViewYouthCodeInputBinding(rootView, boxContainer, hiddenEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
