/*
 * Gives typed access to the views of the activity_gif_viewer layout. An inflate overload builds
 * the view tree and passes its root to bind. Bind resolves eight required child views by id in a
 * fixed order and hands them, with the root, to the private constructor. If any child is missing,
 * binding stops with a NullPointerException naming that id, so this class and the layout must be
 * kept in step.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class ActivityGifViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final MaterialTextView txtNoImages;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityGifViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flAdMobBanner,
      @NonNull ImageButton ibBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvImages, @NonNull MaterialButton save,
      @NonNull TextView tvToolbarTitle, @NonNull MaterialTextView txtNoImages) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.flAdMobBanner = flAdMobBanner;
    this.ibBack = ibBack;
    this.progressBar = progressBar;
    this.rvImages = rvImages;
    this.save = save;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtNoImages = txtNoImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against a
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root. Attaching happens in the addView below instead, and a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_gif_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow field order, so if both this view and a later one such as rv_images are
      // absent, the exception names cl_toolbar.
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_no_images;
      MaterialTextView txtNoImages = ViewBindings.findChildViewById(rootView, id);
      if (txtNoImages == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout to match getRoot. Any other root type throws
      // ClassCastException here, even after all the children were found.
      return new ActivityGifViewerBinding((ConstraintLayout) rootView, clToolbar, flAdMobBanner,
          ibBack, progressBar, rvImages, save, tvToolbarTitle, txtNoImages);
    }
    // getResourceName turns the numeric id left from the failed step into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
