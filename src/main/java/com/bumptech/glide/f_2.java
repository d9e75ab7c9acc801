package com.bumptech.glide;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class f_2 {
  // Whether a fragment keeps its context wrapper after detach
  public static boolean s(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
