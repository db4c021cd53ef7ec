/*
 * One local server on a free port serves both endpoints. /get_user answers 404 for an unknown user
 * and 403 when sign is not md5(userId) followed by the MD5 of the fixed salt string; otherwise it
 * returns the user's JSON. /cpi/crash records each report and answers en 0 when the body parses as
 * JSON, and 1 when it does not.
 */
package server;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the app server and the crash-report server, on 127.0.0.1; start points the settings at them. */
public class StubServers {

    /** What the crash-report server was sent: the action header, a space, the body. */
    public static final List<String> crashReports = new CopyOnWriteArrayList<>();

    public static void start(File users) throws IOException, JSONException {
        JSONObject known = new JSONObject(new String(Files.readAllBytes(users.toPath()), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/get_user", exchange -> {
            Uri request = Uri.parse(exchange.getRequestURI().toString());
            String userId = request.getQueryParameter("userId");
            JSONObject user = known.optJSONObject(userId);
            if (user == null) {
                reply(exchange, 404, "unknown user");
            } else if (!(md5(userId) + md5("YOUR_SIGN_SALT")).equals(request.getQueryParameter("sign"))) {
                reply(exchange, 403, "wrong sign");
            } else {
                reply(exchange, 200, user.toString());
            }
        });
        server.createContext("/cpi/crash", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            crashReports.add(exchange.getRequestHeaders().getFirst("action") + " " + body);
            int en = 0;
            try {
                if (body.trim().startsWith("[")) new JSONArray(body); else new JSONObject(body);
            } catch (JSONException e) {
                en = 1;
            }
            reply(exchange, 200, "{\"en\":" + en + "}");
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("appserver.url", base);
        System.setProperty("crashserver.url", base);
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
