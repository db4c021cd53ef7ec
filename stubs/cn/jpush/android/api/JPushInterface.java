package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for JPush's API: init hands the context to the Wi-Fi/cell collector that the app carries. */
public class JPushInterface {

  public static void init(Context context) {
    cn.jpush.android.a.Collector.start(context);
  }
}
