/*
 * Binds the permission dialog layout, so a title, a message, an image and positive and negative
 * buttons become typed fields on one object. The two inflate methods inflate the layout and hand
 * its root to bind. bind looks up each required child by id in a fixed order. It either returns a
 * complete binding or throws, so a returned instance never holds a null view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnNegative;

    @NonNull
    public final MaterialButton btnPositive;

    @NonNull
    public final ShapeableImageView ivNoData;

    @NonNull
    public final MaterialTextView tvMsg;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Only bind calls this, and only after each of the five child lookups has returned a view.
     */
    private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
                                    @NonNull ShapeableImageView ivNoData, @NonNull MaterialTextView tvMsg,
                                    @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivNoData = ivNoData;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the caller must add getRoot()
        // to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment false and then calling addView keeps the layout's own root as
        // the bound view. Inflating with attachment true would return the parent instead, so bind
        // would look in the wrong place.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        // id is set to each child's id just before that child is looked up. When a lookup returns
        // null, control leaves this block with id still naming that child.
        missingId:
        {
            id = R.id.btn_negative;
            MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative != null) {
                id = R.id.btn_positive;
                MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
                if (btnPositive != null) {
                    id = R.id.iv_no_data;
                    ShapeableImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
                    if (ivNoData != null) {
                        id = R.id.tv_msg;
                        MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
                        if (tvMsg != null) {
                            id = R.id.tv_title;
                            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // Reached only when all five lookups succeed. The root itself must
                                // be a ConstraintLayout, or this cast throws ClassCastException.
                                return new DialogPermissionBinding((ConstraintLayout) rootView, btnNegative,
                                        btnPositive, ivNoData, tvMsg, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_positive is absent, id still holds R.id.btn_positive, so the message
        // names that resource. The lookups for iv_no_data, tv_msg and tv_title are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
