package jp.co.cyberagent.midavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.adtech.SdkTestState;
import jp.co.cyberagent.adtech.net.NetUtil;
import jp.co.midavex.j.BeaconJobService;
import jp.co.midavex.j.LocationJobService;
import jp.co.midavex.l.LocationService;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamActivateSupport;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MidaVexTest {

    private Application app;
    private MockWebServer server;
    private String activateAnswer = "{\"activate\":true}";
    private int activateCode = 200;
    private String paramsAnswer = "{\"location_interval\":3600000,\"beacon_interval\":7200000,\"wifi_interval\":\"soon\"}";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestState.reset(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/activate")) {
                    return new MockResponse().setResponseCode(activateCode).setBody(activateAnswer);
                }
                if (path.equals("/v1/params")) {
                    return new MockResponse().setBody(paramsAnswer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        app.getSharedPreferences("midavex", Context.MODE_PRIVATE).edit()
                .putString(MidaVexParam.KEY_ENDPOINT, server.url("/").toString().replaceAll("/$", ""))
                .commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JobScheduler scheduler() {
        return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private JobInfo job(int id) {
        for (JobInfo job : scheduler().getAllPendingJobs()) {
            if (job.getId() == id) {
                return job;
            }
        }
        return null;
    }

    @Test
    public void start_activated_startsLocationMonitoringAndSchedulesJobsWithServerIntervals() throws Exception {
        MidaVex.setObject("member_id", "m-42");

        MidaVex.start(app);

        assertTrue(SdkTestState.await(() -> job(BeaconJobService.JOB_ID) != null));
        RecordedRequest activate = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", activate.getMethod());
        assertEquals("/v1/activate", activate.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(activate.getBody().readUtf8());
        assertEquals(app.getPackageName(), body.getString("app_id"));
        assertEquals(ApiConstants.SDK_VERSION, body.getString("sdk_version"));
        assertEquals("m-42", body.getJSONObject("objects").getString("member_id"));
        RecordedRequest params = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/v1/params", params.getRequestUrl().encodedPath());
        assertEquals(app.getPackageName(), params.getRequestUrl().queryParameter("app_id"));

        assertTrue(MidaVexParamActivateSupport.isActivate());
        assertEquals(3600000L, job(LocationJobService.JOB_ID).getIntervalMillis());
        assertEquals(7200000L, job(BeaconJobService.JOB_ID).getIntervalMillis());
        // A value that is no number keeps the default.
        assertEquals(30 * 60 * 1000L, MidaVexParam.getWifiIntervalMillis());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void start_refusedByServer_recordsItAndStartsNothing() throws Exception {
        activateAnswer = "{\"activate\":false}";

        MidaVex.start(app);

        assertTrue(SdkTestState.await(() -> server.getRequestCount() >= 1));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(MidaVexParamActivateSupport.isActivate());
        assertEquals(1, server.getRequestCount());
        assertTrue(scheduler().getAllPendingJobs().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void start_serverError_countsAsNotActivated() throws Exception {
        MidaVexParamActivateSupport.setActivate(true);
        activateCode = 500;

        MidaVex.start(app);

        assertTrue(SdkTestState.await(() -> !MidaVexParamActivateSupport.isActivate()));
        assertTrue(scheduler().getAllPendingJobs().isEmpty());
    }

    @Test
    public void start_withoutParams_usesDefaultsAndWithoutLocationPermissionSkipsMonitoring() throws Exception {
        paramsAnswer = "not json";
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MidaVex.start(app);

        assertTrue(SdkTestState.await(() -> job(LocationJobService.JOB_ID) != null));
        assertEquals(30 * 60 * 1000L, job(LocationJobService.JOB_ID).getIntervalMillis());
        // Beacons need location permission as well; the location job still runs alone.
        assertNull(job(BeaconJobService.JOB_ID));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anAnswerThatStallsPastTheReadTimeoutIsNoAnswer() throws Exception {
        // The server sends the first bytes of the body and then nothing until the client gives up.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(activateAnswer).throttleBody(4, 3, TimeUnit.SECONDS);
            }
        });
        NetUtil net = new NetUtil();
        net.setTimeout(500);

        assertNull(net.getString(server.url("/v1/activate").toString()));
        assertFalse(net.isSuccess());
    }
}
