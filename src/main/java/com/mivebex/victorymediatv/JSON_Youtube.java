package com.mivebex.victorymediatv;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a YouTube Data API URL. The system property youtube.api (scheme, host and port) stands
 * in place of https://www.googleapis.com when it is set.
 */
public class JSON_Youtube {

    static final String API = "https://www.googleapis.com";

    public static String sendPostRequest(String url) throws Exception {
        String api = System.getProperty("youtube.api");
        if (api != null && url.startsWith(API)) {
            url = api + url.substring(API.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
