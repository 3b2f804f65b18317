/*
 * Holds typed references to one radio option row: a check icon, a description, a text and the
 * row's root layout. inflate builds the row unattached, optionally adds it to the parent, and
 * passes the root to bind. bind looks up three child views by id and reports the first missing one
 * by its resource name through Errors.fail.
 */
package com.ai.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.Errors;
import androidx.viewbinding.ViewBindings;
import unnamed.VipLayouts;
import unnamed.VipViewIds;

public final class ItemRadioOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView checkIcon;

  public final TextView desc;

  /**
   * This is the same object as rootView, because bind stores the root in both fields.
   */
  public final LinearLayout itemContainer;

  public final TextView text;

  private ItemRadioOptionBinding(LinearLayout rootView, ImageView checkIcon,
      TextView desc, LinearLayout itemContainer, TextView text) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.desc = desc;
    this.itemContainer = itemContainer;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRadioOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRadioOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind always receives the row's own root, not
    // the parent.
    View root = inflater.inflate(VipLayouts.item_radio_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRadioOptionBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = VipViewIds.check_icon;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = VipViewIds.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root layout itself is the item container.
      LinearLayout itemContainer = (LinearLayout) rootView;

      // The container step does no lookup, so if text is missing, id holds the text id and the
      // message names it.
      id = VipViewIds.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the earlier itemContainer cast has already
      // thrown ClassCastException.
      return new ItemRadioOptionBinding((LinearLayout) rootView, checkIcon, desc, itemContainer,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
