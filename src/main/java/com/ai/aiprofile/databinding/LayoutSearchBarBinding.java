/*
 * Binds the layout_search_bar layout: a LinearLayout root with back and add ImageViews, a
 * LinearLayout search container and an EditText. The binding is built either through inflate or,
 * from FragmentAiProfileSearchBinding.bind, on an included searchBar view that already exists.
 * bind resolves the four children in a fixed order and constructs the binding only when all are
 * present.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  private LayoutSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull ImageView backButton, @NonNull LinearLayout searchContainer,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached bar with no parent layout params.
   */
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup, with id naming that child. For example, with
    // addButton and backButton found but searchContainer missing, the reported name is
    // R.id.searchContainer's.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // Cast to EditText; a view with this id of another type throws ClassCastException here.
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root cast to LinearLayout applies equally to the included searchBar view passed in by
      // FragmentAiProfileSearchBinding, so that view must also be a LinearLayout.
      return new LayoutSearchBarBinding((LinearLayout) rootView, addButton, backButton,
          searchContainer, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After a report, callers get an exception here, including FragmentAiProfileSearchBinding.bind
    // for its searchBar include.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
