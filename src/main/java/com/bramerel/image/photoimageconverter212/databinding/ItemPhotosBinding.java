/*
 * Gives typed access to the item_photos layout: a MaterialCardView root holding an image view and
 * two text views. The inflate overloads build the layout and pass its root to bind. bind finds the
 * three children by ID in a fixed order and throws naming the first one missing. Only then does
 * the private constructor run, so its fields are never null.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class ItemPhotosBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView btnExtension;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final MaterialTextView txtSize;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ItemPhotosBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnExtension, @NonNull ShapeableImageView ivThumb,
      @NonNull MaterialTextView txtSize) {
    this.rootView = rootView;
    this.btnExtension = btnExtension;
    this.ivThumb = ivThumb;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order btn_extension, iv_thumb, txt_size decides which ID is reported: if iv_thumb
      // and txt_size are both absent, the message names iv_thumb.
      id = R.id.btn_extension;
      MaterialTextView btnExtension = ViewBindings.findChildViewById(rootView, id);
      if (btnExtension == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.txt_size;
      MaterialTextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException for any other root type.
      return new ItemPhotosBinding((MaterialCardView) rootView, btnExtension, ivThumb, txtSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
