package com.bumptech.glide;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt calls of the Hilt_ fragments, handed on to Hilt's own code.
 */
public final class e_2 {
  // The entry point of a component, or of the component that a holder keeps
  public static Object o(Class entryPoint, Object component) {
    return EntryPoints.get(component, entryPoint);
  }

  // Throws IllegalStateException with the message when the state does not hold
  public static void j(boolean state, String message) {
    Preconditions.checkState(state, message);
  }
}
