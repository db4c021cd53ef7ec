package com.dorrobex.A6989041790790.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.Base64;

import com.dorrobex.A6989041790790.App;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageAndShakeTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void processImageResizesAFileUriAndRejectsOthers() throws Exception {
    ImageProcessModule module = App.react(App.start().get()).getNativeModule(ImageProcessModule.class);
    File png = folder.newFile("in.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    WritableMap options = Arguments.createMap();
    options.putInt("width", 10);
    options.putInt("height", 5);
    options.putDouble("quality", 0.8);
    options.putString("format", "jpg");
    BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    module.processImage(Uri.fromFile(png).toString(), options, args -> results.add(args[0]),
        args -> results.add("rejected " + args[0]));
    byte[] jpeg = Base64.decode((String) results.poll(10, TimeUnit.SECONDS), Base64.DEFAULT);
    Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    assertEquals(10, image.getWidth());
    assertEquals(5, image.getHeight());
    assertEquals((byte) 0xFF, jpeg[0]);
    assertEquals((byte) 0xD8, jpeg[1]);

    module.processImage("http://example.com/in.png", options, args -> results.add(args[0]),
        args -> results.add("rejected " + args[0]));
    String rejected = (String) results.poll(10, TimeUnit.SECONDS);
    assertTrue(rejected, rejected.startsWith("rejected ") && rejected.length() > 9);
  }

  @Test
  public void aShakeOverSeventeenEmitsOnceAndStopsObserving() {
    ReactContext react = App.react(App.start().get());
    SensorManager sensors = (SensorManager) react.getSystemService(Context.SENSOR_SERVICE);
    ShadowSensorManager shadow = shadowOf(sensors);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadow.addSensor(accelerometer);
    ShakeModule module = react.getNativeModule(ShakeModule.class);
    module.startObserving(null);
    shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
        .setValues(new float[] {16.9f, -16.9f, 9.8f}).build());
    assertTrue(App.events("shakeDevice").isEmpty());
    shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
        .setValues(new float[] {0f, -17.5f, 9.8f}).build());
    assertEquals(1, App.events("shakeDevice").size());
    assertFalse(shadow.hasListener(module));
  }
}
