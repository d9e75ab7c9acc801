/*
 * Starts the app: builds the activity component from the application's singleton component,
 * inflates the main layout into a binding and, on a fresh start only, puts a home fragment into
 * the container. A new activity component and retained component are made on each onCreate, so a
 * recreated activity gets new ones while the singleton component and its database are shared.
 */
package com.privinex.vpn;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.privinex.vpn.databinding.ActivityMainBinding;
import com.privinex.vpn.fragment.HomeFragment;

import component.ComponentHolder;

import di.ActivityComponentImpl;
import di.ActivityRetainedComponentImpl;
import di.SingletonComponentImpl;

/**
 * The launcher: keeps the activity component and shows home in the fragment container.
 */
public class MainActivity extends FragmentActivity implements ComponentHolder {
  public ActivityComponentImpl component;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Built before super.onCreate, which attaches restored fragments that ask for it
    SingletonComponentImpl singletonComponent = ((App) getApplication()).component;
    component = new ActivityComponentImpl(singletonComponent, new ActivityRetainedComponentImpl(singletonComponent));
    super.onCreate(savedInstanceState);
    // Inflated with no parent; setContentView then attaches the root.
    View root = getLayoutInflater().inflate(R.layout.activity_main, null);
    ActivityMainBinding binding = new ActivityMainBinding((ConstraintLayout) root, root.findViewById(R.id.fragment_container));
    setContentView(binding.getRoot());
    // After recreation the fragment manager restores the shown fragment itself, so adding home
    // again would stack a second one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), new HomeFragment()).commit();
    }
  }

  @Override
  public Object generatedComponent() {
    return component;
  }
}
