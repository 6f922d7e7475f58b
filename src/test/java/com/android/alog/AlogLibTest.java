package com.android.alog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AlogLibTest {

    private static final long TIMEOUT_MS = 10000;

    private Application app;
    private JobScheduler jobScheduler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        jobScheduler = app.getSystemService(JobScheduler.class);

        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkOperator("44010");
        shadowOf(tm).setNetworkOperatorName("Test Mobile");
        shadowOf(tm).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        CellInfo serving = CellInfoLteBuilder.newBuilder()
                .setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder()
                        .setMcc("440").setMnc("10").setCi((0x12345 << 8) | 3)
                        .setPci(123).setTac(4567).setEarfcn(1850).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                        .setRsrp(-95).setRsrq(-10).setRssnr(12).build())
                .build();
        shadowOf(tm).setAllCellInfo(Collections.singletonList(serving));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true,
                NetworkInfo.State.CONNECTED));

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        LogDatabase.closeDatabase();
    }

    @Test
    public void withAgreementAutoCollectionRecordsRadioAndConnectionStateThatReadReturns() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AlogLib alog = AlogLib.getInstantce();

        assertEquals(0, alog.checkPermission(app).length);
        assertEquals(AlogLib.SUCCESS, alog.enable(app));
        assertTrue(alog.isEnable(app));

        runJob(waitForPendingJob("enable"));
        runJob(waitForPendingJob("auto_collection"));

        AlogReadLogs logs = read(AlogLib.SUCCESS);
        assertNotNull(logs);
        List<String> ids = logs.getLogIDList();
        assertEquals(1, ids.size());
        assertEquals(ids, alog.getLogList(app));

        Map<String, String> record = parseSingleRecord(logs.getLog());
        assertEquals(String.valueOf(LogFormatter.LOG_VERSION), record.get("logV"));
        assertEquals("44010", record.get("opr"));
        assertEquals("Test Mobile", record.get("apn"));
        assertEquals(String.valueOf(TelephonyManager.NETWORK_TYPE_LTE), record.get("nwTypS"));
        assertEquals("mobile", record.get("cIfS"));
        assertEquals("mobile", record.get("cIfE"));
        assertEquals("-95", record.get("rsrp"));
        assertEquals("-10", record.get("rsrq"));
        assertEquals("12", record.get("sinr"));
        assertEquals("123", record.get("pci"));
        assertEquals("4567", record.get("tCode"));
        assertEquals(String.valueOf(0x12345), record.get("enbid"));
        assertEquals("2200", record.get("logType"));

        // 次回の自動収集が登録されている
        assertNotNull(waitForPendingJob("auto_collection"));
    }

    @Test
    public void withoutAgreementAJobRecordsNothingAndReadIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AlogParameterLoader loader = new AlogParameterLoader();
        loader.load(app);
        AlogJobService.scheduleAutoLog(app, loader.getParameter());

        runJob(waitForPendingJob("auto_collection"));

        assertEquals(0, LogIOManager.getInstance().getStoreLogsNum(app, "alogtable"));
        assertEquals(AlogLib.ERROR_BAD_STATE,
                AlogLib.getInstantce().read(app, (code, logs) -> { }));
        assertNull(AlogLib.getInstantce().getLogList(app));
        // 同意がないため他のJOBは全て解除される
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void enableWithoutLocationPermissionIsRefused() {
        AlogLib alog = AlogLib.getInstantce();

        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, alog.checkPermission(app));
        assertEquals(AlogLib.ERROR_BAD_STATE, alog.enable(app));
        assertFalse(alog.isEnable(app));
        assertEquals(AlogLib.ERROR_BAD_PARAMS, alog.enable(null));
    }

    @Test
    public void rarelyUsedAppDoesNotCollect() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(AlogLib.SUCCESS, AlogLib.getInstantce().enable(app));
        runJob(waitForPendingJob("enable"));

        shadowOf(app.getSystemService(UsageStatsManager.class))
                .setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        runJob(waitForPendingJob("auto_collection"));

        assertEquals(0, LogIOManager.getInstance().getStoreLogsNum(app, "alogtable"));
        AlogReadLogs logs = read(AlogLib.SUCCESS);
        assertTrue(logs.getLogIDList().isEmpty());
        assertNull(logs.getLog());
    }

    @Test
    public void disableRevokesTheAgreementAndTheCleanupJobDeletesTheLogs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AlogLib alog = AlogLib.getInstantce();
        assertEquals(AlogLib.SUCCESS, alog.enable(app));
        runJob(waitForPendingJob("enable"));
        runJob(waitForPendingJob("auto_collection"));
        assertEquals(1, LogIOManager.getInstance().getStoreLogsNum(app, "alogtable"));

        assertEquals(AlogLib.SUCCESS, alog.disable(app));
        assertFalse(alog.isEnable(app));

        runJob(waitForPendingJob("disable"));

        assertEquals(0, LogIOManager.getInstance().getStoreLogsNum(app, "alogtable"));
        assertEquals(0, LogIOManager.getInstance().getStoreLogsNum(app, "alogsendtable"));
    }

    @Test
    public void appForegroundNoticeStartsTheShortIntervalCollection() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AlogLib alog = AlogLib.getInstantce();
        assertEquals(AlogLib.SUCCESS, alog.enable(app));
        runJob(waitForPendingJob("enable"));

        alog.notifyAppForeground(app);
        runJob(waitForPendingJob("notify_foreground"));

        JobInfo boost = null;
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (job.getExtras().containsKey("collection_boost_time")) {
                boost = job;
            }
        }
        assertNotNull(boost);
        assertEquals(1, boost.getExtras().getInt("collection_boost_count"));
        // 初回の補正間隔は10〜30秒
        long latency = boost.getMinLatencyMillis();
        assertTrue(String.valueOf(latency), latency >= 10000 && latency <= 30000);
    }

    // ---- helpers ----

    private JobInfo waitForPendingJob(String action) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                if (action.equals(job.getExtras().getString("action_type_key"))) {
                    return job;
                }
            }
            sleep();
        }
        throw new AssertionError("no pending job " + action + " in " + jobScheduler.getAllPendingJobs());
    }

    /**
     * Runs a pending job the way the system does: it leaves the pending list and the service gets
     * onStartJob; waits until the service reports jobFinished.
     */
    private void runJob(JobInfo job) {
        jobScheduler.cancel(job.getId());
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        AlogJobService service = Robolectric.setupService(AlogJobService.class);
        if (!service.onStartJob(params)) {
            return;
        }
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!shadowOf(service).getIsJobFinished()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("job not finished: " + job.getExtras().getString("action_type_key"));
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
        service.onDestroy();
    }

    private AlogReadLogs read(int expectedCode) {
        final int[] code = {Integer.MIN_VALUE};
        final AtomicReference<AlogReadLogs> result = new AtomicReference<>();
        assertEquals(AlogLib.SUCCESS, AlogLib.getInstantce().read(app, (c, logs) -> {
            code[0] = c;
            result.set(logs);
        }));
        waitFor(code);
        assertEquals(expectedCode, code[0]);
        return result.get();
    }

    private void waitFor(int[] code) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (code[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static Map<String, String> parseSingleRecord(String csv) {
        assertNotNull(csv);
        String[] lines = csv.split("\n");
        assertEquals(2, lines.length);
        String[] header = lines[0].split(",", -1);
        String[] values = lines[1].split(",", -1);
        assertEquals(header.length, values.length);
        Map<String, String> record = new HashMap<>();
        for (int i = 0; i < header.length; i++) {
            record.put(header[i], values[i]);
        }
        return record;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
