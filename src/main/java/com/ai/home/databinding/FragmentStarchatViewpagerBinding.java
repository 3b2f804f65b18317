/*
 * Gives typed access to the nine required views of a layout with a FrameLayout root, which include
 * a tab layout, a ViewPager2, and several image and frame views. inflate creates the tree and
 * passes the root to bind. bind checks the nine ids in declaration order, so the first missing one
 * is the one reported, and it builds the binding only when all nine are present. The fields are
 * final and set once in the private constructor, so a binding always refers to a single inflated
 * tree.
 */
package com.ai.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.ThrowHelper;

public final class FragmentStarchatViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView floatingEventCard;

  @NonNull
  public final FrameLayout floatingEventClose;

  @NonNull
  public final FrameLayout floatingEventRoot;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already found to be non-null.
   */
  private FragmentStarchatViewpagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addButton, @NonNull ImageView floatingEventCard,
      @NonNull FrameLayout floatingEventClose, @NonNull FrameLayout floatingEventRoot,
      @NonNull ImageView ivBackground, @NonNull TextView searchEditText,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.floatingEventCard = floatingEventCard;
    this.floatingEventClose = floatingEventClose;
    this.floatingEventRoot = floatingEventRoot;
    this.ivBackground = ivBackground;
    this.searchEditText = searchEditText;
    this.tabLayout = tabLayout;
    this.topContainer = topContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarchatViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarchatViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout parameters from
    // the parent's type, and addView then attaches by hand. Passing attachToParent as true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_starchat_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarchatViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is left by break at the first lookup that returns null, which skips all
    // later lookups and the return. If every lookup succeeds, the method returns from inside the
    // block.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when the id is absent or when rootView is not a ViewGroup.
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.floatingEventCard;
      ImageView floatingEventCard = ViewBindings.findChildViewById(rootView, id);
      if (floatingEventCard == null) {
        break missingId;
      }

      id = R.id.floatingEventClose;
      FrameLayout floatingEventClose = ViewBindings.findChildViewById(rootView, id);
      if (floatingEventClose == null) {
        break missingId;
      }

      id = R.id.floatingEventRoot;
      FrameLayout floatingEventRoot = ViewBindings.findChildViewById(rootView, id);
      if (floatingEventRoot == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Example: if all eight earlier views are found and viewPager is not, id is R.id.viewPager
      // at the break, so the message ends with that id's full resource name.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentStarchatViewpagerBinding((FrameLayout) rootView, addButton,
          floatingEventCard, floatingEventClose, floatingEventRoot, ivBackground, searchEditText,
          tabLayout, topContainer, viewPager);
    }
    // getResourceName returns the package:type/entry form of the id. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
