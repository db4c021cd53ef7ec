/*
 * Reads Wi-Fi scan results from the Wi-Fi manager and reduces them to integer pairs that can be
 * compared cheaply. scan returns null when there are no results. The static points turns a scan,
 * live or stored, into pairs of BSSID string hash and signal level.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import org.json.JSONArray;

// Wi-Fi 扫描：每个热点是 [bssid, ssid, level]
final class WifiScanner {
	private final WifiManager manager;

	WifiScanner(Context context) {
		manager = context.getSystemService(WifiManager.class);
	}

	int getState() {
		return manager.getWifiState();
	}

	JSONArray scan() {
		List<ScanResult> results = manager.getScanResults();
		if (results == null || results.isEmpty())
			return null;
		JSONArray ds = new JSONArray();
		for (ScanResult r : results)
			ds.put(new JSONArray().put(r.BSSID).put(r.SSID).put(r.level));
		return ds;
	}

	int[] points() {
		// Reads the current results again, so the pairs reflect the last completed scan.
		return points(scan());
	}

	boolean isEnabled() {
		return manager.isWifiEnabled();
	}

	void startScan() {
		// Only requests a scan; its results arrive later through getScanResults.
		manager.startScan();
	}

	static int[] points(JSONArray ds) {
		if (ds == null)
			return null;
		// Two ints per access point: three access points give six values, hashes at even indexes
		// and levels at odd ones.
		int[] pairs = new int[ds.length() * 2];
		for (int n = 0; n < ds.length(); n++) {
			JSONArray ap = ds.optJSONArray(n);
			pairs[2 * n] = ap.optString(0).hashCode();
			pairs[2 * n + 1] = ap.optInt(2);
		}
		return pairs;
	}
}
