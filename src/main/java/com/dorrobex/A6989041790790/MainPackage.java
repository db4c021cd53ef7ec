package com.dorrobex.A6989041790790;

import com.dorrobex.A6989041790790.components.RCTAMapManager;
import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.dorrobex.A6989041790790.libraries.CameraModule;
import com.dorrobex.A6989041790790.libraries.CameraRollModule;
import com.dorrobex.A6989041790790.libraries.DuibaModule;
import com.dorrobex.A6989041790790.libraries.ImageProcessModule;
import com.dorrobex.A6989041790790.libraries.JiGuangModule;
import com.dorrobex.A6989041790790.libraries.LocationModule;
import com.dorrobex.A6989041790790.libraries.PingxxModule;
import com.dorrobex.A6989041790790.libraries.QQModule;
import com.dorrobex.A6989041790790.libraries.RongCloudModule;
import com.dorrobex.A6989041790790.libraries.ShakeModule;
import com.dorrobex.A6989041790790.libraries.TalkingDataModule;
import com.dorrobex.A6989041790790.libraries.ThirdNavigationModule;
import com.dorrobex.A6989041790790.libraries.WXModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
      new WXModule(reactContext, ""),
      new QQModule(reactContext, ""),
      new PingxxModule(reactContext),
      new ImageProcessModule(reactContext),
      new RongCloudModule(reactContext),
      new TalkingDataModule(reactContext),
      new ShakeModule(reactContext),
      new LocationModule(reactContext),
      new CameraRollModule(reactContext),
      new ThirdNavigationModule(reactContext),
      new CameraModule(reactContext),
         new DuibaModule(reactContext),
      new JiGuangModule(reactContext)
    );
  }

  @Override
  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(
            new RCTAMapManager(),
      new RCTRongCloudView()
    );
  }
}
