/*
 * Binds the converted-file dialog layout, whose root is a CardView. It exposes yes and no buttons,
 * two plain divider views, a FrameLayout container, and four MaterialTextViews with the ids
 * toolbar, tv_title, tv_path_title and tv_path. The inflate methods inflate the layout and hand
 * the root to bind. bind checks nine children in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException that names the first id it could not find.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class DialogViewConvertedFileBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btnNo;

    @NonNull
    public final MaterialButton btnYes;

    /**
     * Held as plain View, so bind checks only that a view with each id exists. Any view type under
     * these ids is accepted without a cast.
     */
    @NonNull
    public final View buttonLineH;

    @NonNull
    public final View buttonLineV;

    /**
     * Held as FrameLayout, so callers can add child views to it. The binding itself adds none.
     */
    @NonNull
    public final FrameLayout flNative;

    @NonNull
    public final MaterialTextView toolbar;

    @NonNull
    public final MaterialTextView tvPath;

    @NonNull
    public final MaterialTextView tvPathTitle;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Private, and reached only from bind after all nine lookups have succeeded, so no field is
     * ever null.
     */
    private DialogViewConvertedFileBinding(@NonNull CardView rootView, @NonNull MaterialButton btnNo,
                                           @NonNull MaterialButton btnYes, @NonNull View buttonLineH,
                                           @NonNull View buttonLineV, @NonNull FrameLayout flNative,
                                           @NonNull MaterialTextView toolbar, @NonNull MaterialTextView tvPath,
                                           @NonNull MaterialTextView tvPathTitle, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.buttonLineH = buttonLineH;
        this.buttonLineV = buttonLineV;
        this.flNative = flNative;
        this.toolbar = toolbar;
        this.tvPath = tvPath;
        this.tvPathTitle = tvPathTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewConvertedFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place getRoot() in a
        // dialog or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogViewConvertedFileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. addView below attaches it, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_view_converted_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogViewConvertedFileBinding bind(@NonNull View rootView) {
        int id;
        // Nested checks inside a labeled block: when any lookup returns null, control skips to
        // after the block with id holding that child's id.
        missingId:
        {
            id = R.id.btn_no;
            MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo != null) {
                id = R.id.btn_yes;
                MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
                if (btnYes != null) {
                    id = R.id.button_line_h;
                    View buttonLineH = ViewBindings.findChildViewById(rootView, id);
                    if (buttonLineH != null) {
                        id = R.id.button_line_v;
                        View buttonLineV = ViewBindings.findChildViewById(rootView, id);
                        if (buttonLineV != null) {
                            id = R.id.flNative;
                            FrameLayout flNative = ViewBindings.findChildViewById(rootView, id);
                            if (flNative != null) {
                                // Typed lookups such as this one throw ClassCastException at the
                                // assignment if the view under the id is of another type, before
                                // the null check runs.
                                id = R.id.toolbar;
                                MaterialTextView toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = R.id.tv_path;
                                    MaterialTextView tvPath = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPath != null) {
                                        id = R.id.tv_path_title;
                                        MaterialTextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPathTitle != null) {
                                            id = R.id.tv_title;
                                            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                // Reached only when all nine views were found. The
                                                // root must be a CardView, or this cast throws
                                                // ClassCastException.
                                                return new DialogViewConvertedFileBinding((CardView) rootView, btnNo,
                                                        btnYes, buttonLineH, buttonLineV, flNative, toolbar, tvPath,
                                                        tvPathTitle, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric id of the first failed lookup to its resource name. For example, an
        // absent flNative view is reported as flNative, and the later lookups for toolbar and the
        // text views are never made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
