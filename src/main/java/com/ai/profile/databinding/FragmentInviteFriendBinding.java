/*
 * Binds the fragment_invite_friend layout, with a ScrollView root, to four fields: an invite-code
 * label, a copy button, a friend-code input and a confirm button. inflate builds the view tree and
 * calls bind. bind fetches the children in order, builds the binding only if each one exists, and
 * otherwise reports the first missing id and throws NullPointerException.
 */
package com.ai.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from R.id.btn_confirm_invite, not from an id named btn_confirm, so search for that id
   * when changing the layout.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final EditText etFriendCode;

  @NonNull
  public final TextView tvInviteCode;

  /**
   * Private, so instances only come from bind, after every child has been found.
   */
  private FragmentInviteFriendBinding(@NonNull ScrollView rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnCopy, @NonNull EditText etFriendCode,
      @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
    this.etFriendCode = etFriendCode;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException after reporting the first missing view. The root must be a ScrollView.
   */
  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // A null lookup breaks past the return with id left on that view. For example, a missing
    // et_friend_code skips tv_invite_code and is the one reported.
    missingId: {
      id = R.id.btn_confirm_invite;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.et_friend_code;
      EditText etFriendCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFriendCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      // A root that is not a ScrollView only fails at this cast, after all four children have been
      // found.
      return new FragmentInviteFriendBinding((ScrollView) rootView, btnConfirm, btnCopy,
          etFriendCode, tvInviteCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
