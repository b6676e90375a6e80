/*
 * Collects the views of the fragment_pdf_files layout: a ConstraintLayout root holding a banner
 * container, a file RecyclerView, a toolbar and a text view for when there are no files. inflate
 * inflates the layout and passes its root to bind. bind finds the four children by id in a fixed
 * order and throws on the first one missing.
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

public final class FragmentPdfFilesBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView txtNoFiles;

  /**
   * Private, so bind, which checks every view for null first, is the only way to build an
   * instance.
   */
  private FragmentPdfFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdMobBanner, @NonNull RecyclerView rvFiles,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView txtNoFiles) {
    this.rootView = rootView;
    this.flAdMobBanner = flAdMobBanner;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
    this.txtNoFiles = txtNoFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching through inflate would return the parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_pdf_files, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only txt_no_files is missing, the first three lookups succeed and the fourth ends
   * the block, so the message names txt_no_files.
   */
  @NonNull
  public static FragmentPdfFilesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_no_files;
      MaterialTextView txtNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFiles == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a missing child is always reported before a wrong
      // root type.
      return new FragmentPdfFilesBinding((ConstraintLayout) rootView, flAdMobBanner, rvFiles,
          toolbar, txtNoFiles);
    }
    // The name comes in package:type/entry form, ending in id/ followed by the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
