package jp.co.midavex.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.adtech.SdkTestState;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamActivateSupport;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LocationJobServiceTest {

    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestState.reset(app);
        server = new MockWebServer();
        server.start();
        app.getSharedPreferences("midavex", Context.MODE_PRIVATE).edit()
                .putString(MidaVexParam.KEY_ENDPOINT, server.url("/").toString().replaceAll("/$", ""))
                .commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location older = new Location(LocationManager.NETWORK_PROVIDER);
        older.setLatitude(34.69);
        older.setLongitude(135.50);
        older.setTime(1000);
        Location newer = new Location(LocationManager.GPS_PROVIDER);
        newer.setLatitude(35.6581);
        newer.setLongitude(139.7017);
        newer.setAccuracy(12f);
        newer.setTime(2000);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, older);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, newer);
        server.enqueue(new MockResponse().setBody("{}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void job_sendsTheNewestKnownLocation() throws Exception {
        MidaVexParamActivateSupport.setActivate(true);
        LocationJobService job = Robolectric.buildService(LocationJobService.class).create().get();

        assertTrue(job.onStartJob(null));

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/v1/locations", request.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("job", body.getString("source"));
        assertEquals(35.6581, body.getDouble("latitude"), 1e-6);
        assertEquals(139.7017, body.getDouble("longitude"), 1e-6);
        assertEquals(LocationManager.GPS_PROVIDER, body.getString("provider"));
    }

    @Test
    public void job_afterActivationWasWithdrawn_cancelsItselfAndSendsNothing() throws Exception {
        jp.co.cyberagent.adtech.ContextUtil.initialize(app);
        assertTrue(LocationJobService.start());
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        MidaVexParamActivateSupport.setActivate(false);
        LocationJobService job = Robolectric.buildService(LocationJobService.class).create().get();

        assertFalse(job.onStartJob(null));

        assertNull(scheduler.getPendingJob(LocationJobService.JOB_ID));
        assertEquals(0, server.getRequestCount());
    }
}
