package com.remobile.camera;

import android.app.Activity;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RCTCameraPackage: no modules, no view managers. */
public class RCTCameraPackage implements ReactPackage {

  public RCTCameraPackage(Activity activity) {
  }
}
