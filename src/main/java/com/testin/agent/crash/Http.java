/*
 * Sends one POST with a UTF-8 body and the headers action and nt, then returns the whole response
 * body as text. Connection and stream errors reach the caller as IOException.
 */
package com.testin.agent.crash;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

class Http {

    static String post(String url, String body, String action, int netType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("action", action);
        conn.setRequestProperty("nt", String.valueOf(netType));
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // The \A delimiter makes the Scanner read the entire body as one token; an empty body
        // yields the empty string.
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
