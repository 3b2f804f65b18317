/*
 * Binds the activity_user_home layout, whose root is a ScrollView, to typed fields for the coin
 * block, avatar, username, VIP block and grouped menu. inflate builds the layout and passes it to
 * bind. bind runs thirteen child lookups in a fixed order and builds the binding only when all of
 * them succeed. The homePage field is not looked up at all: it is the root itself, so homePage and
 * getRoot return the same object. A missing child is passed to ErrorLog.report by resource name,
 * and a NullPointerException is thrown instead of returning a partial binding.
 */
package com.ai.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privelor.commonui.widget.menu.GroupedMenuView;

import unnamed.ErrorLog;
import unnamed.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout coinBlock;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final GroupedMenuView groupedMenuView;

  /**
   * Refers to the same ScrollView as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ScrollView homePage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llEditNameContainer;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ConstraintLayout vipBlock;

  @NonNull
  public final ImageView vipBlockBg;

  @NonNull
  public final TextView vipBlockDesc;

  @NonNull
  public final TextView vipBlockTitle;

  /**
   * Private, and only reached from bind after each lookup has succeeded, so none of the fields of
   * a returned binding is null.
   */
  private ActivityUserHomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout coinBlock,
      @NonNull ImageView editButton, @NonNull GroupedMenuView groupedMenuView,
      @NonNull ScrollView homePage, @NonNull ImageView ivAvatar, @NonNull ImageView ivCoin,
      @NonNull LinearLayout llEditNameContainer, @NonNull ImageView takePhoto,
      @NonNull TextView tvCoinNum, @NonNull TextView tvUsername,
      @NonNull ConstraintLayout vipBlock, @NonNull ImageView vipBlockBg,
      @NonNull TextView vipBlockDesc, @NonNull TextView vipBlockTitle) {
    this.rootView = rootView;
    this.coinBlock = coinBlock;
    this.editButton = editButton;
    this.groupedMenuView = groupedMenuView;
    this.homePage = homePage;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.llEditNameContainer = llEditNameContainer;
    this.takePhoto = takePhoto;
    this.tvCoinNum = tvCoinNum;
    this.tvUsername = tvUsername;
    this.vipBlock = vipBlock;
    this.vipBlockBg = vipBlockBg;
    this.vipBlockDesc = vipBlockDesc;
    this.vipBlockTitle = vipBlockTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because the inflater gets false. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView root of this layout. On a missing child, its resource name is
   * reported and a NullPointerException is thrown.
   */
  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // A failed lookup breaks to the code after the block with id still naming that view. For
    // example, a missing tv_coin_num leaves id as R.id.tv_coin_num, and vip_block and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.coin_block;
      LinearLayout coinBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinBlock == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.grouped_menu_view;
      // A view found under grouped_menu_view that is not a GroupedMenuView throws
      // ClassCastException here, not the missing-view error.
      GroupedMenuView groupedMenuView = (GroupedMenuView) ViewBindings.findChildViewById(rootView, id);
      if (groupedMenuView == null) {
        break missingId;
      }

      // This cast runs after the first three lookups and before the rest. A root that is not a
      // ScrollView therefore throws ClassCastException here, even when a later child such as
      // iv_avatar is also missing.
      ScrollView homePage = (ScrollView) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ll_edit_name_container;
      LinearLayout llEditNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditNameContainer == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vip_block;
      ConstraintLayout vipBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipBlock == null) {
        break missingId;
      }

      id = R.id.vip_block_bg;
      ImageView vipBlockBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBlockBg == null) {
        break missingId;
      }

      id = R.id.vip_block_desc;
      TextView vipBlockDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBlockDesc == null) {
        break missingId;
      }

      id = R.id.vip_block_title;
      TextView vipBlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipBlockTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as homePage, so both fields hold one object.
      return new ActivityUserHomeBinding((ScrollView) rootView, coinBlock, editButton,
          groupedMenuView, homePage, ivAvatar, ivCoin, llEditNameContainer, takePhoto, tvCoinNum,
          tvUsername, vipBlock, vipBlockBg, vipBlockDesc, vipBlockTitle);
    }
    // Builds the message from the full resource name of the first missing id. The same text goes
    // to ErrorLog.report and into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLog.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
