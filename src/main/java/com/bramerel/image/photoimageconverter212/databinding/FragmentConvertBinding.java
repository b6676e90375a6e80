/*
 * Collects the views of the fragment_convert layout into one object of final fields, so callers
 * reach each widget without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up every required child by id in a fixed order and builds the
 * object only when all sixteen are found. The instance holds the ScrollView root, returned by
 * getRoot, and the sixteen child views, and none of them change after construction.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class FragmentConvertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the layout root typed as
   * ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnConvert;

  @NonNull
  public final ShapeableImageView ivInitial;

  @NonNull
  public final ConstraintLayout lnlFirstRow;

  @NonNull
  public final MaterialCardView mcvFormat;

  @NonNull
  public final MaterialCardView mcvResize;

  /**
   * The five format radio buttons mix types: jpg is a MaterialRadioButton while bmp, gif, pdf and
   * png are AppCompatRadioButton. MaterialRadioButton extends AppCompatRadioButton, so code
   * treating all five alike can use AppCompatRadioButton.
   */
  @NonNull
  public final AppCompatRadioButton radioBmp;

  @NonNull
  public final AppCompatRadioButton radioGif;

  @NonNull
  public final MaterialRadioButton radioJpg;

  @NonNull
  public final AppCompatRadioButton radioPdf;

  @NonNull
  public final AppCompatRadioButton radioPng;

  @NonNull
  public final SeekBar seekBarResizePhoto;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView txtConvert;

  @NonNull
  public final MaterialTextView txtResize;

  @NonNull
  public final MaterialTextView txtResizeNumber;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentConvertBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnConvert,
      @NonNull ShapeableImageView ivInitial, @NonNull ConstraintLayout lnlFirstRow,
      @NonNull MaterialCardView mcvFormat, @NonNull MaterialCardView mcvResize,
      @NonNull AppCompatRadioButton radioBmp, @NonNull AppCompatRadioButton radioGif,
      @NonNull MaterialRadioButton radioJpg, @NonNull AppCompatRadioButton radioPdf,
      @NonNull AppCompatRadioButton radioPng, @NonNull SeekBar seekBarResizePhoto,
      @NonNull View tempView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView txtConvert, @NonNull MaterialTextView txtResize,
      @NonNull MaterialTextView txtResizeNumber) {
    this.rootView = rootView;
    this.btnConvert = btnConvert;
    this.ivInitial = ivInitial;
    this.lnlFirstRow = lnlFirstRow;
    this.mcvFormat = mcvFormat;
    this.mcvResize = mcvResize;
    this.radioBmp = radioBmp;
    this.radioGif = radioGif;
    this.radioJpg = radioJpg;
    this.radioPdf = radioPdf;
    this.radioPng = radioPng;
    this.seekBarResizePhoto = seekBarResizePhoto;
    this.tempView = tempView;
    this.toolbar = toolbar;
    this.txtConvert = txtConvert;
    this.txtResize = txtResize;
    this.txtResizeNumber = txtResizeNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater.inflate
    // returns the parent instead of the layout root when asked to attach. Passing the parent still
    // gives the root layout parameters from it, and bind receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the declared order and stop at the first null. Example: if both iv_initial and
   * txt_resize are absent, the loop of checks ends at the second lookup, and the exception names
   * only iv_initial.
   */
  @NonNull
  public static FragmentConvertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_convert;
      MaterialButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.iv_initial;
      ShapeableImageView ivInitial = ViewBindings.findChildViewById(rootView, id);
      if (ivInitial == null) {
        break missingId;
      }

      id = R.id.lnl_first_row;
      ConstraintLayout lnlFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (lnlFirstRow == null) {
        break missingId;
      }

      id = R.id.mcv_format;
      MaterialCardView mcvFormat = ViewBindings.findChildViewById(rootView, id);
      if (mcvFormat == null) {
        break missingId;
      }

      id = R.id.mcv_resize;
      MaterialCardView mcvResize = ViewBindings.findChildViewById(rootView, id);
      if (mcvResize == null) {
        break missingId;
      }

      id = R.id.radio_bmp;
      AppCompatRadioButton radioBmp = ViewBindings.findChildViewById(rootView, id);
      if (radioBmp == null) {
        break missingId;
      }

      id = R.id.radio_gif;
      AppCompatRadioButton radioGif = ViewBindings.findChildViewById(rootView, id);
      if (radioGif == null) {
        break missingId;
      }

      id = R.id.radio_jpg;
      MaterialRadioButton radioJpg = ViewBindings.findChildViewById(rootView, id);
      if (radioJpg == null) {
        break missingId;
      }

      id = R.id.radio_pdf;
      AppCompatRadioButton radioPdf = ViewBindings.findChildViewById(rootView, id);
      if (radioPdf == null) {
        break missingId;
      }

      id = R.id.radio_png;
      AppCompatRadioButton radioPng = ViewBindings.findChildViewById(rootView, id);
      if (radioPng == null) {
        break missingId;
      }

      id = R.id.seekBarResizePhoto;
      SeekBar seekBarResizePhoto = ViewBindings.findChildViewById(rootView, id);
      if (seekBarResizePhoto == null) {
        break missingId;
      }

      id = R.id.temp_view;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_convert;
      MaterialTextView txtConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtConvert == null) {
        break missingId;
      }

      id = R.id.txt_resize;
      MaterialTextView txtResize = ViewBindings.findChildViewById(rootView, id);
      if (txtResize == null) {
        break missingId;
      }

      id = R.id.txt_resize_number;
      MaterialTextView txtResizeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtResizeNumber == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed. A missing child is therefore
      // reported before a wrong root type; a root that is not a ScrollView throws
      // ClassCastException only when every child was found.
      return new FragmentConvertBinding((ScrollView) rootView, btnConvert, ivInitial, lnlFirstRow,
          mcvFormat, mcvResize, radioBmp, radioGif, radioJpg, radioPdf, radioPng,
          seekBarResizePhoto, tempView, toolbar, txtConvert, txtResize, txtResizeNumber);
    }
    // getResourceName gives the full "package:type/entry" form. A missing button yields
    // "com.bramerel.image.photoimageconverter212:id/btn_convert".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
