package com.dorrobex.A6989041790790.libraries;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.*;

import com.amap.api.maps.MapView;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dorrobex.A6989041790790.App;
import com.dorrobex.A6989041790790.components.RCTAMapManager;
import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

  private static final String NETWORK = LocationManager.NETWORK_PROVIDER;
  private ReactApplicationContext react;
  private LocationModule module;
  private ShadowLocationManager locations;
  private final LinkedList<Object> results = new LinkedList<>();
  private final Callback result = args -> results.add(args[0]);

  @Before
  public void setUp() {
    react = (ReactApplicationContext) App.react(App.start().get());
    module = react.getNativeModule(LocationModule.class);
    locations = shadowOf(react.getSystemService(LocationManager.class));
    locations.setProviderEnabled(NETWORK, true);
    Address address = new Address(Locale.CHINA);
    address.setAddressLine(0, "1 Chang'an Avenue");
    address.setAdminArea("Beijing");
    address.setLocality("Beijing City");
    address.setSubLocality("Dongcheng");
    shadowOf(RegeocodeAddress.geocoder(react)).setFromLocation(Collections.singletonList(address));
  }

  private void fix(double latitude) {
    Location location = new Location(NETWORK);
    location.setLatitude(latitude);
    location.setLongitude(116.4);
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    locations.simulateLocation(location);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
  }

  private static void assertPlace(double latitude, Object place) {
    assertEquals("{city=Beijing City, district=Dongcheng, formattedAddress=1 Chang'an Avenue, latitude=" + latitude
        + ", longitude=116.4, province=Beijing}", new TreeMap<>((Map<?, ?>) place).toString().replaceAll("\\w+code=null, ", ""));
  }

  @Test
  public void getCurrentPositionResolvesOnceOrRejectsWhenTheProviderIsOff() {
    module.getCurrentPosition(null, result, result);
    fix(39.9);
    fix(31.2);
    assertEquals(1, results.size());
    assertPlace(39.9, results.poll());
    locations.setProviderEnabled(NETWORK, false);
    module.getCurrentPosition(null, result, result);
    Map<?, ?> error = (Map<?, ?>) results.poll();
    assertTrue(!error.get("err").equals(0) && error.get("errMsg") != null);
  }

  @Test
  public void observingEmitsEachFixAndFailureUntilStopped() {
    module.startObserving();
    fix(39.9);
    fix(39.91);
    assertTrue(App.events("amaplocationDidChange").get(1).contains("latitude=39.91"));
    locations.setProviderEnabled(NETWORK, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, App.events("amaplocationError").size());
    module.stopObserving();
    locations.setProviderEnabled(NETWORK, true);
    fix(39.92);
    assertEquals(2, App.events("amaplocationDidChange").size());
  }

  @Test
  public void relocationResolvesWithTheAddressOfThatPlaceOrRejectsAFailedSearch() {
    WritableMap options = Arguments.createMap();
    options.putDouble("latitude", 39.9);
    options.putDouble("longitude", 116.4);
    options.putDouble("radius", 200);
    module.relocation(options, result, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertPlace(39.9, results.poll());
    ShadowGeocoder.setIsPresent(false);
    module.relocation(options, null, result);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("{err=27}", results.poll().toString());
  }

  @Test
  public void theMapManagerMakesAMapView() {
    assertTrue(new RCTAMapManager().createViewInstance(new ThemedReactContext(react, react)) instanceof MapView);
  }
}
