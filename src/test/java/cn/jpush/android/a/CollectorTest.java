/*
 * Walks the Wi-Fi and cell collector through a first collection and three later checks on
 * Robolectric, reading the results back from the cn.jpush.android.a preferences.
 */
package cn.jpush.android.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.wifi.*;
import android.os.Looper;
import android.telephony.*;

import com.dorrobex.A6989041790790.libraries.JiGuangModule;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CollectorTest {

  private final Context app = RuntimeEnvironment.getApplication();
  private final WifiManager wifi = app.getSystemService(WifiManager.class);

  private void scan(String... bssids) {
    List<ScanResult> results = new ArrayList<>();
    for (String bssid : bssids) {
      results.add(ShadowScanResult.newInstance("net", bssid, "", -50, 2412));
    }
    shadowOf(wifi).setScanResults(results);
  }

  private JSONArray reported(String kind) throws Exception {
    return new JSONArray(app.getSharedPreferences("cn.jpush.android.a", 0).getString(kind, "[]"));
  }

  /**
   * Each later round registers push again and then lets the main looper run the queued checks.
   */
  private void later(int seconds) {
    JiGuangModule.register(app);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  @Test
  public void theStartCollectsThenLaterChecksCompareTheAccessPoints() throws Exception {
    wifi.setWifiEnabled(true);
    shadowOf(app.getSystemService(TelephonyManager.class))
        .setAllCellInfo(Collections.<CellInfo>singletonList(CellInfoLteBuilder.newBuilder().build()));
    scan("a", "b", "c");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    scan("z");
    // Six seconds end the first round; the kept scan is still a,b,c because the handler keeps the
    // first non-null scan.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals("[[[\"a\",\"net\",-50],[\"b\",\"net\",-50],[\"c\",\"net\",-50]]]", reported("wifi").toString());
    assertEquals(1, reported("cell").length());
    assertEquals(1, reported("event").length());

    scan("a", "b", "c");
    later(1);
    // The same access points give three matches and no mismatch, so no event is added.
    assertEquals(1, reported("event").length());

    scan("a", "d", "e");
    later(1);
    // a,d,e against a,b,c gives cs 2, ms 2 and mc 1; the check only records the counts and
    // collects nothing new.
    assertEquals("221", reported("event").getString(1));
    assertEquals(1, reported("wifi").length());

    scan("x", "a", "b");
    // x differs from the first saved point a, so the check records a move and collects; seven
    // seconds cover the six-second round, adding a move event and an end event.
    later(7);
    assertEquals(4, reported("event").length());
    assertEquals("x", reported("wifi").getJSONArray(1).getJSONArray(0).getString(0));

    wifi.setWifiEnabled(false);
    // With Wi-Fi off and its state unchanged, the check collects at once, which adds a third cell
    // entry.
    later(7);
    assertEquals(3, reported("cell").length());
  }
}
