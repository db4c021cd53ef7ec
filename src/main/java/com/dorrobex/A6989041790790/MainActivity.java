package com.dorrobex.A6989041790790;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.dorrobex.A6989041790790.libraries.CameraModule;
import com.dorrobex.A6989041790790.libraries.DuibaModule;
import com.dorrobex.A6989041790790.libraries.PingxxModule;
import com.dorrobex.A6989041790790.libraries.QQModule;
import com.dorrobex.A6989041790790.libraries.RongCloudModule;
import com.brentvatne.react.ReactVideoPackage;
import com.eguma.barcodescanner.BarcodeScanner;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.ivanph.webintent.RNWebIntentPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.microsoft.codepush.react.CodePush;
import com.oblador.vectoricons.VectorIconsPackage;
import com.remobile.camera.RCTCameraPackage;
import com.remobile.toast.RCTToastPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;
import com.sh3rawi.RNAudioPlayer.RNAudioPlayer;
import com.syarul.callintent.RNCallIntentPackage;

import fr.bamlab.rncameraroll.CameraRollPackage;

import io.rong.imkit.RongIM;

public class MainActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler {

  private ReactInstanceManager mReactInstanceManager;
  private ReactRootView mReactRootView;
  private RCTCameraPackage mCameraPackage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mReactRootView = new ReactRootView(this);
    mCameraPackage = new RCTCameraPackage(this);

     /**
     * 融云初始化
     */
    RongIM.init(this);

    CodePush codePush = new CodePush("", this, false);

    mReactInstanceManager = ReactInstanceManager.builder()
      .setApplication(getApplication())
      .setBundleAssetName("index.android.bundle")
      .setJSMainModuleName("index.android")
      .addPackage(new MainReactPackage())
      .addPackage(new MainPackage())
      .addPackage(mCameraPackage)
      .addPackage(new RCTToastPackage())
      .addPackage(new RNAudioPlayer())
      .addPackage(new BarcodeScanner())
      .addPackage(new RNCallIntentPackage())
      .addPackage(codePush.getReactPackage())
      .addPackage(new ReactNativeContacts())
      .addPackage(new RNDeviceInfo())
      .addPackage(new VectorIconsPackage())
      .addPackage(new ReactVideoPackage())
      .addPackage(new RNWebIntentPackage())
      .addPackage(new CameraRollPackage())
      .setUseDeveloperSupport(false)
      .setInitialLifecycleState(LifecycleState.RESUMED)
      .build();

    mReactRootView.startReactApplication(mReactInstanceManager, "react_native_app", null);
    setContentView(mReactRootView);

  }
  @Override
  public void onStart() {
    super.onStart();
    QQModule.setMainActivity(this);
    RongCloudModule.setMainActivity(this);
    PingxxModule.setMainActivity(this);
    CameraModule.setMainActivity(this);
    DuibaModule.setMainActivity(this);
    RCTRongCloudView.setMainActivity(this);

  }
  @Override
  public void onStop() {
    super.onStop();
    QQModule.setMainActivity(null);
    RongCloudModule.setMainActivity(null);
    PingxxModule.setMainActivity(null);
    CameraModule.setMainActivity(null);
     DuibaModule.setMainActivity(null);
    RCTRongCloudView.setMainActivity(null);
  }

  

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
    if (reactContext == null) {
      return;
    }

    QQModule qqModule = reactContext.getNativeModule(QQModule.class);
    if (null != qqModule) {
      qqModule.onActivityResult(requestCode, resultCode, data);
    }
    PingxxModule pingxxModule = reactContext.getNativeModule(PingxxModule.class);
    if (null != pingxxModule) {
      pingxxModule.onActivityResult(requestCode, resultCode, data);
    }
    CameraModule cameraModule = reactContext.getNativeModule(CameraModule.class);
    if (null != cameraModule) {
      cameraModule.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
      mReactInstanceManager.showDevOptionsDialog();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onResume(this, this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onDestroy();
    }
  }

 
}
