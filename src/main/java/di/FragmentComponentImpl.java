/*
 * Keeps only the activity component it was built from and answers the Hilt_ fragments' casts to
 * the injector and entry-point interfaces, which declare no methods.
 */
package di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import entrypoint.ViewModelFactoryEntryPoint;

import ui.HomeFragmentInjector;
import ui.ServersFragmentInjector;

public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    ViewModelFactoryEntryPoint, HomeFragmentInjector, ServersFragmentInjector {
  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
    this.activityComponent = activityComponent;
  }
}
