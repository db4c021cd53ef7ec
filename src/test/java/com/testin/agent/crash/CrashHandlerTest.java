package com.testin.agent.crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;

import com.sun.net.httpserver.HttpServer;
import com.testin.agent.data.ReportStore;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.*;

import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  private final Context app = RuntimeEnvironment.getApplication();
  private final CrashHandler crashHandler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
  private final List<String> posted = StubServers.crashReports;

  @Before
  public void setUp() throws Exception {
    StubServers.start(new File("stubs/users.json"));
    posted.clear();
    crashHandler.context = app;
    CrashHandler.handler = null;
    AgentConfig.settings = new AgentConfig.Settings();
  }

  private void network(int type) {
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
  }

  private void report(String reason) {
    crashHandler.reported = false;
    crashHandler.reportSync(0, reason, "");
  }

  private String stored() throws Exception {
    return new ReportStore(app).getStoredReport().toJson().getJSONObject("content").getString("et");
  }

  @Test
  public void aCrashIsPostedThenPassedOn() throws Exception {
    List<Throwable> passedOn = new ArrayList<>();
    Field defaultHandler = CrashHandler.class.getDeclaredField("defaultHandler");
    defaultHandler.setAccessible(true);
    defaultHandler.set(crashHandler, (Thread.UncaughtExceptionHandler) (thread, e) -> passedOn.add(e));
    Exception crash = new IllegalStateException("boom");
    crashHandler.reported = false;
    crashHandler.uncaughtException(Thread.currentThread(), crash);
    assertEquals(crash, passedOn.get(0));
    assertTrue(posted.get(0).startsWith("submore [{\"action\":\"submit\",\"content\":{\"type\":0,\"tag\":\"\",\"et\":\"java.lang.IllegalStateException: boom"));

    int[] custom = {0};
    CrashHandler.handler = () -> custom[0]++;
    crashHandler.reported = false;
    crashHandler.uncaughtException(Thread.currentThread(), crash);
    assertEquals(1, custom[0]);
    assertEquals(1, passedOn.size());
  }

  @Test
  public void aRecordKeptOfflineGoesOutAfterTheNextOne() throws Exception {
    network(-1);
    report("offline");
    network(ConnectivityManager.TYPE_MOBILE);
    AgentConfig.settings.reportOnlyWifi = true;
    report("no wifi");
    AgentConfig.settings = new AgentConfig.Settings();
    AgentConfig.settings.reportMode = 1;
    report("store only");
    assertTrue(posted.isEmpty());

    AgentConfig.settings.reportMode = 0;
    report("online");
    JSONArray sent = new JSONArray(posted.get(0).substring("submore ".length()));
    assertEquals("online", sent.getJSONObject(0).getJSONObject("content").getString("et"));
    assertEquals("offline", sent.getJSONObject(1).getJSONObject("content").getString("et"));
    assertEquals("no wifi", stored());
  }

  @Test
  public void aRefusedReportKeepsTheStoredOne() throws Exception {
    network(-1);
    report("offline");
    network(ConnectivityManager.TYPE_WIFI);
    HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    refusing.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 8);
      exchange.getResponseBody().write("{\"en\":1}".getBytes());
      exchange.close();
    });
    refusing.start();
    System.setProperty("crashserver.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
    report("refused");
    refusing.stop(0);
    assertEquals("offline", stored());
  }

  @Test
  public void reportAsyncAndReportExceptionPostWithoutBlockingOrThrowing() throws Exception {
    crashHandler.reportAsync(0, "async", "");
    CrashHandler.reportException(new Exception("caught"));
    for (int n = 0; n < 100 && posted.size() < 2; n++) {
      Thread.sleep(50);
    }
    String all = String.join("\n", posted);
    assertTrue(all, all.contains("\"et\":\"async\"") && all.contains("sdkcatch {\"et\":\"java.lang.Exception: caught"));

    System.setProperty("crashserver.url", "http://127.0.0.1:1");
    CrashHandler.reportException(new Exception("nowhere"));
  }
}
