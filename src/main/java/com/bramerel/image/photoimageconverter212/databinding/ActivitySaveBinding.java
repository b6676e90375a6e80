/*
 * Wraps the activity_save layout under a ScrollView root: one FrameLayout, four
 * ShapeableImageViews, a LinearLayout and a toolbar. Inflate builds the tree, and bind resolves
 * these seven children by id in field order, then hands them with the root to the private
 * constructor. If a child is missing, bind throws NullPointerException naming the first missing
 * id.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramerel.image.photoimageconverter212.R;

public final class ActivitySaveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flAdMob;

  @NonNull
  public final ShapeableImageView ivHome;

  @NonNull
  public final ShapeableImageView ivInitial;

  @NonNull
  public final ShapeableImageView ivRate;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final LinearLayout lnrSave;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; each argument has passed a null check in bind, so the public fields can be read
   * without null tests.
   */
  private ActivitySaveBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAdMob,
      @NonNull ShapeableImageView ivHome, @NonNull ShapeableImageView ivInitial,
      @NonNull ShapeableImageView ivRate, @NonNull ShapeableImageView ivShare,
      @NonNull LinearLayout lnrSave, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.flAdMob = flAdMob;
    this.ivHome = ivHome;
    this.ivInitial = ivInitial;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.lnrSave = lnrSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the ScrollView root itself. Attaching,
    // when requested, is the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ShapeableImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_initial;
      // A view with id iv_initial whose class is not ShapeableImageView fails the generic lookup's
      // cast with ClassCastException before reaching the null check.
      ShapeableImageView ivInitial = ViewBindings.findChildViewById(rootView, id);
      if (ivInitial == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ShapeableImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ShapeableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lnr_save;
      LinearLayout lnrSave = ViewBindings.findChildViewById(rootView, id);
      if (lnrSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout's root element to be a ScrollView; any other
      // root throws ClassCastException.
      return new ActivitySaveBinding((ScrollView) rootView, flAdMob, ivHome, ivInitial, ivRate,
          ivShare, lnrSave, toolbar);
    }
    // If only lnr_save is absent, id still holds its value here, and the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
