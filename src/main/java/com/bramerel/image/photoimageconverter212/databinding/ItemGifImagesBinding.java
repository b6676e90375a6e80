/*
 * Gives typed access to the item_gif_images layout, whose root is a MaterialCardView holding two
 * ShapeableImageViews. inflate creates the layout and defers to bind, which finds both children by
 * ID. If either is absent, bind throws with the missing view's resource name, so the private
 * constructor only ever receives non-null views.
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
import com.bramerel.image.photoimageconverter212.R;

public final class ItemGifImagesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView icSelect;

  @NonNull
  public final ShapeableImageView ivThumb;

  private ItemGifImagesBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView icSelect, @NonNull ShapeableImageView ivThumb) {
    this.rootView = rootView;
    this.icSelect = icSelect;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added to parent only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gif_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifImagesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // ic_select is checked before iv_thumb, so if both are missing the error names ic_select.
      id = R.id.ic_select;
      ShapeableImageView icSelect = ViewBindings.findChildViewById(rootView, id);
      if (icSelect == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView; it runs only
      // after both children were found.
      return new ItemGifImagesBinding((MaterialCardView) rootView, icSelect, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
