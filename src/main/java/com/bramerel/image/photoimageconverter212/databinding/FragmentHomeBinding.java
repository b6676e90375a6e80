/*
 * Collects the views of the fragment_home layout into final fields: an app logo, gallery,
 * PDF-files and photos buttons, a toolbar, a ScrollView, an ad container with its title text, and
 * a cross-promotion image. The root is a ConstraintLayout, and the ScrollView is one of its
 * children held in its own field. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up all nine children by id in order and throws on the first one missing.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramerel.image.photoimageconverter212.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is a ConstraintLayout, not the ScrollView held in
   * scrollView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appLogo;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final MaterialButton btnPdfFiles;

  @NonNull
  public final MaterialButton btnPhotos;

  @NonNull
  public final FrameLayout flAdMob;

  /**
   * ivCrossPromotion and tvAdTitle use the platform ImageView and TextView types rather than
   * Material ones.
   */
  @NonNull
  public final ImageView ivCrossPromotion;

  /**
   * A ScrollView found beneath the root and distinct from it, so scrolling content is reached
   * through this field, not through getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appLogo, @NonNull MaterialButton btnGallery,
      @NonNull MaterialButton btnPdfFiles, @NonNull MaterialButton btnPhotos,
      @NonNull FrameLayout flAdMob, @NonNull ImageView ivCrossPromotion,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnGallery = btnGallery;
    this.btnPdfFiles = btnPdfFiles;
    this.btnPhotos = btnPhotos;
    this.flAdMob = flAdMob;
    this.ivCrossPromotion = ivCrossPromotion;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is in no hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching through inflate would return the parent rather
    // than the layout root bind expects; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking fl_ad_mob but holding every other view fails at the fifth lookup.
   * The message then names fl_ad_mob, and the last four ids are never searched for.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.app_logo;
      ShapeableImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_pdf_files;
      MaterialButton btnPdfFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfFiles == null) {
        break missingId;
      }

      id = R.id.btn_photos;
      MaterialButton btnPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotos == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
        break missingId;
      }

      id = R.id.iv_cross_promotion;
      ImageView ivCrossPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossPromotion == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appLogo, btnGallery, btnPdfFiles,
          btnPhotos, flAdMob, ivCrossPromotion, scrollView, toolbar, tvAdTitle);
    }
    // Reached only when a lookup failed; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
