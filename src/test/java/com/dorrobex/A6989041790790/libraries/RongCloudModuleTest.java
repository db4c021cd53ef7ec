package com.dorrobex.A6989041790790.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.dorrobex.A6989041790790.App;
import com.dorrobex.A6989041790790.MainActivity;
import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class RongCloudModuleTest {

  private MainActivity activity;
  private RongCloudModule module;
  private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

  @Before
  public void setUp() throws Exception {
    StubServers.start(new File("stubs/users.json"));
    activity = App.start().get();
    module = App.react(activity).getNativeModule(RongCloudModule.class);
  }

  private Object connect(String token) throws InterruptedException {
    WritableMap options = Arguments.createMap();
    options.putString("token", token);
    module.connect(options, args -> results.add(args[0]), args -> results.add(args[0]));
    return results.poll(1, TimeUnit.SECONDS);
  }

  private List<Map<String, Object>> conversations(List<Object> types) throws InterruptedException {
    module.getConversationList((com.facebook.react.bridge.ReadableArray) types, args -> results.add(args[0]), null);
    return (List<Map<String, Object>>) results.poll(1, TimeUnit.SECONDS);
  }

  private static void waitFor(Runnable check) throws InterruptedException {
    for (int n = 0; ; n++) {
      try {
        check.run();
        return;
      } catch (AssertionError | RuntimeException e) {
        if (n == 100) throw e;
        Thread.sleep(50);
      }
    }
  }

  @Test
  public void connectResolvesWithTheUserIdAndRejectsAnEmptyToken() throws Exception {
    assertEquals("carol", connect("carol"));
    Map<?, ?> rejected = (Map<?, ?>) connect("");
    assertEquals(-1, rejected.get("err"));
    assertEquals("Token incorrect", rejected.get("errMsg"));
  }

  @Test
  public void sentLocationsMakeConversationsOfTheirTypes() throws Exception {
    connect("carol");
    module.sendLocation(1, "bob", 116.403874, 39.914888, "Tiananmen", "file:///thumb.png");
    module.sendLocation(3, "family", 121.47, 31.23, "Bund", "file:///thumb.png");
    List<Map<String, Object>> all = conversations(null);
    assertEquals(2, all.size());
    Map<String, Object> group = all.get(0);
    assertEquals(3, group.get("conversationType"));
    assertEquals("family", group.get("targetId"));
    assertEquals("Bund", ((Map<?, ?>) group.get("jsonDict")).get("poi"));
    assertEquals(30, group.get("sentStatus"));
    assertTrue((double) group.get("sentTime") > 0);
    List<Object> types = (List<Object>) Arguments.createArray();
    types.add(1);
    List<Map<String, Object>> privates = conversations(types);
    assertEquals(1, privates.size());
    assertEquals("Tiananmen", ((Map<?, ?>) privates.get(0).get("jsonDict")).get("poi"));
  }

  @Test
  public void userInfoComesFromTheAppServerAndTravelsWithMessages() throws Exception {
    connect("alice");
    waitFor(() -> assertEquals("Alice", RongContext.getInstance().getUserInfoCache().get("alice").getName()));
    module.sendLocation(1, "bob", 116.4, 39.9, "Home", "file:///thumb.png");
    Map<?, ?> sender = (Map<?, ?>) ((Map<?, ?>) conversations(null).get(0).get("lastestMessage")).get("senderUserInfo");
    assertEquals("alice", sender.get("userId"));
    assertEquals("Alice", sender.get("name"));
    assertEquals("https://portraits.example/alice.png", sender.get("portraitUri"));

    RongIM.userInfoProvider.getUserInfo("nobody");
    RongIM.userInfoProvider.getUserInfo("bob");
    waitFor(() -> assertEquals("Bob", RongContext.getInstance().getUserInfoCache().get("bob").getName()));
    assertNull(RongContext.getInstance().getUserInfoCache().get("nobody"));

    WritableMap fromJs = Arguments.createMap();
    fromJs.putString("userId", "dave");
    fromJs.putString("name", "Dave");
    fromJs.putString("portrait", "https://portraits.example/dave.png");
    module.refreshUserInfoCache(fromJs);
    assertEquals("Dave", RongContext.getInstance().getUserInfoCache().get("dave").getName());
  }

  @Test
  public void theKitAskingForALocationTellsJs() throws Exception {
    connect("carol");
    RongIM.locationProvider.onStartLocation(activity, null);
    assertEquals(1, App.events("RongCloudStartLocation").size());
  }

  @Test
  public void theRongCloudViewHoldsTheConversationList() {
    ReactApplicationContext react = (ReactApplicationContext) App.react(activity);
    FrameLayout view = new RCTRongCloudView().createViewInstance(new ThemedReactContext(react, activity));
    activity.<FrameLayout>findViewById(android.R.id.content).addView(view);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(view.getId()) instanceof ConversationListFragment);
  }
}
