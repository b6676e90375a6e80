/*
 * Binds R.layout.dialog_internet, exposing three MaterialTextView children as typed fields.
 * inflate hands the new tree to bind, which looks each child up in order and throws on the first
 * missing id.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class DialogInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final MaterialTextView tvSizeCompressed;

  @NonNull
  public final MaterialTextView tvWow;

  private DialogInternetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnOk,
      @NonNull MaterialTextView tvSizeCompressed, @NonNull MaterialTextView tvWow) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvSizeCompressed = tvSizeCompressed;
    this.tvWow = tvWow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so bind receives the dialog layout's own root. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if btn_ok and tv_wow are both missing, the error names btn_ok.
      id = R.id.btn_ok;
      MaterialTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_size_compressed;
      MaterialTextView tvSizeCompressed = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCompressed == null) {
        break missingId;
      }

      id = R.id.tv_wow;
      MaterialTextView tvWow = ViewBindings.findChildViewById(rootView, id);
      if (tvWow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups pass, so a different
      // root type fails here with ClassCastException rather than a missing-id error.
      return new DialogInternetBinding((ConstraintLayout) rootView, btnOk, tvSizeCompressed, tvWow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
