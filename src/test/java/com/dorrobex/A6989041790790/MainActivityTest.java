package com.dorrobex.A6989041790790;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.dorrobex.A6989041790790.libraries.CameraModule;
import com.dorrobex.A6989041790790.libraries.DuibaModule;
import com.dorrobex.A6989041790790.libraries.PingxxModule;
import com.dorrobex.A6989041790790.libraries.QQModule;
import com.dorrobex.A6989041790790.libraries.RongCloudModule;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void theScreenIsTheReactHostWithMainPackage() {
    MainActivity activity = App.start().get();
    assertTrue(RuntimeEnvironment.getApplication() instanceof YuduoduoApplication);
    ReactContext react = App.react(activity);
    assertEquals(13, react.getNativeModules().size());
    for (NativeModule module : react.getNativeModules()) {
      assertSame(module, react.getNativeModule(module.getClass()));
    }
    assertEquals(2, App.host(activity).getViewManagers().size());
  }

  @Test
  public void startAndStopHandTheActivityOverAndPauseMovesTheHost() throws Exception {
    ActivityController<MainActivity> controller = App.start();
    Class<?>[] holders = {QQModule.class, RongCloudModule.class, PingxxModule.class, CameraModule.class,
        DuibaModule.class, RCTRongCloudView.class};
    for (Class<?> holder : holders) {
      assertSame(controller.get(), mainActivity(holder));
    }
    ReactInstanceManager host = App.host(controller.get());
    controller.pause();
    assertEquals(LifecycleState.BEFORE_RESUME, host.getLifecycleState());
    controller.stop();
    for (Class<?> holder : holders) {
      assertNull(mainActivity(holder));
    }
    controller.start().resume();
    assertEquals(LifecycleState.RESUMED, host.getLifecycleState());
  }

  private static Object mainActivity(Class<?> holder) throws Exception {
    Field field = holder.getDeclaredField("mainActivity");
    field.setAccessible(true);
    return field.get(null);
  }

  @Test
  public void menuShowsNothingAndBackFinishes() {
    MainActivity activity = App.start().get();
    assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    assertNull(ShadowDialog.getLatestDialog());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void anActivityResultReachesQQPingxxAndCamera() {
    MainActivity activity = App.start().get();
    activity.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/pic.jpg"))
        .putExtra("pay_result", "success").putExtra("error_msg", "none").putExtra("extra_msg", "paid"));
    String qq = App.events("QQActivityResult").get(0);
    assertTrue(qq, qq.contains("requestCode=7") && qq.contains("resultCode=-1") && qq.contains("pay_result=success"));
    String pay = App.events("PingxxPayResult").get(0);
    assertTrue(pay, pay.contains("pay_result=success") && pay.contains("error_msg=none") && pay.contains("extra_msg=paid"));
    assertTrue(App.events("CameraActivityResult").get(0).contains("uri=file:///sdcard/pic.jpg"));
  }
}
