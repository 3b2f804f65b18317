/*
 * Wraps the voice library fragment's layout, whose only bound view is its FrameLayout root.
 * inflate creates the layout unattached, optionally adds it to the parent, and passes the root to
 * bind, which rejects a null root and otherwise casts it.
 */
package com.ai.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import unnamed.Errors;
import unnamed.VoiceLayouts;

public final class FragmentVoiceLibraryBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentVoiceLibraryBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentVoiceLibraryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVoiceLibraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VoiceLayouts.fragment_voice_library, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVoiceLibraryBinding bind(View rootView) {
    // A null root is reported through Errors.fail with the text "rootView", and the method yields
    // null if that call returns.
    if (rootView == null) {
      Errors.fail("rootView");
      return null;
    }

    // No child lookups are made; a root that is not a FrameLayout throws ClassCastException here.
    return new FragmentVoiceLibraryBinding((FrameLayout) rootView);
  }
}
