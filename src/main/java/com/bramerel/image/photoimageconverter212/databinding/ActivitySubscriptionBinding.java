/*
 * Wraps the subscription screen's layout so callers get each of its views as a typed field instead
 * of repeated lookups. Callers get an instance from either inflate overload, which inflates
 * R.layout.activity_subscription and passes the new tree to bind, or by calling bind directly on a
 * tree they already have. bind resolves all thirty-two child views in a fixed order. It either
 * builds the binding or throws on the first id it cannot find, so a constructed instance never
 * holds a null field. Instances hold views only and keep no other state.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree. bind casts the root it is given to ConstraintLayout
   * only after all lookups succeed, so a tree with another root type fails with ClassCastException
   * at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnSetting;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRecycler;

  @NonNull
  public final ConstraintLayout clSheetListContainer;

  @NonNull
  public final ShapeableImageView imgBadge;

  @NonNull
  public final ShapeableImageView imgBanner;

  @NonNull
  public final ShapeableImageView imgInter;

  @NonNull
  public final ShapeableImageView imgNative;

  @NonNull
  public final ShapeableImageView imgVip;

  /**
   * The four remove-ads rows each have a dash image and a tick image, paired by their banner,
   * custom, inter and native suffixes with the matching tv_remove_* text fields below. This class
   * only exposes them and never changes their visibility.
   */
  @NonNull
  public final ShapeableImageView ivRemoveBannerAdsDash;

  @NonNull
  public final ShapeableImageView ivRemoveBannerAdsTick;

  @NonNull
  public final ShapeableImageView ivRemoveCustomAdsDash;

  @NonNull
  public final ShapeableImageView ivRemoveCustomAdsTick;

  @NonNull
  public final ShapeableImageView ivRemoveInterAdsDash;

  @NonNull
  public final ShapeableImageView ivRemoveInterAdsTick;

  @NonNull
  public final ShapeableImageView ivRemoveNativeAdsDash;

  @NonNull
  public final ShapeableImageView ivRemoveNativeAdsTick;

  /**
   * Exposed as found; nothing in this class sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerPlans;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvRemoveBannerAds;

  @NonNull
  public final TextView tvRemoveCustomAds;

  @NonNull
  public final TextView tvRemoveInterAds;

  @NonNull
  public final TextView tvRemoveNativeAds;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final MaterialTextView txtAutoRenew;

  @NonNull
  public final TextView txtFreeTrail;

  /**
   * Private, so bind is the only way to create an instance. It receives views that bind has
   * already checked for null and assigns them with no further checks.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnSetting, @NonNull MaterialButton btnSubscribe,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clRecycler,
      @NonNull ConstraintLayout clSheetListContainer, @NonNull ShapeableImageView imgBadge,
      @NonNull ShapeableImageView imgBanner, @NonNull ShapeableImageView imgInter,
      @NonNull ShapeableImageView imgNative, @NonNull ShapeableImageView imgVip,
      @NonNull ShapeableImageView ivRemoveBannerAdsDash,
      @NonNull ShapeableImageView ivRemoveBannerAdsTick,
      @NonNull ShapeableImageView ivRemoveCustomAdsDash,
      @NonNull ShapeableImageView ivRemoveCustomAdsTick,
      @NonNull ShapeableImageView ivRemoveInterAdsDash,
      @NonNull ShapeableImageView ivRemoveInterAdsTick,
      @NonNull ShapeableImageView ivRemoveNativeAdsDash,
      @NonNull ShapeableImageView ivRemoveNativeAdsTick, @NonNull RecyclerView recyclerPlans,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout toolbar, @NonNull TextView tvBasic,
      @NonNull TextView tvPro, @NonNull TextView tvRemoveBannerAds,
      @NonNull TextView tvRemoveCustomAds, @NonNull TextView tvRemoveInterAds,
      @NonNull TextView tvRemoveNativeAds, @NonNull MaterialTextView tvTerms,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull MaterialTextView txtAutoRenew,
      @NonNull TextView txtFreeTrail) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.btnSubscribe = btnSubscribe;
    this.clBottom = clBottom;
    this.clRecycler = clRecycler;
    this.clSheetListContainer = clSheetListContainer;
    this.imgBadge = imgBadge;
    this.imgBanner = imgBanner;
    this.imgInter = imgInter;
    this.imgNative = imgNative;
    this.imgVip = imgVip;
    this.ivRemoveBannerAdsDash = ivRemoveBannerAdsDash;
    this.ivRemoveBannerAdsTick = ivRemoveBannerAdsTick;
    this.ivRemoveCustomAdsDash = ivRemoveCustomAdsDash;
    this.ivRemoveCustomAdsTick = ivRemoveCustomAdsTick;
    this.ivRemoveInterAdsDash = ivRemoveInterAdsDash;
    this.ivRemoveInterAdsTick = ivRemoveInterAdsTick;
    this.ivRemoveNativeAdsDash = ivRemoveNativeAdsDash;
    this.ivRemoveNativeAdsTick = ivRemoveNativeAdsTick;
    this.recyclerPlans = recyclerPlans;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBasic = tvBasic;
    this.tvPro = tvPro;
    this.tvRemoveBannerAds = tvRemoveBannerAds;
    this.tvRemoveCustomAds = tvRemoveCustomAds;
    this.tvRemoveInterAds = tvRemoveInterAds;
    this.tvRemoveNativeAds = tvRemoveNativeAds;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.txtAutoRenew = txtAutoRenew;
    this.txtFreeTrail = txtFreeTrail;
  }

  /**
   * Returns the view bind received, so placing getRoot() in a window or parent shows the whole
   * inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the XML root's layout_* attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null because
   * it is dereferenced to add the view.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent without adding
    // the view. Attachment is done separately below so that bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView and builds the binding, or throws
   * NullPointerException naming the first absent id. It works on a tree inflated elsewhere as long
   * as that tree carries these ids with these view types.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is one shared failure exit. Any failed lookup breaks out with id still
    // holding the missing id, and only a full run reaches the return inside.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the reported one comes
      // first here. For example, if tv_pro and tv_terms are both absent, the error names tv_pro.
      id = R.id.btn_setting;
      // findChildViewById searches below the root and returns null rather than throwing when
      // nothing matches, which the check below relies on. Its generic result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead.
      ShapeableImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clRecycler;
      ConstraintLayout clRecycler = ViewBindings.findChildViewById(rootView, id);
      if (clRecycler == null) {
        break missingId;
      }

      id = R.id.cl_sheet_list_container;
      ConstraintLayout clSheetListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSheetListContainer == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      ShapeableImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgInter;
      ShapeableImageView imgInter = ViewBindings.findChildViewById(rootView, id);
      if (imgInter == null) {
        break missingId;
      }

      id = R.id.imgNative;
      ShapeableImageView imgNative = ViewBindings.findChildViewById(rootView, id);
      if (imgNative == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ShapeableImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.iv_remove_banner_ads_dash;
      ShapeableImageView ivRemoveBannerAdsDash = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBannerAdsDash == null) {
        break missingId;
      }

      id = R.id.iv_remove_banner_ads_tick;
      ShapeableImageView ivRemoveBannerAdsTick = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBannerAdsTick == null) {
        break missingId;
      }

      id = R.id.iv_remove_custom_ads_dash;
      ShapeableImageView ivRemoveCustomAdsDash = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCustomAdsDash == null) {
        break missingId;
      }

      id = R.id.iv_remove_custom_ads_tick;
      ShapeableImageView ivRemoveCustomAdsTick = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCustomAdsTick == null) {
        break missingId;
      }

      id = R.id.iv_remove_inter_ads_dash;
      ShapeableImageView ivRemoveInterAdsDash = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveInterAdsDash == null) {
        break missingId;
      }

      id = R.id.iv_remove_inter_ads_tick;
      ShapeableImageView ivRemoveInterAdsTick = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveInterAdsTick == null) {
        break missingId;
      }

      id = R.id.iv_remove_native_ads_dash;
      ShapeableImageView ivRemoveNativeAdsDash = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveNativeAdsDash == null) {
        break missingId;
      }

      id = R.id.iv_remove_native_ads_tick;
      ShapeableImageView ivRemoveNativeAdsTick = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveNativeAdsTick == null) {
        break missingId;
      }

      id = R.id.recyclerPlans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBasic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_remove_banner_ads;
      TextView tvRemoveBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveBannerAds == null) {
        break missingId;
      }

      id = R.id.tv_remove_custom_ads;
      TextView tvRemoveCustomAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCustomAds == null) {
        break missingId;
      }

      id = R.id.tv_remove_inter_ads;
      TextView tvRemoveInterAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveInterAds == null) {
        break missingId;
      }

      id = R.id.tv_remove_native_ads;
      TextView tvRemoveNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveNativeAds == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      MaterialTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.txtAutoRenew;
      MaterialTextView txtAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoRenew == null) {
        break missingId;
      }

      id = R.id.txtFreeTrail;
      TextView txtFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrail == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast of rootView happens only now,
      // so a layout with a different root type fails here after every child was found.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnSetting, btnSubscribe,
          clBottom, clRecycler, clSheetListContainer, imgBadge, imgBanner, imgInter, imgNative,
          imgVip, ivRemoveBannerAdsDash, ivRemoveBannerAdsTick, ivRemoveCustomAdsDash,
          ivRemoveCustomAdsTick, ivRemoveInterAdsDash, ivRemoveInterAdsTick, ivRemoveNativeAdsDash,
          ivRemoveNativeAdsTick, recyclerPlans, scrollView, toolbar, tvBasic, tvPro,
          tvRemoveBannerAds, tvRemoveCustomAds, tvRemoveInterAds, tvRemoveNativeAds, tvTerms,
          tvTitle, tvTitle2, txtAutoRenew, txtFreeTrail);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the full
    // package:type/entry name. An absent tv_pro therefore gives a message ending in :id/tv_pro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
