/*
 * View binding for the crash display layout. inflate inflates fragment_crash_display and passes
 * the root to bind; bind can also be called directly on a view that is already inflated. bind
 * finds the crash text, its card container and the hint text by id under the root and keeps them,
 * with the LinearLayout root, in final fields. The first missing child stops the lookup, and its
 * resource name is reported.
 */
package com.ai.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import unnamed.R;

import unnamed.Errors;
import androidx.viewbinding.ViewBindings;

public final class FragmentCrashDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crashText;

  @NonNull
  public final CardView crashTextContainer;

  @NonNull
  public final TextView hintText;

  private FragmentCrashDisplayBinding(@NonNull LinearLayout rootView, @NonNull TextView crashText,
      @NonNull CardView crashTextContainer, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.crashText = crashText;
    this.crashTextContainer = crashTextContainer;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crash_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before the lookup, so a break leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.crash_text;
      TextView crashText = ViewBindings.findChildViewById(rootView, id);
      if (crashText == null) {
        break missingId;
      }

      id = R.id.crash_text_container;
      CardView crashTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (crashTextContainer == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another view type throws
      // ClassCastException.
      return new FragmentCrashDisplayBinding((LinearLayout) rootView, crashText, crashTextContainer,
          hintText);
    }
    // Example: if hint_text is absent, id still holds R.id.hint_text and getResourceName turns it
    // into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
