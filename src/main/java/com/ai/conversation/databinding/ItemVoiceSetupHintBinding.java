package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.pe3;
import unnamed.qf3;
import unnamed.qu2;
import androidx.viewbinding.ViewBindings;

/**
 * Helper class used to expose the views defined in the {@code item_voice_setup_hint.xml} layout file. This layout provides a hint for setting up voice features and offers a way to switch to text mode.
 *
 * <p>This class provides typed references to the layout's views, so callers do not need manual `findViewById` calls.</p>
 *
 * <p>It is designed to work with Android's View Binding feature.</p>
 */
public final class ItemVoiceSetupHintBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An action button to guide the user to setup voice input.
   */
  @NonNull
  public final TextView voiceSetupHintAction;

  /**
   * The TextView for the voice setup hint message.
   */
  @NonNull
  public final TextView voiceSetupHintText;

  /**
   * An action button to allow the user to switch to text mode.
   */
  @NonNull
  public final TextView voiceSetupHintTextModeAction;

  private ItemVoiceSetupHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView voiceSetupHintAction, @NonNull TextView voiceSetupHintText,
      @NonNull TextView voiceSetupHintTextModeAction) {
    this.rootView = rootView;
    this.voiceSetupHintAction = voiceSetupHintAction;
    this.voiceSetupHintText = voiceSetupHintText;
    this.voiceSetupHintTextModeAction = voiceSetupHintTextModeAction;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link ItemVoiceSetupHintBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of ItemVoiceSetupHintBinding.
   */
  @NonNull
  public static ItemVoiceSetupHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link ItemVoiceSetupHintBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of ItemVoiceSetupHintBinding.
   */
  @NonNull
  public static ItemVoiceSetupHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of ItemVoiceSetupHintBinding, or null when a required view is missing.
   */
  public static ItemVoiceSetupHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = pe3.c0;
      TextView voiceSetupHintAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceSetupHintAction == null) {
        break missingId;
      }

      id = pe3.d0;
      TextView voiceSetupHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceSetupHintText == null) {
        break missingId;
      }

      id = pe3.e0;
      TextView voiceSetupHintTextModeAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceSetupHintTextModeAction == null) {
        break missingId;
      }

      return new ItemVoiceSetupHintBinding((LinearLayout) rootView, voiceSetupHintAction,
          voiceSetupHintText, voiceSetupHintTextModeAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    qu2.a("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
