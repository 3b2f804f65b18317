package com.ai.conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Helper class used to expose the views defined in the {@code send_quest_layout.xml} layout file. This layout defines the input area for sending a quest/question to the AI.
 *
 * <p>This class provides typed references to the layout's views, similar to {@code findViewById}.
 * It is designed to work with Android's View Binding feature.</p>
 */
public final class SendQuestLayoutBinding implements ViewBinding {
  /**
   * Holds the view hierarchy root, which for this layout is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Button to open the emoji panel.
   */
  @NonNull
  public final ImageView homeIconEmoji;

  /**
   * Button to open the "more" options panel.
   */
  @NonNull
  public final ImageView homeIconMore;

  /**
   * Button to send the message.
   */
  @NonNull
  public final ImageView homeIconSend;

  /**
   * Container for the input field and other related UI components.
   */
  @NonNull
  public final RelativeLayout inputContainer;

  /**
   * EditText field where the user can type their question or quest.
   */
  @NonNull
  public final EditText inputYourQuest;

  /**
   * The main container for the "send ask" block; this is the layout's root.
   */
  @NonNull
  public final RelativeLayout sendAskBlock;

  /**
   * Button for initiating voice input.
   */
  @NonNull
  public final TextView voiceInputButton;

  /**
   * Icon for the voice input button.
   */
  @NonNull
  public final ImageView voiceInputIcon;

  /**
   * TextView for displaying hints during voice recording.
   */
  @NonNull
  public final TextView voiceRecordingHint;

  /**
   * ImageView to visualize the voice recording waves.
   */
  @NonNull
  public final ImageView voiceRecordingWave;

  private SendQuestLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView homeIconEmoji,
      @NonNull ImageView homeIconMore, @NonNull ImageView homeIconSend,
      @NonNull RelativeLayout inputContainer, @NonNull EditText inputYourQuest,
      @NonNull RelativeLayout sendAskBlock, @NonNull TextView voiceInputButton,
      @NonNull ImageView voiceInputIcon, @NonNull TextView voiceRecordingHint,
      @NonNull ImageView voiceRecordingWave) {
    this.rootView = rootView;
    this.homeIconEmoji = homeIconEmoji;
    this.homeIconMore = homeIconMore;
    this.homeIconSend = homeIconSend;
    this.inputContainer = inputContainer;
    this.inputYourQuest = inputYourQuest;
    this.sendAskBlock = sendAskBlock;
    this.voiceInputButton = voiceInputButton;
    this.voiceInputIcon = voiceInputIcon;
    this.voiceRecordingHint = voiceRecordingHint;
    this.voiceRecordingWave = voiceRecordingWave;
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
   * Inflates the {@link SendQuestLayoutBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @return A new instance of SendQuestLayoutBinding.
   */
  @NonNull
  public static SendQuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@link SendQuestLayoutBinding} from a {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater to use.
   * @param parent The parent ViewGroup that the new view will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of SendQuestLayoutBinding.
   */
  @NonNull
  public static SendQuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(qf3.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the view hierarchy to this binding object.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of SendQuestLayoutBinding, or null when a required view is missing.
   */
  public static SendQuestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = pe3.s;
      ImageView homeIconEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeIconEmoji == null) {
        break missingId;
      }

      id = pe3.t;
      ImageView homeIconMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeIconMore == null) {
        break missingId;
      }

      id = pe3.u;
      ImageView homeIconSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeIconSend == null) {
        break missingId;
      }

      id = pe3.x;
      RelativeLayout inputContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = pe3.y;
      EditText inputYourQuest = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputYourQuest == null) {
        break missingId;
      }

      RelativeLayout sendAskBlock = (RelativeLayout) rootView;

      id = pe3.f0;
      TextView voiceInputButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceInputButton == null) {
        break missingId;
      }

      id = pe3.g0;
      ImageView voiceInputIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceInputIcon == null) {
        break missingId;
      }

      id = pe3.h0;
      TextView voiceRecordingHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingHint == null) {
        break missingId;
      }

      id = pe3.i0;
      ImageView voiceRecordingWave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingWave == null) {
        break missingId;
      }

      return new SendQuestLayoutBinding((RelativeLayout) rootView, homeIconEmoji, homeIconMore,
          homeIconSend, inputContainer, inputYourQuest, sendAskBlock, voiceInputButton,
          voiceInputIcon, voiceRecordingHint, voiceRecordingWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    qu2.a("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
