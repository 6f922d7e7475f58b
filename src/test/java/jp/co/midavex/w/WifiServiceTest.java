package jp.co.midavex.w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.adtech.SdkTestState;
import jp.co.midavex.p.MidaVexParam;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WifiServiceTest {

    private Application app;
    private MockWebServer server;
    private ServiceController<WifiService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestState.reset(app);
        server = new MockWebServer();
        server.start();
        app.getSharedPreferences("midavex", Context.MODE_PRIVATE).edit()
                .putString(MidaVexParam.KEY_ENDPOINT, server.url("/").toString().replaceAll("/$", ""))
                .commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "00:11:22:33:44:55", "[WPA2]", -48, 2412),
                ShadowScanResult.newInstance("cafe", "66:77:88:99:aa:bb", "", -71, 5180)));
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.shutdown();
    }

    private void grantWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void startWifiService_startsTheServiceWhichSendsTheScannedAccessPoints() throws Exception {
        grantWifi();

        assertTrue(WifiService.startWifiService(app));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WifiService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(WifiService.class, started).create().startCommand(0, 1);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/wifi", request.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(app.getPackageName(), body.getString("app_id"));
        JSONArray points = body.getJSONArray("wifi");
        assertEquals(2, points.length());
        assertEquals("00:11:22:33:44:55", points.getJSONObject(0).getString("bssid"));
        assertEquals(-48, points.getJSONObject(0).getInt("level"));
        assertEquals("cafe", points.getJSONObject(1).getString("ssid"));
    }

    @Test
    public void withoutWifiPermission_nothingIsSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(WifiService.startWifiService(app));
        service = Robolectric.buildService(WifiService.class, shadowOf(app).getNextStartedService()).create();

        Thread.sleep(1500);
        assertEquals(0, server.getRequestCount());
    }
}
