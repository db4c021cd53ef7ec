package com.dorrobex.A6989041790790.libraries;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;

import com.dorrobex.A6989041790790.App;
import com.dorrobex.A6989041790790.MainActivity;
import com.dorrobex.A6989041790790.components.RCTRongCloudView;
import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.ThemedReactContext;

import io.rong.imkit.*;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.UserInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.*;

import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class RongCloudModuleTest {

  private MainActivity activity;
  private RongCloudModule module;
  private final LinkedList<Object> results = new LinkedList<>();

  @Before
  public void setUp() throws Exception {
    StubServers.start(new File("stubs/users.json"));
    activity = App.start().get();
    module = App.react(activity).getNativeModule(RongCloudModule.class);
  }

  private Object connect(String token) {
    WritableMap options = Arguments.createMap();
    options.putString("token", token);
    module.connect(options, args -> results.add(args[0]), args -> results.add(args[0]));
    return results.poll();
  }

  private List<Map<String, Object>> conversations(Object types) {
    module.getConversationList((ReadableArray) types, args -> results.add(args[0]), null);
    return (List<Map<String, Object>>) results.poll();
  }

  private static String cachedName(String userId) throws InterruptedException {
    Map<String, UserInfo> cache = RongContext.getInstance().getUserInfoCache();
    for (int n = 0; n < 100 && !cache.containsKey(userId); n++) {
      Thread.sleep(50);
    }
    return cache.containsKey(userId) ? cache.get(userId).getName() : null;
  }

  @Test
  public void connectResolvesWithTheUserIdAndRejectsAnEmptyToken() {
    assertEquals("carol", connect("carol"));
    assertEquals("{err=-1, errMsg=Token incorrect}", connect("").toString());
  }

  @Test
  public void sentLocationsMakeConversationsOfTheirTypes() {
    connect("carol");
    module.sendLocation(1, "bob", 116.4, 39.9, "Tiananmen", "file:///thumb.png");
    module.sendLocation(3, "family", 121.5, 31.2, "Bund", "file:///thumb.png");
    List<Map<String, Object>> all = conversations(null);
    assertEquals(2, all.size());
    Map<String, Object> group = all.get(0);
    assertEquals(Arrays.asList(3, "family", "{poi=Bund}"), Arrays.asList(group.get("conversationType"),
        group.get("targetId"), group.get("jsonDict").toString()));
    List<Object> types = (List<Object>) Arguments.createArray();
    types.add(1);
    List<Map<String, Object>> privates = conversations(types);
    assertEquals(1, privates.size());
    assertEquals("{poi=Tiananmen}", privates.get(0).get("jsonDict").toString());
  }

  @Test
  public void userInfoComesFromTheAppServerAndTravelsWithMessages() throws Exception {
    connect("alice");
    assertEquals("Alice", cachedName("alice"));
    module.sendLocation(1, "bob", 116.4, 39.9, "Home", "file:///thumb.png");
    Map<?, ?> sent = (Map<?, ?>) conversations(null).get(0).get("lastestMessage");
    assertEquals("{name=Alice, portraitUri=https://portraits.example/alice.png, userId=alice}",
        new TreeMap<>((Map<?, ?>) sent.get("senderUserInfo")).toString());

    RongIM.userInfoProvider.getUserInfo("nobody");
    RongIM.userInfoProvider.getUserInfo("bob");
    assertEquals("Bob", cachedName("bob"));
    assertNull(cachedName("nobody"));
  }

  @Test
  public void theKitAskingForALocationTellsJs() {
    connect("carol");
    RongIM.locationProvider.onStartLocation(activity, null);
    assertEquals(1, App.events("RongCloudStartLocation").size());
  }

  @Test
  public void theRongCloudViewHoldsTheConversationList() {
    View view = new RCTRongCloudView().createViewInstance(
        new ThemedReactContext((ReactApplicationContext) App.react(activity), activity));
    activity.<ViewGroup>findViewById(android.R.id.content).addView(view);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(view.getId()) instanceof ConversationListFragment);
  }
}
