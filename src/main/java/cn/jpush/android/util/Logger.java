/*
 * d takes no arguments and has an empty body, so each call to it does nothing.
 */
package cn.jpush.android.util;

public final class Logger {
	public static void d() {
	}
}
