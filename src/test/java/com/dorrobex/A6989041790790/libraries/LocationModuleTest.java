package com.dorrobex.A6989041790790.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.MapView;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dorrobex.A6989041790790.App;
import com.dorrobex.A6989041790790.components.RCTAMapManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

  private ReactContext react;
  private LocationModule module;
  private ShadowLocationManager locations;
  private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

  @Before
  public void setUp() {
    react = App.react(App.start().get());
    module = react.getNativeModule(LocationModule.class);
    locations = shadowOf((LocationManager) react.getSystemService(Context.LOCATION_SERVICE));
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    Address address = new Address(Locale.CHINA);
    address.setAddressLine(0, "1 Chang'an Avenue, Dongcheng, Beijing");
    address.setAdminArea("Beijing");
    address.setLocality("Beijing");
    address.setSubLocality("Dongcheng");
    address.setPostalCode("100006");
    shadowOf(RegeocodeAddress.geocoder(react)).setFromLocation(Collections.singletonList(address));
  }

  private void fix(double latitude, double longitude) {
    Location location = new Location(LocationManager.NETWORK_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    locations.simulateLocation(location);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
  }

  private static void assertAddress(Map<?, ?> place) {
    assertEquals("1 Chang'an Avenue, Dongcheng, Beijing", place.get("formattedAddress"));
    assertEquals("Beijing", place.get("province"));
    assertEquals("Beijing", place.get("city"));
    assertEquals("Dongcheng", place.get("district"));
    assertEquals("100006", place.get("adcode"));
  }

  @Test
  public void getCurrentPositionResolvesOnceOrRejectsWhenTheProviderIsOff() {
    module.getCurrentPosition(null, args -> results.add(args[0]), args -> results.add(args[0]));
    fix(39.9, 116.4);
    fix(31.2, 121.5);
    assertEquals(1, results.size());
    Map<?, ?> place = (Map<?, ?>) results.poll();
    assertEquals(39.9, (double) place.get("latitude"), 1e-9);
    assertEquals(116.4, (double) place.get("longitude"), 1e-9);
    assertAddress(place);

    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    module.getCurrentPosition(null, args -> results.add(args[0]), args -> results.add(args[0]));
    Map<?, ?> error = (Map<?, ?>) results.poll();
    assertNotEquals(0, error.get("err"));
    assertNotNull(error.get("errMsg"));
  }

  @Test
  public void observingEmitsEachFixAndFailureUntilStopped() {
    module.startObserving();
    fix(39.9, 116.4);
    fix(39.91, 116.41);
    assertEquals(2, App.events("amaplocationDidChange").size());
    assertTrue(App.events("amaplocationDidChange").get(1).contains("latitude=39.91"));
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, App.events("amaplocationError").size());
    module.stopObserving();
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    fix(39.92, 116.42);
    assertEquals(2, App.events("amaplocationDidChange").size());
  }

  @Test
  public void relocationResolvesWithTheAddressOfThatPlace() {
    WritableMap options = Arguments.createMap();
    options.putDouble("latitude", 39.9);
    options.putDouble("longitude", 116.4);
    options.putDouble("radius", 200);
    module.relocation(options, args -> results.add(args[0]), null);
    shadowOf(Looper.getMainLooper()).idle();
    Map<?, ?> place = (Map<?, ?>) results.poll();
    assertEquals(39.9, (double) place.get("latitude"), 1e-9);
    assertAddress(place);
  }

  @Test
  public void theMapManagerMakesAMapView() {
    assertTrue(new RCTAMapManager().createViewInstance(
        new ThemedReactContext((ReactApplicationContext) react, react)) instanceof MapView);
  }
}
