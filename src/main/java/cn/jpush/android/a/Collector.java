/*
 * Drives one round of access-point collection per start. With no saved Wi-Fi history it collects
 * at once; otherwise it compares the last saved scan with the current one through CollectHandler.
 * State 1 means checking, 2 collecting and 3 finished, and CollectHandler reads and changes these
 * fields directly. Results go to SharedPreferences under the keys wifi, cell and event, each
 * holding a JSON array text that grows by one entry per save.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class Collector {
	/**
	 * Wait between checks while Wi-Fi is off and its state is still changing.
	 */
	static final long CHECK_INTERVAL = 10000L;
	/**
	 * Length of a collection round; with a rescan every 600 ms that is about ten scans.
	 */
	private static final long COLLECT_TIME = 6000L;

	CollectHandler handler;
	int state;
	int wifiState;
	int[] points;
	boolean cancelled;
	final WifiScanner wifi;
	final CellScanner cells;
	private final SharedPreferences prefs;

	private Collector(Context context) {
		wifi = new WifiScanner(context);
		cells = new CellScanner(context);
		prefs = context.getSharedPreferences("cn.jpush.android.a", Context.MODE_PRIVATE);
	}

	// 没有保存过 Wi-Fi 数据就采集，否则先检查设备是否移动
	public static void start(Context context) {
		Collector c = new Collector(context.getApplicationContext());
		JSONArray saved = c.read("wifi");
		if (saved.length() == 0) {
			c.collect();
			return;
		}
		// Only the newest saved scan is compared, as pairs of BSSID hash and level.
		c.points = WifiScanner.points(saved.optJSONArray(saved.length() - 1));
		// Recorded so the check can tell whether the Wi-Fi state changed while Wi-Fi was off.
		c.wifiState = c.wifi.getState();
		c.setState(1);
		c.newHandler().sendEmptyMessage(10);
	}

	// 换一个新的 handler，旧的 handler 收到的消息作废
	private CollectHandler newHandler() {
		handler = new CollectHandler();
		handler.owner = this;
		return handler;
	}

	void setState(int state) {
		this.state = state;
	}

	void collect() {
		setState(2);
		// A fresh handler makes any message left from an earlier round be ignored.
		CollectHandler handler = newHandler();
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessageDelayed(5, COLLECT_TIME);
	}

	void saveWifi(JSONArray scan) {
		append("wifi", scan);
		// Later checks compare against this newest scan.
		points = WifiScanner.points(scan);
	}

	void saveCells(JSONArray scan) {
		append("cell", scan);
	}

	void saveEvent(String event) {
		append("event", event);
	}

	private JSONArray read(String key) {
		try {
			return new JSONArray(prefs.getString(key, "[]"));
		} catch (JSONException ex) {
			return new JSONArray();
		}
	}

	private void append(String key, Object value) {
		JSONArray all = read(key);
		all.put(value);
		// commit writes synchronously, so a read straight afterwards sees the new entry.
		prefs.edit().putString(key, all.toString()).commit();
	}
}
