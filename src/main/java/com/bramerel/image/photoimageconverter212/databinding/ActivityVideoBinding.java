/*
 * Binds R.layout.activity_video, exposing a frame container, a ShapeableImageView, a SurfaceView
 * and a VideoView as typed fields alongside the root. Both inflate overloads end in bind. bind
 * takes the root as clTop, looks up four children by id, and throws NullPointerException with the
 * resource name of the first one missing.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bramerel.image.photoimageconverter212.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so clTop and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout clVideo;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final SurfaceView surfaceViewFrame;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout clVideo, @NonNull ShapeableImageView ivClose,
      @NonNull SurfaceView surfaceViewFrame, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clVideo = clVideo;
    this.ivClose = ivClose;
    this.surfaceViewFrame = surfaceViewFrame;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root, which bind then casts.
    // Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id error can be reported.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      id = R.id.cl_video;
      FrameLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.surfaceViewFrame;
      SurfaceView surfaceViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewFrame == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoBinding((ConstraintLayout) rootView, clTop, clVideo, ivClose,
          surfaceViewFrame, videoView);
    }
    // id holds the last assigned lookup id, which is the missing one. An absent surfaceViewFrame,
    // for example, yields a message ending in :id/surfaceViewFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
