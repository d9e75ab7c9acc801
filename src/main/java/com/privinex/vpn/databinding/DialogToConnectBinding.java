/*
 * View binding type with no view fields, whose getRoot returns null.
 */
package com.privinex.vpn.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogToConnectBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return null;
  }

}
