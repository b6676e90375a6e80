/*
 * Binds the start-convert-photo dialog layout. It exposes an input field, a checkbox, OK and
 * cancel buttons, an indeterminate progress bar with a title, and the LinearLayout and
 * ConstraintLayout that hold them. Callers either inflate the layout through the inflate methods
 * or hand an already inflated root to bind. bind resolves eight children in a fixed order and
 * builds an instance only when each one is found. Otherwise it throws, naming the first id it
 * could not find. The object only stores references and changes no view state.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bramerel.image.photoimageconverter212.R;

public final class DialogStartConvertPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkboxSameFIleNameInPut;

    @NonNull
    public final EditText edtStartConvertPhoto;

    @NonNull
    public final ProgressBar indeterminateBar;

    /**
     * Both containers are looked up by id among the root's descendants, while the root itself is
     * reached only through getRoot().
     */
    @NonNull
    public final LinearLayout mainDialogView;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TextView tvProgressTitle;

    @NonNull
    public final MaterialButton txtCancelStartConvertPhoto;

    @NonNull
    public final MaterialButton txtOkStartConvertPhoto;

    /**
     * Private, and every argument arrives non-null because bind checks each lookup before calling
     * it.
     */
    private DialogStartConvertPhotoBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull CheckBox checkboxSameFIleNameInPut, @NonNull EditText edtStartConvertPhoto,
                                           @NonNull ProgressBar indeterminateBar, @NonNull LinearLayout mainDialogView,
                                           @NonNull ConstraintLayout progressLayout, @NonNull TextView tvProgressTitle,
                                           @NonNull MaterialButton txtCancelStartConvertPhoto,
                                           @NonNull MaterialButton txtOkStartConvertPhoto) {
        this.rootView = rootView;
        this.checkboxSameFIleNameInPut = checkboxSameFIleNameInPut;
        this.edtStartConvertPhoto = edtStartConvertPhoto;
        this.indeterminateBar = indeterminateBar;
        this.mainDialogView = mainDialogView;
        this.progressLayout = progressLayout;
        this.tvProgressTitle = tvProgressTitle;
        this.txtCancelStartConvertPhoto = txtCancelStartConvertPhoto;
        this.txtOkStartConvertPhoto = txtOkStartConvertPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStartConvertPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attachment, so the returned root is detached and gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStartConvertPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is done separately, so the binding always
        // wraps the layout's root rather than the parent. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.dialog_start_convert_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStartConvertPhotoBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block with nested checks: a null at any depth falls through to the code after
        // the block while id still holds the id that failed.
        missingId:
        {
            // The lookups run in this order, so when several ids are absent only the first one in
            // this sequence is reported.
            id = R.id.checkboxSameFIleNameInPut;
            CheckBox checkboxSameFIleNameInPut = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSameFIleNameInPut != null) {
                id = R.id.edt_StartConvertPhoto;
                EditText edtStartConvertPhoto = ViewBindings.findChildViewById(rootView, id);
                if (edtStartConvertPhoto != null) {
                    id = R.id.indeterminateBar;
                    ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
                    if (indeterminateBar != null) {
                        id = R.id.main_dialog_view;
                        LinearLayout mainDialogView = ViewBindings.findChildViewById(rootView, id);
                        if (mainDialogView != null) {
                            id = R.id.progress_layout;
                            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
                            if (progressLayout != null) {
                                id = R.id.tv_progress_title;
                                TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvProgressTitle != null) {
                                    id = R.id.txt_CancelStartConvertPhoto;
                                    MaterialButton txtCancelStartConvertPhoto = ViewBindings.findChildViewById(rootView, id);
                                    if (txtCancelStartConvertPhoto != null) {
                                        id = R.id.txt_OkStartConvertPhoto;
                                        MaterialButton txtOkStartConvertPhoto = ViewBindings.findChildViewById(rootView, id);
                                        if (txtOkStartConvertPhoto != null) {
                                            // Reached only when all eight views were found. A root
                                            // that is not a ConstraintLayout throws
                                            // ClassCastException here rather than the
                                            // NullPointerException below.
                                            return new DialogStartConvertPhotoBinding((ConstraintLayout) rootView,
                                                    checkboxSameFIleNameInPut, edtStartConvertPhoto, indeterminateBar,
                                                    mainDialogView, progressLayout, tvProgressTitle,
                                                    txtCancelStartConvertPhoto, txtOkStartConvertPhoto);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a failure at the third lookup reports the indeterminateBar resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as an exception, so a caller of bind or inflate never receives a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
