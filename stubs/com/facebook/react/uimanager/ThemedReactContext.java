/*
 * Copies the application context's native modules into its own list.
 */
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

/** Stand-in for React Native's ThemedReactContext. */
public class ThemedReactContext extends ReactContext {

  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
    super(base);
    getNativeModules().addAll(reactApplicationContext.getNativeModules());
  }
}
