/*
 * Binds the fragment_youth_mode_password layout, with a ConstraintLayout root, to typed fields: a
 * back button, a top background image and its bar container, a code input, an error line, a
 * subtitle and a confirm button. inflate builds the layout and hands it to bind. bind searches for
 * seven children in order and builds the binding only when all seven are present. On the first
 * absent one, it reports the resource name and throws NullPointerException. Several ids here, such
 * as code_input and tv_error, are shared with other layouts, but each lookup only searches below
 * the given root.
 */
package com.ai.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.YouthCodeInputView;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentYouthModePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final YouthCodeInputView codeInput;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Typed as FrameLayout, so the view under top_bar_container must be a FrameLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout topBarContainer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, and reached only from bind after every lookup has returned a view, so all seven
   * fields are non-null.
   */
  private FragmentYouthModePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull AppCompatButton btnConfirm,
      @NonNull YouthCodeInputView codeInput, @NonNull ImageView ivTopBg,
      @NonNull FrameLayout topBarContainer, @NonNull TextView tvError,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnConfirm = btnConfirm;
    this.codeInput = codeInput;
    this.ivTopBg = ivTopBg;
    this.topBarContainer = topBarContainer;
    this.tvError = tvError;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is left to addView. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_youth_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root type other than ConstraintLayout throws ClassCastException. A missing child is
   * reported by resource name, and NullPointerException is thrown.
   */
  @NonNull
  public static FragmentYouthModePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // A null lookup breaks out with id set to that view. For example, if back_button, btn_confirm
    // and code_input exist but iv_top_bg does not, iv_top_bg is reported and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // A view under btn_confirm of a different class fails this cast with ClassCastException
      // instead of the missing-view report.
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.code_input;
      YouthCodeInputView codeInput = (YouthCodeInputView) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      FrameLayout topBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a missing
      // child is always reported first.
      return new FragmentYouthModePasswordBinding((ConstraintLayout) rootView, backButton,
          btnConfirm, codeInput, ivTopBg, topBarContainer, tvError, tvSubTitle);
    }
    // Turns the integer id into its full resource name for the message, which is passed to
    // ErrorLog.report and then thrown.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
