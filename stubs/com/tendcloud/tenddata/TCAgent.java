package com.tendcloud.tenddata;

import android.content.Context;

/** Stand-in for TalkingData's analytics agent: init starts nothing. */
public class TCAgent {

  public static void init(Context context, String appId, String channelId) {
  }
}
