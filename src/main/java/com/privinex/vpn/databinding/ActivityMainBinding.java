/*
 * View binding for the main activity layout. It holds the root ConstraintLayout and the
 * FrameLayout that serves as the fragment container, and getRoot returns the stored root.
 */
package com.privinex.vpn.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public ActivityMainBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
