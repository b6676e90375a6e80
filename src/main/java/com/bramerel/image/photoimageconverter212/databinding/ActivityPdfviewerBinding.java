/*
 * Resolves the views of the activity_pdfviewer layout, including a ZoomableRecyclerView from
 * another package that is stored as pager. Inflate builds the tree, and bind finds six required
 * children by id in field order, then passes them with the ConstraintLayout root to the private
 * constructor. The first id that cannot be found is reported by name in a NullPointerException.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;
import com.word.reader.ui.ZoomableRecyclerView;

public final class ActivityPdfviewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ZoomableRecyclerView pager;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final MaterialTextView txtCurrentTotal;

  private ActivityPdfviewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibShare, @NonNull ZoomableRecyclerView pager,
      @NonNull TextView tvToolbarTitle, @NonNull MaterialTextView txtCurrentTotal) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ibBack = ibBack;
    this.ibShare = ibShare;
    this.pager = pager;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtCurrentTotal = txtCurrentTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves attaching the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdfviewer, parent, false);
    // attachToParent is acted on here rather than passed to the inflater, so the method can still
    // bind the layout root. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.pager;
      // The field type comes from the generic lookup, so a view with id pager of any other class
      // throws ClassCastException rather than counting as missing.
      ZoomableRecyclerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtCurrentTotal;
      MaterialTextView txtCurrentTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTotal == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must still be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityPdfviewerBinding((ConstraintLayout) rootView, clToolbar, ibBack, ibShare,
          pager, tvToolbarTitle, txtCurrentTotal);
    }
    // getResourceName expands the id kept from the failed step, so if only txtCurrentTotal is
    // absent, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
