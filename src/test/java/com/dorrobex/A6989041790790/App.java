/*
 * Test helpers that launch MainActivity and reach into its React Native host. start builds the
 * activity from the package's launch intent and runs it through setup. host takes the
 * ReactRootView that is the first child of the content view, and react returns that host's current
 * context, which is null once the activity is destroyed.
 */
package com.dorrobex.A6989041790790;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class App {

  public static ActivityController<MainActivity> start() {
    Context app = RuntimeEnvironment.getApplication();
    return Robolectric.buildActivity(MainActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
  }

  public static ReactInstanceManager host(MainActivity activity) {
    return ((ReactRootView) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getReactInstanceManager();
  }

  public static ReactContext react(MainActivity activity) {
    return host(activity).getCurrentReactContext();
  }

  /**
   * Picks JavaScript log lines tagged ReactNativeJS whose text begins with the event name and a
   * space, so a name that is only a prefix of another does not match.
   */
  public static List<String> events(String name) {
    return ShadowLog.getLogsForTag("ReactNativeJS").stream().map(item -> item.msg)
        .filter(msg -> msg.startsWith(name + " ")).collect(Collectors.toList());
  }
}
