package cn.jpush.android.a;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import org.json.JSONArray;

// Wi-Fi 扫描：每个热点是 [bssid, ssid, level]
final class i {
	private final WifiManager w;

	i(Context context) {
		w = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	final int a() {
		return w.getWifiState();
	}

	final JSONArray c() {
		List<ScanResult> results = w.getScanResults();
		if (results == null || results.isEmpty())
			return null;
		JSONArray ds = new JSONArray();
		for (ScanResult r : results)
			ds.put(new JSONArray().put(r.BSSID).put(r.SSID).put(r.level));
		return ds;
	}

	final int[] d() {
		return a(c());
	}

	final boolean f() {
		return w.isWifiEnabled();
	}

	final void g() {
		w.startScan();
	}

	// 扫描结果转成 (id, level) 对
	static int[] a(JSONArray ds) {
		if (ds == null)
			return null;
		int[] pairs = new int[ds.length() * 2];
		for (int n = 0; n < ds.length(); n++) {
			JSONArray ap = ds.optJSONArray(n);
			pairs[2 * n] = ap.optString(0).hashCode();
			pairs[2 * n + 1] = ap.optInt(2);
		}
		return pairs;
	}
}
