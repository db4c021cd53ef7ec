/*
 * Checks MainActivity as the React Native host. The tests cover the application class, the counts
 * of native modules and view managers, how the lifecycle moves the host and the static activity
 * fields, the menu and back keys, activity results reaching three modules, image resizing and
 * shake detection. Each test launches a fresh activity through App and reads JavaScript events
 * from the log.
 */
package com.dorrobex.A6989041790790;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.hardware.*;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;

import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.dorrobex.A6989041790790.libraries.*;
import com.facebook.react.LifecycleState;
import com.facebook.react.bridge.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void theScreenIsTheReactHostWithMainPackage() {
    MainActivity activity = App.start().get();
    assertTrue(RuntimeEnvironment.getApplication() instanceof YuduoduoApplication);
    // Thirteen native modules and two view managers are expected to be registered.
    assertEquals(13, App.react(activity).getNativeModules().size());
    assertEquals(2, App.host(activity).getViewManagers().size());
  }

  @Test
  public void startAndStopHandTheActivityOverPauseMovesTheHostAndDestroyEndsIt() throws Exception {
    ActivityController<MainActivity> controller = App.start();
    // Each of these classes keeps the activity in a static field named mainActivity, which is read
    // by reflection.
    Class<?>[] holders = {QQModule.class, RongCloudModule.class, PingxxModule.class, CameraModule.class,
        DuibaModule.class, RCTRongCloudView.class};
    for (Class<?> holder : holders) {
      assertSame(controller.get(), mainActivity(holder));
    }
    controller.pause();
    // Pausing moves the host back to BEFORE_RESUME.
    assertEquals(LifecycleState.BEFORE_RESUME, App.host(controller.get()).getLifecycleState());
    controller.stop();
    // Stopping clears each of these static fields, so no module keeps a stopped activity.
    for (Class<?> holder : holders) {
      assertNull(mainActivity(holder));
    }
    controller.start().resume();
    assertEquals(LifecycleState.RESUMED, App.host(controller.get()).getLifecycleState());
    controller.pause().stop().destroy();
    // After destroy the host has no React context left.
    assertNull(App.react(controller.get()));
  }

  private static Object mainActivity(Class<?> holder) throws Exception {
    Field field = holder.getDeclaredField("mainActivity");
    field.setAccessible(true);
    return field.get(null);
  }

  @Test
  public void menuShowsNothingAndBackFinishes() {
    MainActivity activity = App.start().get();
    // The menu key is consumed, returning true, and shows nothing.
    assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void anActivityResultReachesQQPingxxAndCamera() {
    // One result with a data URI and two extras fans out: QQ copies every extra, Pingxx picks its
    // named extras and Camera takes the URI.
    App.start().get().onActivityResult(7, -1, new Intent().setData(Uri.parse("file:///pic.jpg"))
        .putExtra("error_msg", "none").putExtra("extra_msg", "paid"));
    String qq = App.events("QQActivityResult").get(0);
    assertTrue(qq, qq.contains("requestCode=7") && qq.contains("resultCode=-1") && qq.contains("extra_msg=paid"));
    assertTrue(App.events("PingxxPayResult").get(0).contains("error_msg=none"));
    assertTrue(App.events("CameraActivityResult").get(0).contains("uri=file:///pic.jpg"));
  }

  @Test
  public void processImageResizesAFileUriAndRejectsOthers() throws Exception {
    ImageProcessModule module = App.react(App.start().get()).getNativeModule(ImageProcessModule.class);
    File png = File.createTempFile("image", ".png");
    // A 40 by 20 PNG source, later requested at 10 by 5.
    Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
    WritableMap options = Arguments.createMap();
    options.putInt("width", 10);
    options.putInt("height", 5);
    options.putDouble("quality", 0.8);
    options.putString("format", "jpg");
    LinkedBlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    module.processImage(Uri.fromFile(png).toString(), options, results::add, null);
    byte[] jpeg = Base64.decode((String) results.poll(9, TimeUnit.SECONDS)[0], 0);
    Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    // The second byte of a JPEG is 0xD8 from its FF D8 start marker, so this one assertion checks
    // both the size and the format.
    assertEquals("10x5 " + (byte) 0xD8, image.getWidth() + "x" + image.getHeight() + " " + jpeg[1]);
    ((java.util.Map<?, ?>) options).remove("format");
    module.processImage(Uri.fromFile(png).toString(), options, results::add, null);
    // Without a format the output is PNG, whose signature has P as its second byte.
    assertEquals('P', Base64.decode((String) results.poll(9, TimeUnit.SECONDS)[0], 0)[1]);
    // A URI that is not a file goes to the error callback, the fourth argument.
    module.processImage("http://example.com/in.png", options, null, results::add);
    assertNotNull(results.poll(9, TimeUnit.SECONDS)[0]);
  }

  @Test
  public void aShakeOverSeventeenEmitsOnceAndStopsObserving() {
    ReactContext react = App.react(App.start().get());
    ShadowSensorManager sensors = shadowOf(react.getSystemService(SensorManager.class));
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    sensors.addSensor(accelerometer);
    ShakeModule module = react.getNativeModule(ShakeModule.class);
    module.startObserving(null);
    // Only y changes: the first reading past 17 in size emits, after which the module stops
    // listening, so the third reading adds nothing.
    for (float y : new float[] {-16.9f, -17.5f, -18f}) {
      sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
          .setValues(new float[] {16.9f, y, 9.8f}).build());
    }
    assertEquals(1, App.events("shakeDevice").size());
    assertFalse(sensors.hasListener(module));
  }
}
