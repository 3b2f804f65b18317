/*
 * Binds the fragment_youth_mode_intro layout, with a FrameLayout root, to a toggle button, an
 * icon, a title and three rule lines. inflate builds the layout and passes it to bind. bind finds
 * each child in a fixed order, builds the binding only if all six are present, and otherwise
 * reports the first missing id and throws.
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
import androidx.viewbinding.ViewBinding;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentYouthModeIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An AppCompatButton field, so the view under btn_toggle must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnToggle;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The three rule fields map one-to-one to the ids tv_rule1, tv_rule2 and tv_rule3, and bind
   * looks them up in that order.
   */
  @NonNull
  public final TextView tvRule1;

  @NonNull
  public final TextView tvRule2;

  @NonNull
  public final TextView tvRule3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so a binding exists only when all six children were found.
   */
  private FragmentYouthModeIntroBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnToggle, @NonNull ImageView ivIcon, @NonNull TextView tvRule1,
      @NonNull TextView tvRule2, @NonNull TextView tvRule3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.ivIcon = ivIcon;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youth_mode_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout from this layout, or the final cast throws. With any child
   * missing, the first one's resource name is reported and a NullPointerException is thrown.
   */
  @NonNull
  public static FragmentYouthModeIntroBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // The first null lookup breaks out with id naming it. For example, a missing tv_rule2 leaves
    // id as R.id.tv_rule2, and tv_rule3 and tv_title are never looked up.
    missingId: {
      id = R.id.btn_toggle;
      AppCompatButton btnToggle = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_rule1;
      TextView tvRule1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tv_rule2;
      TextView tvRule2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule3;
      TextView tvRule3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all six lookups succeed.
      return new FragmentYouthModeIntroBinding((FrameLayout) rootView, btnToggle, ivIcon, tvRule1,
          tvRule2, tvRule3, tvTitle);
    }
    // The full resource name of the first missing id goes both to ErrorLog.report and into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
