/*
 * Carries the singleton component for the activity-retained scope; nothing else is bound here, and
 * MainActivity makes a new one with each activity component.
 */
package di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent {
  public final SingletonComponentImpl singletonComponent;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
