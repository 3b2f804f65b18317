/*
 * Binds the views of the fragment_ai_profile_editor layout, a ScrollView root with 17 required
 * children, to typed final fields. inflate builds the view tree from the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order and constructs the binding only
 * after every lookup has returned a view. When a child is not found, control leaves the labeled
 * block with id still holding that child's id, so the name passed to ErrorReporter is exactly the
 * one that was missing.
 */
package com.ai.aiprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorReporter;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiProfileEditorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the passed view to ScrollView, so
   * binding any other root type throws ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addTagButton;

  @NonNull
  public final TextView addTagText;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final EditText characterSettingInput;

  @NonNull
  public final CardView createAvatarButton;

  @NonNull
  public final TextView createAvatarText;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final EditText openingWordsInput;

  @NonNull
  public final LinearLayout privacySettingLayout;

  @NonNull
  public final TextView privacySettingText;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final CardView startJourneyButton;

  @NonNull
  public final LinearLayout voiceLibraryLayout;

  @NonNull
  public final TextView voiceLibraryText;

  /**
   * Private, so an instance comes only from bind, which passes each child only after confirming it
   * is non-null; the fields then stay fixed for the life of the binding.
   */
  private FragmentAiProfileEditorBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addTagButton, @NonNull TextView addTagText,
      @NonNull ImageView avatarImageView, @NonNull EditText characterSettingInput,
      @NonNull CardView createAvatarButton, @NonNull TextView createAvatarText,
      @NonNull RadioGroup genderRadioGroup, @NonNull EditText nicknameInput,
      @NonNull EditText openingWordsInput, @NonNull LinearLayout privacySettingLayout,
      @NonNull TextView privacySettingText, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull RadioButton radioOther,
      @NonNull CardView startJourneyButton, @NonNull LinearLayout voiceLibraryLayout,
      @NonNull TextView voiceLibraryText) {
    this.rootView = rootView;
    this.addTagButton = addTagButton;
    this.addTagText = addTagText;
    this.avatarImageView = avatarImageView;
    this.characterSettingInput = characterSettingInput;
    this.createAvatarButton = createAvatarButton;
    this.createAvatarText = createAvatarText;
    this.genderRadioGroup = genderRadioGroup;
    this.nicknameInput = nicknameInput;
    this.openingWordsInput = openingWordsInput;
    this.privacySettingLayout = privacySettingLayout;
    this.privacySettingText = privacySettingText;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioOther = radioOther;
    this.startJourneyButton = startJourneyButton;
    this.voiceLibraryLayout = voiceLibraryLayout;
    this.voiceLibraryText = voiceLibraryText;
  }

  /**
   * The return type is narrowed to ScrollView, so callers need no cast to use scroll methods on
   * the root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentAiProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent only supplies
   * the root's layout params, and the root is then added with addView. bind runs on the root
   * either way.
   */
  public static FragmentAiProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_profile_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAiProfileEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block, so the
    // code after it sees the first missing child's id. For example, if addTagButton and addTagText
    // are found but avatarImageView is not, id equals R.id.avatarImageView at the break and that
    // name is reported.
    missingId: {
      id = R.id.addTagButton;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // LinearLayout; a null result passes through the cast and is handled by the check below.
      LinearLayout addTagButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTagButton == null) {
        break missingId;
      }

      id = R.id.addTagText;
      TextView addTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTagText == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.characterSettingInput;
      EditText characterSettingInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (characterSettingInput == null) {
        break missingId;
      }

      id = R.id.createAvatarButton;
      CardView createAvatarButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (createAvatarButton == null) {
        break missingId;
      }

      id = R.id.createAvatarText;
      TextView createAvatarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAvatarText == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      EditText nicknameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.openingWordsInput;
      EditText openingWordsInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (openingWordsInput == null) {
        break missingId;
      }

      id = R.id.privacySettingLayout;
      LinearLayout privacySettingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacySettingLayout == null) {
        break missingId;
      }

      id = R.id.privacySettingText;
      TextView privacySettingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacySettingText == null) {
        break missingId;
      }

      // The three radio buttons are each required on their own; finding genderRadioGroup above
      // does not satisfy these lookups.
      id = R.id.radioFemale;
      RadioButton radioFemale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radioOther;
      RadioButton radioOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.startJourneyButton;
      CardView startJourneyButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (startJourneyButton == null) {
        break missingId;
      }

      id = R.id.voiceLibraryLayout;
      LinearLayout voiceLibraryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceLibraryLayout == null) {
        break missingId;
      }

      id = R.id.voiceLibraryText;
      TextView voiceLibraryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceLibraryText == null) {
        break missingId;
      }

      // Reached only when all 17 lookups return non-null views; the root cast to ScrollView throws
      // ClassCastException for any other root type.
      return new FragmentAiProfileEditorBinding((ScrollView) rootView, addTagButton, addTagText,
          avatarImageView, characterSettingInput, createAvatarButton, createAvatarText,
          genderRadioGroup, nicknameInput, openingWordsInput, privacySettingLayout,
          privacySettingText, radioFemale, radioMale, radioOther, startJourneyButton,
          voiceLibraryLayout, voiceLibraryText);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry so the
    // report is readable; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
