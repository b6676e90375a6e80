/*
 * Collects the views of the fragment_my_photos layout: a ConstraintLayout root holding a banner
 * container, a RecyclerView of saved photos, a toolbar and a text view for when there are no
 * images. inflate builds the view tree and hands its root to bind. bind finds the four children by
 * id in order and builds the binding only if all of them exist.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class FragmentMyPhotosBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final RecyclerView rvSavedPhotos;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView txtNoImages;

  /**
   * Only bind constructs this, once all four lookups have returned views.
   */
  private FragmentMyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdMobBanner, @NonNull RecyclerView rvSavedPhotos,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView txtNoImages) {
    this.rootView = rootView;
    this.flAdMobBanner = flAdMobBanner;
    this.rvSavedPhotos = rvSavedPhotos;
    this.toolbar = toolbar;
    this.txtNoImages = txtNoImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_my_photos, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if rv_saved_photos is absent, the lookups stop at the second id; toolbar and
   * txt_no_images are not checked, and the message names rv_saved_photos.
   */
  @NonNull
  public static FragmentMyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.rv_saved_photos;
      RecyclerView rvSavedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedPhotos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_no_images;
      MaterialTextView txtNoImages = ViewBindings.findChildViewById(rootView, id);
      if (txtNoImages == null) {
        break missingId;
      }

      // The cast runs last, so a non-ConstraintLayout root throws ClassCastException only when
      // every child was present.
      return new FragmentMyPhotosBinding((ConstraintLayout) rootView, flAdMobBanner, rvSavedPhotos,
          toolbar, txtNoImages);
    }
    // The message carries the full resource name, for example
    // "com.bramerel.image.photoimageconverter212:id/txt_no_images".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
