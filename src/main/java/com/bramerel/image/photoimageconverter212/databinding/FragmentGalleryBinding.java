/*
 * Collects the views of the fragment_gallery layout into final fields: back, camera and option
 * buttons in a toolbar container, a spinner, a photo RecyclerView, a progress indicator and a
 * banner container. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the eight children by id in a fixed order and either returns a complete binding or
 * throws, naming the first missing view. The private constructor sets each field once.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bramerel.image.photoimageconverter212.R;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot; bind casts the given view to ConstraintLayout only
   * after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnOption;

  /**
   * A ConstraintLayout nested under the root, separate from rootView although both share the type.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final Spinner spinner;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCamera,
      @NonNull MaterialButton btnOption, @NonNull ConstraintLayout clToolbar,
      @NonNull FrameLayout flAdMobBanner, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView rvPhotos, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnOption = btnOption;
    this.clToolbar = clToolbar;
    this.flAdMobBanner = flAdMobBanner;
    this.progressBar = progressBar;
    this.rvPhotos = rvPhotos;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, because inflate with attachToParent true would return the
    // parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_option and spinner are both absent, the lookups stop at btn_option, so the
   * message names it and spinner is never searched for.
   */
  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      MaterialButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_option;
      MaterialButton btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, and only once all eight children
      // were found.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, btnBack, btnCamera, btnOption,
          clToolbar, flAdMobBanner, progressBar, rvPhotos, spinner);
    }
    // Reached only on a missing view, so bind never returns null or a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
