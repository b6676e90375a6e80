/*
 * Wraps the loader dialog layout so callers reach its root and its Lottie animation view through
 * typed fields instead of repeated lookups. Both inflate methods inflate the layout and pass the
 * result to bind. Callers can also call bind directly on a view already inflated from that layout.
 * bind finds each child once and returns an object that only holds those references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bramerel.image.photoimageconverter212.R;

public final class DialogLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView activityOverlayGuideLav;

    @NonNull
    public final ConstraintLayout overlayRoot;

    /**
     * Private, so every instance comes from bind, which has already checked the animation view.
     * rootView and overlayRoot receive the same object.
     */
    private DialogLoaderBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LottieAnimationView activityOverlayGuideLav,
                                @NonNull ConstraintLayout overlayRoot) {
        this.rootView = rootView;
        this.activityOverlayGuideLav = activityOverlayGuideLav;
        this.overlayRoot = overlayRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.activity_overlay_guide_lav;
            LottieAnimationView activityOverlayGuideLav = ViewBindings.findChildViewById(rootView, id);
            if (activityOverlayGuideLav != null) {
                // The layout root doubles as overlayRoot, so no second lookup is needed. A root
                // that is not a ConstraintLayout fails this cast with ClassCastException.
                ConstraintLayout overlayRoot = (ConstraintLayout) rootView;
                return new DialogLoaderBinding(overlayRoot, activityOverlayGuideLav, overlayRoot);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
