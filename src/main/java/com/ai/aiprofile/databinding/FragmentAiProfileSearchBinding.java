/*
 * Binds the fragment_ai_profile_search layout: a LinearLayout root with a FrameLayout
 * fragment_container and an included search bar bound as a nested LayoutSearchBarBinding. bind
 * checks fragment_container, then the searchBar root, then lets LayoutSearchBarBinding.bind
 * resolve the bar's own children. A failure can therefore come from either level, and each level
 * reports and throws.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiProfileSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LayoutSearchBarBinding searchBar;

  private FragmentAiProfileSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LayoutSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAiProfileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiProfileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_profile_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAiProfileSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id uses the underscore name fragment_container while the field is
      // fragmentContainer; a change to the layout id must be matched here, not in the field name.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Kept as a plain View here; LayoutSearchBarBinding.bind casts it to LinearLayout and checks
      // its children.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // LayoutSearchBarBinding.bind reports and throws if any of its four children is missing,
      // even though the searchBar lookup succeeded.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      // By this point fragment_container is non-null and searchBar has been fully bound; only then
      // is the root cast to LinearLayout.
      return new FragmentAiProfileSearchBinding((LinearLayout) rootView, fragmentContainer,
          binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
