package com.dorrobex.A6989041790790;

import android.view.*;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import server.StubServers;

/** The start: the app as Android starts it, under Robolectric (mvn -q test -Dtest=Start). */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    ShadowLog.stream = System.out;
    StubServers.start(new File("stubs/users.json"));
    MainActivity activity = App.start().get();
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
    System.out.println("screen:");
    print(activity.findViewById(android.R.id.content), "  ");
    ReactInstanceManager host = App.host(activity);
    System.out.println("native modules:");
    for (NativeModule module : host.getCurrentReactContext().getNativeModules()) {
      System.out.println("  " + module.getName() + " (" + module.getClass().getName() + ")");
    }
    System.out.println("view managers:");
    for (ViewManager manager : host.getViewManagers()) {
      System.out.println("  " + manager.getName() + " (" + manager.getClass().getName() + ")");
    }
  }

  private static void print(View view, String indent) {
    System.out.println(indent + view.getClass().getName());
    if (view instanceof ViewGroup) {
      for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
        print(((ViewGroup) view).getChildAt(n), indent + "  ");
      }
    }
  }
}
