package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;

// 基站信息
final class j {
	private final TelephonyManager t;

	j(Context context) {
		t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	final boolean a() {
		List<CellInfo> cells = t.getAllCellInfo();
		return cells != null && !cells.isEmpty();
	}

	final JSONArray c() {
		JSONArray cells = new JSONArray();
		for (CellInfo cell : t.getAllCellInfo())
			cells.put(cell.toString());
		return cells;
	}
}
