/*
 * Binds the login screen layout to typed fields: a ConstraintLayout root plus eight required child
 * views, among them a progress bar, text views and image views. inflate builds the tree from
 * R.layout.activity_login and passes its root to bind. bind takes the root itself as container,
 * then checks the other ids in declaration order. It returns a binding only when all of them are
 * found, and otherwise reports the first missing id by resource name.
 */
package com.ai.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.R;

import unnamed.ThrowHelper;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and the private rootView refer to the same ConstraintLayout object, so getRoot() and
   * container can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView debugLogin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView loginHineChecker;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginPageBackground;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView wechatLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView debugLogin,
      @NonNull ProgressBar loading, @NonNull ImageView loginHineChecker,
      @NonNull TextView loginHint, @NonNull ImageView loginLogo,
      @NonNull ImageView loginPageBackground, @NonNull TextView phoneLogin,
      @NonNull TextView wechatLogin) {
    this.rootView = rootView;
    this.container = container;
    this.debugLogin = debugLogin;
    this.loading = loading;
    this.loginHineChecker = loginHineChecker;
    this.loginHint = loginHint;
    this.loginLogo = loginLogo;
    this.loginPageBackground = loginPageBackground;
    this.phoneLogin = phoneLogin;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, and parent, if given, only sets layout parameters.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The root view doubles as the container; the remaining lookups record their id first,
    // so a missing view can be reported by name.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // container needs no lookup because findChildViewById searches only beneath the root, never
    // the root itself. If the root is some other type, the cast above throws ClassCastException
    // before any lookup runs.
    int id;
    missingId: {
      id = R.id.debugLogin;
      TextView debugLogin = ViewBindings.findChildViewById(rootView, id);
      if (debugLogin == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loginHineChecker;
      ImageView loginHineChecker = ViewBindings.findChildViewById(rootView, id);
      if (loginHineChecker == null) {
        break missingId;
      }

      id = R.id.loginHint;
      TextView loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.loginPageBackground;
      ImageView loginPageBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginPageBackground == null) {
        break missingId;
      }

      // These two ids have underscored names, unlike the others, and they are bound to the fields
      // phoneLogin and wechatLogin.
      id = R.id.phone_login;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      // Example: if every earlier view is present but wechat_login is absent, id holds
      // R.id.wechat_login at the break and the message names it.
      id = R.id.wechat_login;
      TextView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container. It was already cast
      // above, so this second cast cannot fail.
      return new ActivityLoginBinding((ConstraintLayout) rootView, container, debugLogin, loading,
          loginHineChecker, loginHint, loginLogo, loginPageBackground, phoneLogin, wechatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
