/*
 * Synchronous HTTP GET for the AsyncTasks: returns the reply body as text, also for an error
 * status, and "" when nothing could be read. It never throws and never returns null.
 */
package com.synolix.mbpro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

    public String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) return "";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            ErrorLogger.log("HttpClient - " + e.toString());
            return "";
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
