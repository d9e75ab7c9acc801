/*
 * Connects the home fragment to Hilt. It builds a fragment component lazily, wraps the fragment's
 * context and layout inflater so they carry that component, and runs the injection step once on
 * attach. Its view model factory lets HiltViewModelFactory build ServersViewModel through a view
 * model component assembled from the activity's singleton and retained components, and passes
 * every other view model to the default factory. componentContext, requiresContextWrapper and
 * injected are set on the first attach and read by later calls.
 */
package com.privinex.vpn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentHolder;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import di.ActivityComponentImpl;
import di.ActivityRetainedComponentImpl;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;
import di.ViewModelComponentBuilderImpl;

import entrypoint.ViewModelFactoryEntryPoint;

import java.util.Collections;
import java.util.Set;

import ui.HomeFragmentInjector;

public abstract class Hilt_HomeFragment extends Fragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean requiresContextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock with a volatile field, so concurrent callers share a
    // single FragmentComponentManager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initComponentContext() {
    // The wrapper and the flag are created only once, from the base context present at the first
    // call, so later calls keep the context from the first attach.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      requiresContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null and this returns null. If
    // isFragmentGetContextFixDisabled returned true during init, the wrapper from the earlier
    // attach is returned instead, even after detach.
    if (super.getContext() == null && !requiresContextWrapper) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
    ActivityComponentImpl activityComponent =
        ((FragmentComponentImpl) EntryPoints.get(this, ViewModelFactoryEntryPoint.class)).activityComponent;
    activityComponent.getClass();
    // Hilt builds only the view model with this key; every other class goes to delegateFactory.
    // The getClass calls serve as null checks.
    Set set = Collections.singleton("com.privinex.vpn.viewmodel.ServersViewModel");
    ActivityRetainedComponentImpl activityRetainedComponent = activityComponent.activityRetainedComponent;
    SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
    ViewModelComponentBuilderImpl viewModelComponentBuilder =
        new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    getArguments();
    delegateFactory.getClass();
    return new HiltViewModelFactory(set, delegateFactory, viewModelComponentBuilder);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Both onAttach overloads can run for one attach, because Fragment.onAttach(Context) calls
    // onAttach(Activity) when it has a host activity, so the flag keeps injection to one pass. The
    // cast throws if the component is not a HomeFragmentInjector.
    if (!injected) {
      injected = true;
      HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper linked to the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = componentContext;
    boolean sameActivity = true;
    // A component context left from an earlier attach must unwrap to this same Activity; otherwise
    // checkState throws IllegalStateException, because the component was built for the first host.
    if (wrapper != null) {
      // Unwrap down to the Activity the component context was created for
      while (wrapper instanceof ContextWrapper && !(wrapper instanceof Activity)) {
        wrapper = ((ContextWrapper) wrapper).getBaseContext();
      }
      sameActivity = wrapper == activity;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
      injector.getClass();
    }
  }
}
