package cn.jpush.android.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.dorrobex.A6989041790790.libraries.JiGuangModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectorTest {

  private Context app;
  private WifiManager wifi;
  private SharedPreferences reports;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    wifi.setWifiEnabled(true);
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
        .setAllCellInfo(Collections.<CellInfo>singletonList(CellInfoLteBuilder.newBuilder().build()));
    reports = app.getSharedPreferences("cn.jpush.android.a", Context.MODE_PRIVATE);
  }

  private void scan(String... bssids) {
    List<ScanResult> results = new ArrayList<>();
    for (String bssid : bssids) {
      results.add(ShadowScanResult.newInstance("net", bssid, "", -50, 2412));
    }
    shadowOf(wifi).setScanResults(results);
  }

  private JSONArray reported(String kind) throws JSONException {
    return new JSONArray(reports.getString(kind, "[]"));
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  @Test
  public void theStartCollectsAndReportsTheFirstScanWithTheCells() throws Exception {
    scan("a", "b");
    idle(1);
    scan("c");
    idle(6);
    JSONArray kept = reported("wifi").getJSONArray(0);
    assertEquals(2, kept.length());
    assertEquals("a", kept.getJSONArray(0).getString(0));
    assertEquals(1, reported("wifi").length());
    assertEquals(1, reported("cell").length());
    assertEquals(1, reported("event").length());
  }

  @Test
  public void laterChecksCompareTheAccessPoints() throws Exception {
    scan("a", "b", "c");
    idle(7);
    JiGuangModule.register(app);
    idle(1);
    assertEquals(1, reported("event").length());

    scan("a", "d", "e");
    JiGuangModule.register(app);
    idle(1);
    assertEquals("21", reported("event").getString(1));
    assertEquals(1, reported("wifi").length());

    scan("x", "a", "b");
    JiGuangModule.register(app);
    idle(7);
    assertEquals(4, reported("event").length());
    assertEquals("x", reported("wifi").getJSONArray(1).getJSONArray(0).getString(0));

    wifi.setWifiEnabled(false);
    JiGuangModule.register(app);
    idle(7);
    assertEquals(3, reported("cell").length());
  }
}
