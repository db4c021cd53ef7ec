package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Stand-in for React Native's ReactRootView: starting it builds the native side at once. */
public class ReactRootView extends FrameLayout {

  private ReactInstanceManager mReactInstanceManager;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle launchOptions) {
    mReactInstanceManager = reactInstanceManager;
    reactInstanceManager.createReactContext();
  }

  public ReactInstanceManager getReactInstanceManager() {
    return mReactInstanceManager;
  }
}
