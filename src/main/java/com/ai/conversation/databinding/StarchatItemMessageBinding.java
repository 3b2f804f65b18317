package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.SwipeRevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.pe3;
import unnamed.qf3;
import unnamed.qu2;
import androidx.viewbinding.ViewBindings;

/**
 * Helper class used to expose the views defined in the {@code starchat_item_message} layout. This layout is a swipe-to-reveal item that displays a message with additional actions.
 *
 * <p>This class provides typed references to the layout's views, so callers do not need manual `findViewById` calls.</p>
 *
 * <p>It is designed to work with Android's View Binding feature.</p>
 */
public final class StarchatItemMessageBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a SwipeRevealLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * The button to clear the message.
   */
  @NonNull
  public final TextView btnClear;

  /**
   * The button to hide the message.
   */
  @NonNull
  public final TextView btnHide;

  /**
   * The button to move the message to the top.
   */
  @NonNull
  public final TextView btnTop;

  /**
   * The main content layout of the message item.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The ImageView for the user's avatar.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The root of this layout, represented as a SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  /**
   * The TextView for the message content.
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * The TextView for the message timestamp.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * The TextView for the user's username.
   */
  @NonNull
  public final TextView tvUsername;

  private StarchatItemMessageBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView btnHide, @NonNull TextView btnTop,
      @NonNull ConstraintLayout contentLayout, @NonNull CircleImageView ivAvatar,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvMessage, @NonNull TextView tvTime,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnHide = btnHide;
    this.btnTop = btnTop;
    this.contentLayout = contentLayout;
    this.ivAvatar = ivAvatar;
    this.swipeLayout = swipeLayout;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root SwipeRevealLayout.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link StarchatItemMessageBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of StarchatItemMessageBinding.
   */
  @NonNull
  public static StarchatItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link StarchatItemMessageBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of StarchatItemMessageBinding.
   */
  @NonNull
  public static StarchatItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of StarchatItemMessageBinding, or null when a required view is missing.
   */
  public static StarchatItemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = pe3.d;
      TextView btnClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = pe3.e;
      TextView btnHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = pe3.f;
      TextView btnTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = pe3.l;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = pe3.A;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = pe3.U;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = pe3.V;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = pe3.X;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new StarchatItemMessageBinding((SwipeRevealLayout) rootView, btnClear, btnHide, btnTop,
          contentLayout, ivAvatar, swipeLayout, tvMessage, tvTime, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    qu2.a("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
