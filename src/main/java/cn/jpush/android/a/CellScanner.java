/*
 * Reports the visible mobile cells through the telephony service. isAvailable says whether
 * getAllCellInfo gives a non-empty list, and scan turns each CellInfo into its toString text
 * inside a JSONArray. scan loops over the list without a null check, so CollectHandler calls
 * isAvailable before it.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;

final class CellScanner {
	private final TelephonyManager manager;

	CellScanner(Context context) {
		manager = context.getSystemService(TelephonyManager.class);
	}

	boolean isAvailable() {
		List<CellInfo> cells = manager.getAllCellInfo();
		return cells != null && !cells.isEmpty();
	}

	JSONArray scan() {
		JSONArray cells = new JSONArray();
		for (CellInfo cell : manager.getAllCellInfo())
			cells.put(cell.toString());
		return cells;
	}
}
