/*
 * Gives HiltViewModelFactory a view-model component whose map holds one provider, for
 * ServersViewModel, which is built from the singleton database's ServerDao. The saved-state handle
 * and lifecycle the factory passes in are dropped, and build returns a new component that holds
 * only the singleton component.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.privinex.vpn.viewmodel.ServersViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the component that HiltViewModelFactory asks for the fragments' Hilt view models.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  // No view model here reads its saved state or lifecycle
  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // A new component per build; the map it gives is rebuilt on each call too.
    return new ViewModelComponentImpl(singletonComponent);
  }

  public static final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final SingletonComponentImpl singletonComponent;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    // Each Hilt view model key, by class name, with its provider
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each call makes a new ServersViewModel with its own getAll LiveData; ViewModelProvider
      // keeps the one it gets for its owner.
      Provider<ViewModel> serversViewModel = () -> new ServersViewModel(singletonComponent.appDatabase.serverDao());
      // The key must equal the view model's fully qualified class name, which is how the factory
      // finds the provider; any other class gets none from this map.
      return Collections.singletonMap("com.privinex.vpn.viewmodel.ServersViewModel", serversViewModel);
    }
  }
}
