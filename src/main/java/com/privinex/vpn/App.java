/*
 * Builds the singleton component when the application starts and hands it to Hilt's code through
 * generatedComponent, which returns null before onCreate has run.
 */
package com.privinex.vpn;

import android.app.Application;

import component.ComponentHolder;

import di.SingletonComponentImpl;

public class App extends Application implements ComponentHolder {
  public SingletonComponentImpl component;

  @Override
  public void onCreate() {
    super.onCreate();
    component = new SingletonComponentImpl(this);
  }

  @Override
  public Object generatedComponent() {
    return component;
  }
}
