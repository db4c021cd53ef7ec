package com.testin.agent.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.testin.agent.data.ReportStore;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  private CrashHandler crashHandler;
  private ReportStore store;

  @Before
  public void setUp() throws Exception {
    StubServers.start(new File("stubs/users.json"));
    StubServers.crashReports.clear();
    Context app = RuntimeEnvironment.getApplication();
    // The app's start made the one CrashHandler; each test has a new application.
    crashHandler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
    crashHandler.context = app;
    crashHandler.reported = false;
    CrashHandler.handler = null;
    AgentConfig.settings = new AgentConfig.Settings();
    store = new ReportStore(app);
  }

  private static void network(int type) {
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
  }

  private void report(String reason) {
    crashHandler.reported = false;
    crashHandler.reportSync(0, reason, "");
  }

  @Test
  public void aCrashIsPostedThenPassedOn() throws Exception {
    List<Throwable> passedOn = new ArrayList<>();
    Field defaultHandler = CrashHandler.class.getDeclaredField("defaultHandler");
    defaultHandler.setAccessible(true);
    defaultHandler.set(crashHandler, (Thread.UncaughtExceptionHandler) (thread, e) -> passedOn.add(e));
    Exception crash = new IllegalStateException("boom");
    crashHandler.uncaughtException(Thread.currentThread(), crash);
    assertEquals(crash, passedOn.get(0));
    String posted = StubServers.crashReports.get(0);
    assertTrue(posted, posted.startsWith("submore [{\"action\":\"submit\"") && posted.contains("boom"));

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
    AgentConfig.settings.reportOnlyWifi = false;
    AgentConfig.settings.reportMode = 1;
    report("store only");
    assertTrue(StubServers.crashReports.isEmpty());

    AgentConfig.settings.reportMode = 0;
    report("online");
    JSONArray sent = new JSONArray(StubServers.crashReports.get(0).substring("submore ".length()));
    assertEquals("online", sent.getJSONObject(0).getJSONObject("content").getString("et"));
    assertEquals("offline", sent.getJSONObject(1).getJSONObject("content").getString("et"));
    assertEquals("no wifi", store.getStoredReport().toJson().getJSONObject("content").getString("et"));
  }

  @Test
  public void aRefusedReportKeepsTheStoredOne() throws Exception {
    network(-1);
    report("offline");
    network(ConnectivityManager.TYPE_WIFI);
    HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    refusing.createContext("/cpi/crash", exchange -> {
      exchange.sendResponseHeaders(200, 8);
      exchange.getResponseBody().write("{\"en\":1}".getBytes());
      exchange.close();
    });
    refusing.start();
    System.setProperty("crashserver.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
    report("refused");
    refusing.stop(0);
    assertEquals("offline", store.getStoredReport().toJson().getJSONObject("content").getString("et"));
  }

  @Test
  public void reportAsyncAndReportExceptionPostWithoutBlockingOrThrowing() throws Exception {
    crashHandler.reportAsync(0, "async", "");
    CrashHandler.reportException(new Exception("caught"));
    for (int n = 0; n < 100 && StubServers.crashReports.size() < 2; n++) {
      Thread.sleep(50);
    }
    String all = String.join("\n", StubServers.crashReports);
    assertTrue(all, all.contains("submore [{\"action\":\"submit\"") && all.contains("async"));
    assertTrue(all, all.contains("sdkcatch {\"et\":\"java.lang.Exception: caught"));

    System.setProperty("crashserver.url", "http://127.0.0.1:1");
    CrashHandler.reportException(new Exception("nowhere"));
  }
}
