/*
 * Holds native modules in a list that is returned directly; getNativeModule gives the first
 * instance of the asked type, or null.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for React Native's ReactContext: calls to JS modules go to the log, tag ReactNativeJS. */
public class ReactContext extends ContextWrapper {

  private final List<NativeModule> mNativeModules = new ArrayList<>();

  public ReactContext(Context base) {
    super(base);
  }

  public List<NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    for (NativeModule module : mNativeModules) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> Log.i("ReactNativeJS", TextUtils.join(" ", args))));
  }
}
