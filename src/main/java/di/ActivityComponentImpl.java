/*
 * Ties each fragment's component to the activity component that made it. The builder ignores the
 * fragment it is handed and builds a new FragmentComponentImpl holding this instance, so every
 * fragment of one activity reaches the same activity and singleton components. The retained
 * component is passed in rather than made here.
 */
package di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * MainActivity's component. FragmentComponentManager builds each Hilt_ fragment's component
 * through it.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is not kept; each build returns a fresh component anyway.
        return this;
      }

      @Override
      public FragmentComponent build() {
        return new FragmentComponentImpl(ActivityComponentImpl.this);
      }
    };
  }
}
