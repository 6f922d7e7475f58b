package com.nordelin.common;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to a tracking URL. The listener, when given, gets the HTTP status (0 on failure).
 */
public class HttpGetTask extends AsyncTask<URL, Void, Integer> {

    public interface HttpGetTaskListener {
        void onResponse(URL url, int statusCode, byte[] body);
    }

    private static final int TIMEOUT_MILLIS = 10000;

    private final HttpGetTaskListener listener;
    private URL url;
    private byte[] body;

    public HttpGetTask(HttpGetTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(URL... urls) {
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return 0;
        }
        url = urls[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                body = out.toByteArray();
            }
            return status;
        } catch (Exception e) {
            Log.w("GET failed: " + url, e);
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        if (listener != null) {
            listener.onResponse(url, statusCode, body);
        }
    }
}
