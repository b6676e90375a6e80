/*
 * Binds the views of the activity_pdf_save layout, whose root is a ScrollView rather than a
 * ConstraintLayout. Inflate builds the tree, and bind resolves seven required children in field
 * order and hands them, with the root, to the private constructor. If a child cannot be found,
 * bind throws NullPointerException naming the first such id. Four of the fields share the
 * ShapeableImageView type and differ only by id.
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

public final class ActivityPdfSaveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flAdMob;

  @NonNull
  public final ShapeableImageView ivRate;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivView;

  @NonNull
  public final LinearLayout lnrSave;

  @NonNull
  public final ShapeableImageView pdfViewer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPdfSaveBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAdMob,
      @NonNull ShapeableImageView ivRate, @NonNull ShapeableImageView ivShare,
      @NonNull ShapeableImageView ivView, @NonNull LinearLayout lnrSave,
      @NonNull ShapeableImageView pdfViewer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.flAdMob = flAdMob;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.ivView = ivView;
    this.lnrSave = lnrSave;
    this.pdfViewer = pdfViewer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning parent in place of the ScrollView root.
    // Attaching, when asked for, is done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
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

      id = R.id.iv_view;
      ShapeableImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.lnr_save;
      LinearLayout lnrSave = ViewBindings.findChildViewById(rootView, id);
      if (lnrSave == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      // The lookup is generic, so a view with id pdf_viewer that is not a ShapeableImageView
      // throws ClassCastException on assignment instead of being treated as missing.
      ShapeableImageView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout's root element to be a ScrollView; otherwise
      // ClassCastException is thrown after all the children were found.
      return new ActivityPdfSaveBinding((ScrollView) rootView, flAdMob, ivRate, ivShare, ivView,
          lnrSave, pdfViewer, toolbar);
    }
    // The message carries the full resource name of id. For example, if only the toolbar is
    // missing, id still holds the toolbar id, since that is the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
