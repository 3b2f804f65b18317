/*
 * Binds the dialog_youth_mode_password layout: a code input, an error line, a title and a subtitle
 * under a ConstraintLayout root. inflate builds the layout from resources and hands its root to
 * bind. bind looks up the four children in order and builds the binding only when all four exist.
 * Otherwise it reports the first missing id and throws.
 */
package com.ai.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.YouthCodeInputView;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class DialogYouthModePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as YouthCodeInputView, so bind needs the view under code_input to be that class or a
   * subclass.
   */
  @NonNull
  public final YouthCodeInputView codeInput;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind reaches this constructor, so every field holds a view that was found.
   */
  private DialogYouthModePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouthCodeInputView codeInput, @NonNull TextView tvError,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.tvError = tvError;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouthModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches this with a null parent and false, which leaves the root detached.
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_youth_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When a view is absent, the method reports its resource name and throws a NullPointerException.
   * A root that is not a ConstraintLayout throws at the cast.
   */
  @NonNull
  public static DialogYouthModePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Any lookup that returns null breaks out here with id naming that view. For example, a
    // missing tv_sub_title skips the tv_title lookup and reports tv_sub_title.
    missingId: {
      id = R.id.code_input;
      YouthCodeInputView codeInput = (YouthCodeInputView) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a missing child is reported
      // before a root of the wrong type.
      return new DialogYouthModePasswordBinding((ConstraintLayout) rootView, codeInput, tvError,
          tvSubTitle, tvTitle);
    }
    // The message carries the resource name, not the integer id, and is logged through
    // ErrorLog.report before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
