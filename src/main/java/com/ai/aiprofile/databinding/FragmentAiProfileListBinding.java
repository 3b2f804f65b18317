/*
 * Binds the fragment_ai_profile_list layout, a ConstraintLayout root whose one required child,
 * listContainer, is itself bound through LayoutCommonListBinding, so callers reach the shared list
 * views through a nested binding rather than a raw View.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ai.common.databinding.LayoutCommonListBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonListBinding listContainer;

  private FragmentAiProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonListBinding listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAiProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAiProfileListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listContainer;
      // Looked up as a plain View with no cast, because its children are resolved by
      // LayoutCommonListBinding.bind below rather than here.
      View listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      // Runs only once listContainer is known to exist; any checks on that container's own
      // children happen inside this call, not in this block.
      LayoutCommonListBinding binding_listContainer = LayoutCommonListBinding.bind(listContainer);

      return new FragmentAiProfileListBinding((ConstraintLayout) rootView, binding_listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After the report, bind throws, so inflate and its callers never receive a binding without
    // listContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
