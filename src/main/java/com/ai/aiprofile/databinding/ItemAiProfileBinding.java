/*
 * Binds the item_ai_profile layout: a ConstraintLayout holding an avatar image, username and intro
 * texts, a bottom_mask view, and a TagTextView inside a HorizontalScrollView. inflate creates the
 * tree, and bind resolves the six children by id. The binding is constructed only if every child
 * is found; otherwise bind reports the first missing id and throws. The three-argument inflate can
 * take a parent for layout params while leaving the view detached when attachToParent is false.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.TagTextView;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ItemAiProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bottom_mask may be any widget class and bind applies no cast to it.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as TagTextView, and bind casts the found view to that class.
   */
  @NonNull
  public final TagTextView tagContainer;

  @NonNull
  public final HorizontalScrollView tagScrollContainer;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvUsername;

  private ItemAiProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomMask,
      @NonNull ImageView ivAvatar, @NonNull TagTextView tagContainer,
      @NonNull HorizontalScrollView tagScrollContainer, @NonNull TextView tvIntro,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.ivAvatar = ivAvatar;
    this.tagContainer = tagContainer;
    this.tagScrollContainer = tagScrollContainer;
    this.tvIntro = tvIntro;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAiProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout params from parent but is not
   * added to it, and the caller decides where it goes.
   */
  public static ItemAiProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name bottom_mask uses an underscore while the field is bottomMask; there is no cast
      // because the field is a plain View.
      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      // A view with this id that is not a TagTextView makes the cast throw ClassCastException.
      TagTextView tagContainer = (TagTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Looked up on its own under rootView; finding tagContainer first does not stand in for this
      // check.
      id = R.id.tagScrollContainer;
      HorizontalScrollView tagScrollContainer =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tagScrollContainer == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemAiProfileBinding((ConstraintLayout) rootView, bottomMask, ivAvatar,
          tagContainer, tagScrollContainer, tvIntro, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
