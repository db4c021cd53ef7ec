package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for React Native's ReactInstanceManager: it creates the native modules and view managers, and loads no JS. */
public class ReactInstanceManager {

  private final Builder mBuilder;
  private final List<ViewManager> mViewManagers = new ArrayList<>();
  private LifecycleState mLifecycleState;
  private ReactApplicationContext mCurrentReactContext;
  private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

  private ReactInstanceManager(Builder builder) {
    mBuilder = builder;
    mLifecycleState = builder.mInitialLifecycleState;
  }

  public static Builder builder() {
    return new Builder();
  }

  void createReactContext() {
    ReactApplicationContext context = new ReactApplicationContext(mBuilder.mApplication);
    for (ReactPackage reactPackage : mBuilder.mPackages) {
      context.getNativeModules().addAll(reactPackage.createNativeModules(context));
      mViewManagers.addAll(reactPackage.createViewManagers(context));
    }
    mCurrentReactContext = context;
    for (NativeModule module : context.getNativeModules()) {
      module.initialize();
    }
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public List<ViewManager> getViewManagers() {
    return mViewManagers;
  }

  public LifecycleState getLifecycleState() {
    return mLifecycleState;
  }

  public void onBackPressed() {
    mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
  }

  public void showDevOptionsDialog() {
    // Developer support is off: nothing to show.
  }

  public void onPause() {
    mLifecycleState = LifecycleState.BEFORE_RESUME;
  }

  public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    mDefaultBackButtonImpl = defaultBackButtonImpl;
    mLifecycleState = LifecycleState.RESUMED;
  }

  public void onDestroy() {
    for (NativeModule module : mCurrentReactContext.getNativeModules()) {
      module.onCatalystInstanceDestroy();
    }
    mCurrentReactContext = null;
  }

  public static class Builder {
    private final List<ReactPackage> mPackages = new ArrayList<>();
    private Application mApplication;
    private LifecycleState mInitialLifecycleState;

    public Builder setApplication(Application application) {
      mApplication = application;
      return this;
    }

    public Builder setBundleAssetName(String bundleAssetName) {
      return this;
    }

    public Builder setJSMainModuleName(String jsMainModuleName) {
      return this;
    }

    public Builder addPackage(ReactPackage reactPackage) {
      mPackages.add(reactPackage);
      return this;
    }

    public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
      return this;
    }

    public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
      mInitialLifecycleState = initialLifecycleState;
      return this;
    }

    public ReactInstanceManager build() {
      return new ReactInstanceManager(this);
    }
  }
}
