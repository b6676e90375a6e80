/*
 * Gives typed access to the layout_native_ad_mob layout, whose root is a NativeAdView from the
 * mobile ads library. It holds a media view, a rating bar, a button, an icon, text views, two
 * constraint barriers and an inner ConstraintLayout. The inflate overloads build the layout and
 * hand its root to bind, which looks up thirteen children by ID in a fixed order. bind stops at
 * the first absent child and throws a NullPointerException naming it; when all are found it passes
 * them with the root to the private constructor, so no field of a returned binding is null.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class LayoutNativeAdMobBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * barrier and barrier2 are ConstraintLayout Barrier helpers; they are required like the other
   * children, so a layout lacking either fails bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * A descendant looked up by its own ID, cl_main, not the root itself as in the item_file
   * binding.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatRatingBar rbStars;

  @NonNull
  public final MaterialTextView tvAd;

  @NonNull
  public final MaterialTextView tvAdvertiser;

  @NonNull
  public final MaterialTextView tvBody;

  @NonNull
  public final MaterialTextView tvHeadline;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvStore;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeed.
   */
  private LayoutNativeAdMobBinding(@NonNull NativeAdView rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull MaterialButton btnAction,
      @NonNull ConstraintLayout clMain, @NonNull ShapeableImageView ivIcon,
      @NonNull MediaView mediaView, @NonNull AppCompatRatingBar rbStars,
      @NonNull MaterialTextView tvAd, @NonNull MaterialTextView tvAdvertiser,
      @NonNull MaterialTextView tvBody, @NonNull MaterialTextView tvHeadline,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvStore) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.btnAction = btnAction;
    this.clMain = clMain;
    this.ivIcon = ivIcon;
    this.mediaView = mediaView;
    this.rbStars = rbStars;
    this.tvAd = tvAd;
    this.tvAdvertiser = tvAdvertiser;
    this.tvBody = tvBody;
    this.tvHeadline = tvHeadline;
    this.tvPrice = tvPrice;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdMobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the layout parameters, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdMobBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the failing ID; with
      // both tv_body and tv_price missing, tv_body is reported because it comes first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.rb_stars;
      AppCompatRatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      MaterialTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_advertiser;
      MaterialTextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      id = R.id.tv_body;
      MaterialTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      MaterialTextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_store;
      MaterialTextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // The root is cast to NativeAdView, so binding any other root type throws ClassCastException
      // even when every child is present.
      return new LayoutNativeAdMobBinding((NativeAdView) rootView, barrier, barrier2, btnAction,
          clMain, ivIcon, mediaView, rbStars, tvAd, tvAdvertiser, tvBody, tvHeadline, tvPrice,
          tvStore);
    }
    // getResourceName converts the integer ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
