/*
 * Holds typed references to the views of the buy-VIP screen layout. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind looks
 * up all fourteen child views by id and only then builds the binding. If any lookup fails, the
 * first missing id is turned into its resource name and reported through Errors.fail.
 */
package com.ai.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ai.vip.CustomRadioGroup;

import unnamed.Errors;
import androidx.viewbinding.ViewBindings;
import unnamed.VipLayouts;
import unnamed.VipViewIds;

public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ScrollView, so binding any other root type
   * throws ClassCastException.
   */
  private final ScrollView rootView;

  public final Button btnActivate;

  public final ImageView ivBack;

  public final CustomRadioGroup radioGroup;

  public final FrameLayout tabContainer;

  public final View tabIndicator;

  public final LinearLayout tabTitles;

  public final TextView tvAiVipTab;

  public final TextView tvContactUs;

  /**
   * Typed as ImageView, matching the cast bind applies to this id.
   */
  public final ImageView tvPackageTitle;

  public final TextView tvPrivacyPolicy;

  public final TextView tvUserAgreement;

  public final TextView tvVipTab;

  public final ImageView vipBackground;

  public final ImageView vipBanner;

  private ActivityBuyVipBinding(ScrollView rootView, Button btnActivate,
      ImageView ivBack, CustomRadioGroup radioGroup,
      FrameLayout tabContainer, View tabIndicator,
      LinearLayout tabTitles, TextView tvAiVipTab,
      TextView tvContactUs, ImageView tvPackageTitle,
      TextView tvPrivacyPolicy, TextView tvUserAgreement,
      TextView tvVipTab, ImageView vipBackground, ImageView vipBanner) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabTitles = tabTitles;
    this.tvAiVipTab = tvAiVipTab;
    this.tvContactUs = tvContactUs;
    this.tvPackageTitle = tvPackageTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVipTab = tvVipTab;
    this.vipBackground = vipBackground;
    this.vipBanner = vipBanner;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityBuyVipBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityBuyVipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the layout params.
    // Attaching is done by hand below so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(VipLayouts.activity_buy_vip, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBuyVipBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block exits by break as soon as one lookup returns null. Leaving it skips the
    // constructor and reaches the error path with id still holding the failed id. For example, if
    // btn_activate and iv_back exist but radio_group does not, id equals radio_group when the
    // block ends.
    missingId: {
      id = VipViewIds.btn_activate;
      // If a view exists under this id but has another class, the cast throws ClassCastException
      // instead of taking the missing-view path.
      Button btnActivate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = VipViewIds.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = VipViewIds.radio_group;
      CustomRadioGroup radioGroup = (CustomRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = VipViewIds.tab_container;
      FrameLayout tabContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = VipViewIds.tab_indicator;
      // Kept as a plain View, so any view type is accepted for this id without a cast.
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = VipViewIds.tab_titles;
      LinearLayout tabTitles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabTitles == null) {
        break missingId;
      }

      id = VipViewIds.tv_ai_vip_tab;
      TextView tvAiVipTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiVipTab == null) {
        break missingId;
      }

      id = VipViewIds.tv_contact_us;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = VipViewIds.tv_package_title;
      ImageView tvPackageTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = VipViewIds.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = VipViewIds.tv_user_agreement;
      TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = VipViewIds.tv_vip_tab;
      TextView tvVipTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTab == null) {
        break missingId;
      }

      id = VipViewIds.vip_background;
      ImageView vipBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = VipViewIds.vip_banner;
      ImageView vipBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root is cast to ScrollView here, after
      // the lookups, so a missing child is reported before a wrong root type would be.
      return new ActivityBuyVipBinding((ScrollView) rootView, btnActivate, ivBack, radioGroup,
          tabContainer, tabIndicator, tabTitles, tvAiVipTab, tvContactUs, tvPackageTitle,
          tvPrivacyPolicy, tvUserAgreement, tvVipTab, vipBackground, vipBanner);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // If Errors.fail returns normally, the caller receives null instead of a binding.
    return null;
  }
}
