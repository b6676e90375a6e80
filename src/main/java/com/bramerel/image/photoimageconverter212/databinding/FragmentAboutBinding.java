/*
 * Binds the about-screen layout: an app logo, name and version text, email and privacy-policy text
 * views, a privacy-policy container and a MaterialToolbar, all found under a ConstraintLayout
 * root. bind looks up each of the nine children in turn. A null lookup breaks out of the labeled
 * block at once, so the later lookups are skipped and the exception names that id. Unlike the
 * dialog bindings, no parameter or field here carries @NonNull or @Nullable.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.image.photoimageconverter212.R;

public final class FragmentAboutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView appLogo;

    public final ConstraintLayout cstPrivacyPolicy;

    public final MaterialTextView privacyPolicy;

    public final MaterialToolbar toolbar;

    public final MaterialTextView txtAppName;

    public final MaterialTextView txtEmail;

    public final MaterialTextView txtEmailLink;

    public final MaterialTextView txtPrivacyLink;

    public final MaterialTextView txtVersion;

    /**
     * Private, so instances come only from bind, which passes nine views it has checked for null.
     */
    private FragmentAboutBinding(ConstraintLayout rootView, ShapeableImageView appLogo,
            ConstraintLayout cstPrivacyPolicy, MaterialTextView privacyPolicy, MaterialToolbar toolbar,
            MaterialTextView txtAppName, MaterialTextView txtEmail, MaterialTextView txtEmailLink,
            MaterialTextView txtPrivacyLink, MaterialTextView txtVersion) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.cstPrivacyPolicy = cstPrivacyPolicy;
        this.privacyPolicy = privacyPolicy;
        this.toolbar = toolbar;
        this.txtAppName = txtAppName;
        this.txtEmail = txtEmail;
        this.txtEmailLink = txtEmailLink;
        this.txtPrivacyLink = txtPrivacyLink;
        this.txtVersion = txtVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root is the same view that was passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater) {
        // Equivalent to a null parent with no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching with addView keeps the layout root as the bound view
        // instead of the parent.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutBinding bind(View rootView) {
        int id;
        // Each check below breaks out of this labeled block on a null lookup, leaving id set to
        // the child that was not found.
        missingId: {
            id = R.id.app_logo;
            ShapeableImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.cst_privacy_policy;
            ConstraintLayout cstPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (cstPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Assigning to MaterialToolbar means a view of another type under this id throws
            // ClassCastException here, before the null check.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_app_name;
            MaterialTextView txtAppName = ViewBindings.findChildViewById(rootView, id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txt_email;
            MaterialTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txt_email_link;
            MaterialTextView txtEmailLink = ViewBindings.findChildViewById(rootView, id);
            if (txtEmailLink == null) {
                break missingId;
            }

            id = R.id.txt_privacy_link;
            MaterialTextView txtPrivacyLink = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyLink == null) {
                break missingId;
            }

            id = R.id.txt_version;
            MaterialTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException on this cast.
            return new FragmentAboutBinding((ConstraintLayout) rootView, appLogo, cstPrivacyPolicy, privacyPolicy,
                    toolbar, txtAppName, txtEmail, txtEmailLink, txtPrivacyLink, txtVersion);
        }
        // Example: if txt_email is absent, the txt_email resource name is reported and the lookups
        // for the email link, privacy link and version are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
