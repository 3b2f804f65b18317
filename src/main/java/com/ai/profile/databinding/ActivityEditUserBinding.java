/*
 * Binds the views of the activity_edit_user layout to typed public fields so callers can use them
 * without their own id lookups. Callers use either inflate, which builds the layout from resources
 * and then calls bind, or bind directly on a root that was already inflated. bind looks up fifteen
 * children in a fixed order and builds the binding only once every lookup has found its view. On
 * the first failed lookup it hands the resource name to ErrorLog.report and throws, so a partly
 * filled binding never reaches a caller.
 */
package com.ai.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout, the
   * type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ConstraintLayout userInfoCard;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * public field of a returned binding is set and not null.
   */
  private ActivityEditUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView finishButton,
      @NonNull TextView genderText, @NonNull ImageView ivFemale,
      @NonNull ImageView ivMale, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llMale, @NonNull TextView logout, @NonNull TextView nickName,
      @NonNull EditText nicknameEditText, @NonNull View titleDivider,
      @NonNull TextView titleTextView, @NonNull Button uploadButton,
      @NonNull ImageView userAvatar, @NonNull ConstraintLayout userInfoCard) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.finishButton = finishButton;
    this.genderText = genderText;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.logout = logout;
    this.nickName = nickName;
    this.nicknameEditText = nicknameEditText;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
    this.uploadButton = uploadButton;
    this.userAvatar = userAvatar;
    this.userInfoCard = userInfoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so parent only supplies layout params
    // here, and attaching is done by the addView below. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_edit_user; any other root type throws ClassCastException
   * at the final cast. If views are missing, only the first in lookup order is reported, and a
   * NullPointerException is thrown instead of a binding being returned.
   */
  @NonNull
  public static ActivityEditUserBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Every failed lookup breaks out of this block past the return and into the reporting code.
    // For example, if back_button and finish_button are found but gender_text is not, id still
    // holds R.id.gender_text, the message names it, and the later twelve lookups never run.
    missingId: {
      id = R.id.back_button;
      // If a view has this id but a different type, this cast throws ClassCastException instead of
      // taking the missing-view path.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      TextView finishButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nickname_edit_text;
      EditText nicknameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.title_divider;
      // No cast here, so a view of any type under title_divider is accepted.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_info_card;
      ConstraintLayout userInfoCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoCard == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a missing child is reported
      // before a root of the wrong type is noticed.
      return new ActivityEditUserBinding((ConstraintLayout) rootView, backButton, finishButton,
          genderText, ivFemale, ivMale, llFemale, llMale, logout, nickName, nicknameEditText,
          titleDivider, titleTextView, uploadButton, userAvatar, userInfoCard);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message more
    // useful than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
