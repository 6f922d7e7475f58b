/*
 * Performs blocking HTTP GET, POST, HEAD and file-download calls against the service host and
 * parses JSON replies into Response subclasses with Gson. Each request first passes through
 * applyRequestHeaders, which attaches cookies from the shared WebView CookieManager and, if no
 * advertising ID is cached yet, waits for one. It adds the custom identity headers only for URLs
 * under the two service prefixes. After sending, the code logs the status through logResponse and
 * saves returned cookies with storeCookies, and only then reads the body. Connections in progress
 * are kept in a map keyed by URL so cancel can disconnect them from another thread. Failures
 * inside the request blocks surface as HttpClientException, and a reply whose completed flag is
 * ServerMessage becomes ServerMessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import jp.brilatro.fsolutionandroid.viewkit.common.AndroidFileUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Completed;
import jp.brilatro.fsolutionandroid.viewkit.common.DeviceUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.exception.ServerMessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class HttpClient {

    private static final String TAG = HttpClient.class.getSimpleName();

    private final Application application;
    private final Gson gson;
    /**
     * Connections in progress, keyed by the exact request URL so cancel can find them; a second
     * concurrent request to the same URL overwrites the first entry, and whichever finishes first
     * removes the key for both.
     */
    private final Map<String, HttpURLConnection> connections = new HashMap<>();
    /**
     * The process-wide WebView cookie store, so cookies stored here are visible to WebViews, and
     * cookies set by WebViews are sent with these requests.
     */
    private CookieManager cookieManager;
    private final AAIDFetcher aaidFetcher;

    public HttpClient(Application context, Gson gson) {
        this.application = context;
        // Legacy cookie sync for API 18 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Created here because storeCookies later calls CookieSyncManager.getInstance, which
            // fails unless createInstance has already run.
            CookieSyncManager.createInstance(context);
        }
        cookieManager = CookieManager.getInstance();
        this.gson = gson;

        aaidFetcher = new AndroidAdIdFetcher(context);
    }

    /**
     * Runs a blocking GET with 15-second timeouts and returns the body decoded as UTF-8; checkLink
     * only decides whether checkAuthorization runs first. Any failure is wrapped in
     * HttpClientException, including a null URL from toUrl or an error status that makes
     * getInputStream throw.
     */
    private String executeGet(String requestUrl, boolean checkLink) throws HttpClientException, SDKAuthorizationException {
        if (checkLink) {
            checkAuthorization();
        }

        HttpURLConnection connection = null;
        String serverResponse = null;

        try {
            URL url = toUrl(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            applyRequestHeaders(connection);
            connection.setUseCaches(false);
            connections.put(requestUrl, connection);
            connection.setDoInput(true);
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("GET");
            connection.connect();
            // getResponseCode inside logResponse sends the request and reads the status, so
            // cookies are stored before the body is consumed.
            logResponse(connection);
            storeCookies(connection);
            serverResponse = readResponseString(connection);
        } catch (Exception e) {
            throw new HttpClientException(application, e);
        } finally {
            // Runs on success, on failure and after cancel has already removed the entry, so the
            // map never keeps a finished connection.
            connections.remove(requestUrl);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return serverResponse;
    }

    /**
     * Logs and returns null for a malformed URL; callers then hit a NullPointerException at
     * openConnection, which their catch blocks wrap in HttpClientException.
     */
    private URL toUrl(String requestUrl) {
        URL url = null;
        try {
            url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, "Problem building the URL ", e);
        }
        return url;
    }

    /**
     * Parses the same text up to three times: first as the base Response to read the completed
     * flag, then as MessageResponse when that flag is ServerMessage so its returnData becomes a
     * ServerMessageException, otherwise as the requested type. A null body makes Gson return null,
     * so the result is null. Malformed JSON throws Gson's own exception, not HttpClientException.
     */
    private <T extends Response> T fetchResponse(String requestUrl, Class<T> type, boolean authCheck) throws HttpClientException, MessageException, SDKAuthorizationException {

        String response = executeGet(requestUrl, authCheck);

        Response baseResponse = gson.fromJson(response, Response.class);

        if (baseResponse != null && baseResponse.getCompleted() == Completed.ServerMessage) {
            MessageResponse messageResponse = this.gson.fromJson(response, MessageResponse.class);
            throw new ServerMessageException(messageResponse.returnData);
        }

        return gson.fromJson(response, type);
    }

    // Marks the SDK as authorized in the preferences if it is not already.
    private void checkAuthorization() throws SDKAuthorizationException {

        Preferences prefs = Preferences.getInstance(application);
        if (prefs.contains("brilatro___sdk_auth_pref") && prefs.getBoolean("brilatro___sdk_auth_pref")) {
            return;
        }

        prefs.setBoolean("brilatro___sdk_auth_pref", true);
    }

    /**
     * Uses the writer's default charset, and closing it also closes the connection's output
     * stream, which completes the request body before the response is read.
     */
    private void writeBody(OutputStream outputStream, String body) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(outputStream);
        writer.write(body);
        writer.close();
    }

    /**
     * Copies whatever the shared store holds for this exact URL into the Cookie header; a null or
     * empty value leaves the header unset.
     */
    private void applyCookies(HttpURLConnection connection) {
        String url = connection.getURL().toString();
        String cookies = cookieManager.getCookie(url);

        if (cookies != null && !cookies.isEmpty()) {
            connection.setRequestProperty("Cookie", cookies);
        }
    }

    private void logRequestBody(@Nullable String body) {
        if (body != null) {
            Logger.getInstance().debug("Connection Debug Request Start ------------->\n" + "Request BODY: " + body + "\n-------------> Connection Debug Response End");
        }
    }

    /**
     * The status and header getters force the request to be sent if it has not been yet, so for
     * POST this must run after the body is written; an IOException here aborts the whole call.
     */
    private void logResponse(HttpURLConnection connection) throws IOException {

        Logger.getInstance().debug(
                "Connection Debug Start ------------->\n" + "Request URL : " + connection.getURL().toString()
                        + "\nResponse Status : " + connection.getResponseCode()
                        + "\nHEADER : " + connection.getHeaderFields().toString()
                        + "\nResponse : " + connection.getResponseMessage()
                        + "\nContent-Length : " + connection.getContentLength()
                        + "\n-------------> Connection Debug End"
        );
    }

    /**
     * Buffers the entire body in memory in 4 KB reads. Closing a ByteArrayOutputStream does not
     * discard its contents, so the caller can still call toByteArray on the returned stream.
     */
    private ByteArrayOutputStream readStream(HttpURLConnection connection) throws IOException, InterruptedException, NumberFormatException {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = connection.getInputStream();
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while (-1 != (count = in.read(buffer))) {
                out.write(buffer, 0, count);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }

        return out;
    }

    private void logResponseBody(@Nullable String response) {
        if (response != null) {
            Logger.getInstance().debug("Connection Debug Response Start ------------->\n" + "Response : " + response + "\n-------------> Connection Debug Response End");
        }
    }

    /**
     * Always decodes as UTF-8, regardless of any charset named in the Content-Type header.
     */
    private String readResponseString(HttpURLConnection connection) throws IOException, InterruptedException, NumberFormatException {

        ByteArrayOutputStream out = readStream(connection);
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }

    /**
     * Each Set-Cookie value is stored under the request URL, so applyCookies sends it back on
     * later requests to matching URLs.
     */
    private void storeCookies(HttpURLConnection connection) {
        // Get the cookies
        List<String> cookiesHeader = connection.getHeaderFields().get(
                "Set-Cookie");

        if (cookiesHeader != null) {
            for (String cookie : cookiesHeader) {
                cookieManager.setCookie(connection.getURL().toString(), cookie);
            }
        }

        // Legacy cookie sync for API 18 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Blocks the calling thread while the advertising ID is fetched. The one-permit semaphore
     * works as a latch: with no cached ID the permit is taken before the request and released by
     * the callback, so the second acquire below waits for that callback; with a cached ID the
     * second acquire succeeds at once.
     */
    private void applyRequestHeaders(HttpURLConnection connection) throws InterruptedException {

        final Semaphore semaphore = new Semaphore(1, true);
        applyCookies(connection);

        String appIdKey = MetaData.getAppId(application);
        Integer viewerType = MetaData.getViewerType(application);
        String viewerTypeKey = null;
        if (viewerType != null) {
            // For viewer type 3 on SDK 30 on a phone this yields
            // {"version":10,"type":3,"dm":"<encoded device name>","dv":"30","tb":0}; with no
            // configured viewer type the header is skipped.
            viewerTypeKey = String.format(
                Locale.US,
                "{\"version\":%d,\"type\":%d,\"dm\":\"%s\",\"dv\":\"%s\",\"tb\":%d}",
                10,
                viewerType,
                TextUtil.encodeString(DeviceUtil.getDeviceName()),
                String.valueOf(Build.VERSION.SDK_INT),
                ScreenUtil.isTablet(application) ? 1 : 0
            );
        }

        String aaid = aaidFetcher.getAdvertisingId();
        if (aaid == null) {
            semaphore.acquire();
            aaidFetcher.requestAdvertisingId(new AAIDFetcher.OnAAIDListener() {
                @Override
                public void on(String adId) {
                    if (adId != null) {
                        Logger.getInstance().debug("AAID: " + adId);
                    }
                    semaphore.release();
                }
            });
        }

        semaphore.acquire();
        // Identity headers go only to URLs starting with either service prefix; other URLs get
        // just cookies, Content-Type and Accept-Language. The ID is re-read from the fetcher after
        // the wait because the callback's value is only logged.
        if (connection.getURL().toString().startsWith("https://api.service.example") || connection.getURL().toString().startsWith("https://app.service.example/cb")) {
            if (aaid == null) {
                aaid = aaidFetcher.getAdvertisingId();
            }
            if (aaid != null) {
                connection.setRequestProperty("X-Custom-IADF", aaid);
            }
            if (appIdKey != null) {
                connection.setRequestProperty("X-Brilatro-API", appIdKey);
            }
            if (viewerTypeKey != null) {
                connection.setRequestProperty("X-Custom-ViewerType", viewerTypeKey);
            }
            connection.setRequestProperty("X-Custom-UUID", aaidFetcher.getVendorId());
            connection.setRequestProperty("X-Custom-DeviceType", String.valueOf(2));
            connection.setRequestProperty("X-Custom-CC", Locale.getDefault().getCountry());
            connection.setRequestProperty("X-Custom-Locale", Locale.getDefault().getLanguage());
        }
        semaphore.release();

        connection.setRequestProperty("Content-Type", "application/json");

        // API 21 and later send a full tag such as ja-JP, older versions only the language such as
        // ja.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toLanguageTag());
        } else {
            connection.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
        }
    }

    /**
     * Builds the k0 to k6 query, first blocking for the advertising ID and then for the
     * installation ID when either is not cached, using the same one-permit latch as
     * applyRequestHeaders. Returns null when anything throws, including an interrupted wait.
     */
    public String authenticationLITEQuery() {

        String query = null;

        // query param
        // k0=appId
        // k1=adId
        // k2=uuid
        // k3=deviceType
        // k4=viewerType
        // k5=versionCode
        // k6=installationId

        try {
            final Semaphore advertisingIdSemaphore = new Semaphore(1, true);
            String advertisingId = aaidFetcher.getAdvertisingId();
            if (advertisingId == null) {
                advertisingIdSemaphore.acquire();
                aaidFetcher.requestAdvertisingId(new AAIDFetcher.OnAAIDListener() {
                    @Override
                    public void on(String adId) {
                        if (adId != null) {
                            Logger.getInstance().debug("AAID: " + adId);
                        }
                        advertisingIdSemaphore.release();
                    }
                });
            }
            advertisingIdSemaphore.acquire();
            final Semaphore installationIdSemaphore = new Semaphore(1, true);
            String installationId = aaidFetcher.getInstallationId();
            if (installationId == null) {
                installationIdSemaphore.acquire();
                // The installation-ID wait is released by the advertising-ID request's callback,
                // and the ID is then re-read from the fetcher when the query is built.
                aaidFetcher.requestAdvertisingId(new AAIDFetcher.OnAAIDListener() {
                    @Override
                    public void on(String adId) {
                        if (adId != null) {
                            Logger.getInstance().debug("AAID: " + adId);
                        }
                        installationIdSemaphore.release();
                    }
                });
            }
            installationIdSemaphore.acquire();

            String appId = MetaData.getAppId(application);
            Integer viewerType = MetaData.getViewerType(application);
            String deviceType = String.valueOf(2);
            String appVersionCode = String.valueOf(10);

            // Only appId and the three IDs are encoded; k3 is always 2 and k5 always 10, and a
            // missing viewer type becomes the text null through String.valueOf.
            query = String.format(
                    "k0=%s&k1=%s&k2=%s&k3=%s&k4=%s&k5=%s&k6=%s",
                    TextUtil.encodeString(appId),
                    TextUtil.encodeString(advertisingId != null ? advertisingId : aaidFetcher.getAdvertisingId()),
                    TextUtil.encodeString(aaidFetcher.getVendorId()),
                    deviceType,
                    String.valueOf(viewerType),
                    appVersionCode,
                    TextUtil.encodeString(installationId != null ? installationId : aaidFetcher.getInstallationId())
            );

        } catch (Exception e) {
            Logger.getInstance().error(HttpClient.class.getSimpleName(), e);
            query = null;
        }
        return query;
    }

    /**
     * Removes and disconnects the connection registered for this exact URL; an unknown URL does
     * nothing. Any exception this causes in the method still using the connection is wrapped by
     * that method's catch in HttpClientException.
     */
    public void cancel(String uri) {
        try {
            if (connections.containsKey(uri)) {
                HttpURLConnection connection = connections.remove(uri);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error(HttpClient.class.getSimpleName(), e);
        }
    }

    /**
     * Prefixes the API host and runs the authorization check before the GET.
     */
    public <T extends Response> T doGetByPath(String path, Class<T> responseType) throws HttpClientException, MessageException, SDKAuthorizationException {

        return fetchResponse("https://api.service.example" + path, responseType, true);
    }

    /**
     * Streams a 200 response into fileToSave in reads of up to 1 MB, with 60-second timeouts and
     * redirects followed. Any other status becomes an IOException, which is wrapped in
     * HttpClientException like every other failure.
     */
    public <T extends Response> void doGetFile(String requestUrl, File fileToSave, @Nullable ProgressListener listener) throws HttpClientException, SDKAuthorizationException {

        checkAuthorization();

        HttpURLConnection connection = null;
        FileOutputStream fos = null;

        try {
            URL url = toUrl(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            applyRequestHeaders(connection);
            connections.put(requestUrl, connection);
            connection.setDoInput(true);
            connection.setAllowUserInteraction(false);
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setRequestMethod("GET");
            connection.connect();

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                InputStream in = null;
                try {
                    long totalTransLength = 0;
                    long transLength;
                    byte[] readByte = new byte[1024 * 1024];

                    in = connection.getInputStream();
                    fos = new FileOutputStream(fileToSave);

                    // The listener gets the size of each read, the running total and the
                    // Content-Length, which is -1 when the server sends none. For a 3145728-byte
                    // body the running totals end at 3145728, and the final call passes (0,
                    // 3145728, 3145728, true).
                    while (-1 != (transLength = in.read(readByte))) {
                        fos.write(readByte, 0, (int) transLength);
                        totalTransLength += transLength;
                        if (listener != null) {
                            listener.update(transLength, totalTransLength, connection.getContentLength(), false);
                        }
                    }

                    if (listener != null) {
                        listener.update(0, totalTransLength, connection.getContentLength(), true);
                    }

                    fos.flush();
                } finally {
                    AndroidFileUtil.close(in);
                    AndroidFileUtil.close(fos);
                }
            } else {
                throw new IOException("Unexpected response code: " + connection.getResponseCode());
            }

            // Logging and cookie storage happen only after a successful download, because a
            // non-200 status has already thrown.
            logResponse(connection);
            storeCookies(connection);

        } catch (Exception e) {
            throw new HttpClientException(application, e);
        } finally {
            connections.remove(requestUrl);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void doGetFileByPath(String path, File fileToSave, @Nullable ProgressListener listener) throws HttpClientException, SDKAuthorizationException {
        doGetFile("https://api.service.example" + path, fileToSave, listener);
    }

    public String doGetRawByPath(String path) throws HttpClientException, SDKAuthorizationException {
        return executeGet("https://api.service.example" + path, true);
    }

    /**
     * Sends body as JSON and logs the reply. Like fetchResponse, it turns a ServerMessage reply
     * into ServerMessageException before parsing the text as responseType.
     */
    public <T extends Response, S> T doPost(String requestUrl, S body, Class<T> responseType) throws HttpClientException, MessageException, SDKAuthorizationException {
        String response = executePost(requestUrl, body, true);
        if (response != null) {
            logResponseBody(response);
        }

        Response baseResponse = gson.fromJson(response, Response.class);

        if (baseResponse != null && baseResponse.getCompleted() == Completed.ServerMessage) {
            MessageResponse messageResponse = gson.fromJson(response, MessageResponse.class);
            throw new ServerMessageException(messageResponse.returnData);
        }

        return gson.fromJson(response, responseType);
    }

    /**
     * Serializes body with Gson and runs a blocking POST with 15-second timeouts, returning the
     * UTF-8 response text. When checkLink is true, the device-user update URL is the only one that
     * skips checkAuthorization.
     */
    private <S> String executePost(String requestUrl, S body, boolean checkLink) throws HttpClientException, SDKAuthorizationException {

        if (checkLink) {
            if (!requestUrl.equals("https://api.service.example/App/device/updateDeviceUser.plt")) {
                checkAuthorization();
            }
        }

        HttpURLConnection connection = null;

        String serverResponse = null;
        String jsonBody = gson.toJson(body);
        logRequestBody(jsonBody);
        try {
            URL url = toUrl(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            applyRequestHeaders(connection);
            connection.setUseCaches(false);
            connections.put(requestUrl, connection);
            // Output must be enabled before getOutputStream, which writeBody needs in order to
            // send the JSON.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("POST");
            writeBody(connection.getOutputStream(), jsonBody);
            // getOutputStream has already opened the connection, so this call adds nothing.
            connection.connect();
            logResponse(connection);
            storeCookies(connection);
            serverResponse = readResponseString(connection);
        } catch (Exception e) {
            throw new HttpClientException(application, e);
        } finally {
            connections.remove(requestUrl);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return serverResponse;
    }

    public <T extends Response, S> T doPostByPath(String path, S body, Class<T> responseType) throws HttpClientException, MessageException, SDKAuthorizationException {
        return doPost("https://api.service.example" + path, body, responseType);
    }

    public <S> String doPostRawByPath(String path, S body) throws HttpClientException, SDKAuthorizationException {
        String response = executePost("https://api.service.example" + path, body, true);
        if (response != null) {
            logResponseBody(response);
        }

        return response;
    }

    /**
     * Sends a HEAD request and returns its Content-Length, or -1 when the server omits it. This
     * connection is never put in connections, so cancel cannot reach it, and no timeouts are set.
     */
    public int getContentLength(String requestUrl) throws HttpClientException {

        HttpURLConnection connection = null;

        try {
            URL url = toUrl(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            applyRequestHeaders(connection);
            connection.setRequestMethod("HEAD");
            connection.connect();
            logResponse(connection);
            storeCookies(connection);
            return connection.getContentLength();
        } catch (Exception e) {
            throw new HttpClientException(application, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public int getContetnLengthByPath(String path) throws HttpClientException {
        return getContentLength("https://api.service.example" + path);
    }

    /**
     * The same vendor ID that is sent as X-Custom-UUID and as k2.
     */
    public String getUUID() {
        return aaidFetcher.getVendorId();
    }

    /**
     * Reply whose ReturnData JSON field holds a Boolean.
     */
    public class AuthenticationSDKCheckResponse extends Response {

        @SerializedName("ReturnData")
        public Boolean returnData;
    }

    /**
     * Receives download progress from doGetFile: the bytes in the last read, the bytes so far, the
     * expected total or -1, and whether the transfer has finished.
     */
    public interface ProgressListener {

        void update(long trans, long totalTrans, long total, boolean completed);
    }

    /**
     * Downloads without progress reporting.
     */
    public void doGetFileByPath(String path, File fileToSave) throws HttpClientException, SDKAuthorizationException {
        doGetFile("https://api.service.example" + path, fileToSave);
    }

    public void doGetFile(String requestUrl, File fileToSave) throws HttpClientException, SDKAuthorizationException {
        doGetFile(requestUrl, fileToSave, null);
    }
}
