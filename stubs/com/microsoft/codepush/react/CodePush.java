package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;

/** Stand-in for CodePush: its package has no modules and no view managers. */
public class CodePush {

  public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
  }

  public ReactPackage getReactPackage() {
    return new ReactPackage() {
    };
  }
}
