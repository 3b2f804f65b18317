/*
 * Binds the fragment_ai_profile_tag_picker layout: a LinearLayout root with two LinearLayout tag
 * groups and a CardView confirm button. inflate produces the view tree, and bind resolves the
 * three children in order. bind builds the binding only when all three are found; otherwise it
 * reports the first missing id and throws.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiProfileTagPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundTagsGroup;

  @NonNull
  public final CardView confirmButton;

  @NonNull
  public final LinearLayout personalityTagsGroup;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private FragmentAiProfileTagPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundTagsGroup, @NonNull CardView confirmButton,
      @NonNull LinearLayout personalityTagsGroup) {
    this.rootView = rootView;
    this.backgroundTagsGroup = backgroundTagsGroup;
    this.confirmButton = confirmButton;
    this.personalityTagsGroup = personalityTagsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAiProfileTagPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAiProfileTagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_profile_tag_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAiProfileTagPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can name the child that
    // failed. For example, with backgroundTagsGroup present and confirmButton missing, the message
    // carries R.id.confirmButton's resource name.
    missingId: {
      id = R.id.backgroundTagsGroup;
      LinearLayout backgroundTagsGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundTagsGroup == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // Cast to CardView; a view with this id of another type makes the cast throw
      // ClassCastException before the report below is reached.
      CardView confirmButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.personalityTagsGroup;
      LinearLayout personalityTagsGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalityTagsGroup == null) {
        break missingId;
      }

      return new FragmentAiProfileTagPickerBinding((LinearLayout) rootView, backgroundTagsGroup,
          confirmButton, personalityTagsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Throws after the report, so a missing child also stops inflate, which returns bind's result
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
