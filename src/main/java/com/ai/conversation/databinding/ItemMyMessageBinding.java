package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.pe3;
import unnamed.qf3;
import unnamed.qu2;
import androidx.viewbinding.ViewBindings;

/**
 * Helper class used to expose the views defined in the {@code item_my_message} layout. This layout handles the display of messages sent by the user, including text, images, and voice messages.
 *
 * <p>This class provides typed references to the layout's views, so callers do not need manual `findViewById` calls.</p>
 *
 * <p>It is designed to work with Android's View Binding feature.</p>
 */
public final class ItemMyMessageBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container for the message bubble.
   */
  @NonNull
  public final LinearLayout bubbleContainer;

  /**
   * ImageView for displaying images sent by the user.
   */
  @NonNull
  public final ImageView messageImageView;

  /**
   * TextView for displaying text messages sent by the user.
   */
  @NonNull
  public final TextView messageTextView;

  /**
   * ImageView for displaying a "send failed" indicator.
   */
  @NonNull
  public final ImageView sendFailedIcon;

  /**
   * TextView for displaying the transcript of a voice message.
   */
  @NonNull
  public final TextView transcriptTextView;

  /**
   * TextView for displaying the duration of a voice message.
   */
  @NonNull
  public final TextView voiceDuration;

  /**
   * The icon shown for a voice message.
   */
  @NonNull
  public final ImageView voiceIcon;

  /**
   * The container for the voice message display.
   */
  @NonNull
  public final LinearLayout voiceLayout;

  private ItemMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubbleContainer, @NonNull ImageView messageImageView,
      @NonNull TextView messageTextView, @NonNull ImageView sendFailedIcon,
      @NonNull TextView transcriptTextView, @NonNull TextView voiceDuration,
      @NonNull ImageView voiceIcon, @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
    this.sendFailedIcon = sendFailedIcon;
    this.transcriptTextView = transcriptTextView;
    this.voiceDuration = voiceDuration;
    this.voiceIcon = voiceIcon;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link ItemMyMessageBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of ItemMyMessageBinding.
   */
  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link ItemMyMessageBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of ItemMyMessageBinding.
   */
  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of ItemMyMessageBinding, or null when a required view is missing.
   */
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = pe3.i;
      LinearLayout bubbleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = pe3.E;
      ImageView messageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = pe3.F;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = pe3.L;
      ImageView sendFailedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendFailedIcon == null) {
        break missingId;
      }

      id = pe3.S;
      TextView transcriptTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transcriptTextView == null) {
        break missingId;
      }

      id = pe3.Z;
      TextView voiceDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceDuration == null) {
        break missingId;
      }

      id = pe3.a0;
      ImageView voiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = pe3.b0;
      LinearLayout voiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      return new ItemMyMessageBinding((RelativeLayout) rootView, bubbleContainer, messageImageView,
          messageTextView, sendFailedIcon, transcriptTextView, voiceDuration, voiceIcon, voiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    qu2.a("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
