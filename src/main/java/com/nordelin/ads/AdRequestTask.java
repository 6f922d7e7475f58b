package com.nordelin.ads;

import android.os.AsyncTask;

import com.nordelin.common.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Fetches one ad tag with a GET and hands the response headers and body to its listener. A failed
 * request or an HTTP error status gives null headers and body.
 */
public class AdRequestTask extends AsyncTask<URL, Void, AdRequestTask.Result> {

    public interface AdRequestTaskListener {

        void onPostExecute(Map<String, List<String>> responseHeaders, String responseContent);

        void onCancelled();
    }

    static class Result {
        Map<String, List<String>> headers;
        String content;
    }

    private static final int TIMEOUT_MILLIS = 10000;

    private final AdRequestTaskListener listener;

    public AdRequestTask(AdRequestTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Result doInBackground(URL... urls) {
        Result result = new Result();
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return result;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) urls[0].openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setInstanceFollowRedirects(true);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.w("ad request failed with HTTP " + status + ": " + urls[0]);
                return result;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            result.headers = connection.getHeaderFields();
            result.content = out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(ErrorCode.SERVER_ERROR, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            listener.onPostExecute(result.headers, result.content);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
