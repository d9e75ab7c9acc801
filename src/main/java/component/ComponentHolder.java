package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds a generated component: the application, the activity and the Hilt_ fragments. Hilt's own
 * code reaches the component through it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
