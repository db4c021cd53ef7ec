package cn.jpush.android.util;

public final class x {
	public static void d() {
	}
}
