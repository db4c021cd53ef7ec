package cn.jpush.android.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

// Wi-Fi/基站采集器：f 按状态 p 处理它的消息
public final class d {
	// 两次检查之间的间隔
	static final long b = 10000L;
	// 一次采集的时长
	private static final long c = 6000L;

	f l;
	int p;
	int g;
	int[] k;
	boolean m;
	final i h;
	final j s;
	private final SharedPreferences o;

	private d(Context context) {
		h = new i(context);
		s = new j(context);
		o = context.getSharedPreferences("cn.jpush.android.a", Context.MODE_PRIVATE);
	}

	// 没有保存过 Wi-Fi 数据就采集，否则先检查设备是否移动
	public static void a(Context context) {
		d c = new d(context.getApplicationContext());
		JSONArray w = c.q("wifi");
		if (w.length() == 0) {
			c.e();
			return;
		}
		c.k = i.a(w.optJSONArray(w.length() - 1));
		c.g = c.h.a();
		c.a(1);
		c.n().sendEmptyMessage(10);
	}

	// 换一个新的 f，旧的 f 收到的消息作废
	private f n() {
		l = new f();
		l.a = this;
		return l;
	}

	final void a(int state) {
		p = state;
	}

	final void e() {
		a(2);
		f n = n();
		n.sendEmptyMessage(1);
		n.sendEmptyMessageDelayed(5, c);
	}

	final void a(JSONArray wifi) {
		r("wifi", wifi);
		k = i.a(wifi);
	}

	final void b(JSONArray cell) {
		r("cell", cell);
	}

	final void e(String event) {
		r("event", event);
	}

	private JSONArray q(String key) {
		try {
			return new JSONArray(o.getString(key, "[]"));
		} catch (JSONException ex) {
			return new JSONArray();
		}
	}

	private void r(String key, Object value) {
		JSONArray all = q(key);
		all.put(value);
		o.edit().putString(key, all.toString()).commit();
	}
}
