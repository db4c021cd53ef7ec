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

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as Android would, and reads what the React host did. */
public class App {

  public static ActivityController<MainActivity> start() {
    Context app = RuntimeEnvironment.getApplication();
    return Robolectric.buildActivity(MainActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
  }

  public static ReactContext react(MainActivity activity) {
    return host(activity).getCurrentReactContext();
  }

  public static ReactInstanceManager host(MainActivity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    return ((ReactRootView) content.getChildAt(0)).getReactInstanceManager();
  }

  /** The events of that name that modules emitted to JS, each as "name data". */
  public static List<String> events(String name) {
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
      if (item.msg.startsWith(name + " ")) {
        events.add(item.msg);
      }
    }
    return events;
  }
}
