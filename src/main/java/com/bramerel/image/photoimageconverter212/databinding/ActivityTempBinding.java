/*
 * Binds the drawer-based host layout R.layout.activity_temp, giving callers typed access to its
 * drawer, navigation view, toolbar and footer containers, banner frame, cross-promotion image and
 * fragment container. Either inflate overload inflates the layout and passes the tree to bind.
 * bind finds seven children by id and takes the root itself as the drawer, throwing on the first
 * missing id.
 */
package com.bramerel.image.photoimageconverter212.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.bramerel.image.photoimageconverter212.R;

public final class ActivityTempBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialButton btnDrawer;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Same object as rootView: bind reuses the root instead of looking it up, so getRoot() and
   * drawerLayout refer to one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivCrossPromotion;

  @NonNull
  public final NavigationView navigationView;

  private ActivityTempBinding(@NonNull DrawerLayout rootView, @NonNull MaterialButton btnDrawer,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flBannerAd,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivCrossPromotion,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.btnDrawer = btnDrawer;
    this.clFooter = clFooter;
    this.clToolbar = clToolbar;
    this.drawerLayout = drawerLayout;
    this.flBannerAd = flBannerAd;
    this.fragmentContainerView = fragmentContainerView;
    this.ivCrossPromotion = ivCrossPromotion;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. bind needs
    // that root because it casts it to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_drawer;
      MaterialButton btnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawer == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      // The root is the drawer, so it is cast rather than searched for, since findChildViewById
      // only searches below the root. A root of another type throws ClassCastException here, after
      // the first three lookups have already passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_banner_ad;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_cross_promotion;
      ImageView ivCrossPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossPromotion == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityTempBinding((DrawerLayout) rootView, btnDrawer, clFooter, clToolbar,
          drawerLayout, flBannerAd, fragmentContainerView, ivCrossPromotion, navigationView);
    }
    // Reports the first missing id in lookup order. If fl_banner_ad is absent, the message ends
    // with :id/fl_banner_ad even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
