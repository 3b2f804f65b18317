package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.pe3;
import unnamed.qf3;
import unnamed.qu2;
import androidx.viewbinding.ViewBindings;

/**
 * Helper class used to expose the views defined in the {@code layout_inner_thought_dialog} layout. This layout is used to display an in-app dialog for displaying inner thoughts.
 *
 * <p>This class provides typed references to the layout's views, so callers do not need manual `findViewById` calls.</p>
 *
 * <p>It is designed to work with Android's View Binding feature.</p>
 */
public final class LayoutInnerThoughtDialogBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView for displaying the avatar shown in the dialog.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * The button to close the dialog.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * The TextView for the body content of the inner thought.
   */
  @NonNull
  public final TextView contentText;

  /**
   * The card-like container for the dialog's content.
   */
  @NonNull
  public final LinearLayout dialogCard;

  /**
   * The TextView for the title of the inner thought dialog.
   */
  @NonNull
  public final TextView titleText;

  private LayoutInnerThoughtDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView closeButton, @NonNull TextView contentText,
      @NonNull LinearLayout dialogCard, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.dialogCard = dialogCard;
    this.titleText = titleText;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link LayoutInnerThoughtDialogBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of LayoutInnerThoughtDialogBinding.
   */
  @NonNull
  public static LayoutInnerThoughtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link LayoutInnerThoughtDialogBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of LayoutInnerThoughtDialogBinding.
   */
  @NonNull
  public static LayoutInnerThoughtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of LayoutInnerThoughtDialogBinding, or null when a required view is missing.
   */
  public static LayoutInnerThoughtDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = pe3.a;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = pe3.j;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = pe3.k;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = pe3.r;
      LinearLayout dialogCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      id = pe3.P;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutInnerThoughtDialogBinding((ConstraintLayout) rootView, avatarImage,
          closeButton, contentText, dialogCard, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    qu2.a("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
