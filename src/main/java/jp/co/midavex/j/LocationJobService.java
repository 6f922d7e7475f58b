package jp.co.midavex.j;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import jp.co.cyberagent.adtech.ContextUtilContextSupport;
import jp.co.cyberagent.adtech.ContextUtilSystemServiceSupport;
import jp.co.cyberagent.adtech.JobServiceEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;
import jp.co.cyberagent.adtech.permission.PermissionUtilLocationSupport;
import jp.co.midavex.c.Send;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamActivateSupport;

/**
 * Periodic job that sends the device's latest known location to the MidaVex server, every
 * location interval while the app stays activated.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LocationJobService extends JobServiceEX {

    public static final int JOB_ID = 0x4d560001;

    /**
     * Schedules the job, replacing one scheduled before. False without a context or when the
     * system refuses it.
     */
    public static boolean start() {
        Context context = ContextUtilContextSupport.getContext();
        if (context == null) {
            LoggerBase.error(LocationJobService.class, "start", "context is null.");
            return false;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, LocationJobService.class))
                .setPeriodic(MidaVexParam.getLocationIntervalMillis())
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        return JobUtil.schedule(context, job);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        super.onStartJob(params);

        if (!MidaVexParamActivateSupport.isActivate()) {
            LoggerBase.trace(this, "onStartJob", "not activated, the job is cancelled.");
            JobUtil.cancel(this, JOB_ID);
            return false;
        }
        if (!PermissionUtilLocationSupport.hasLocationPermission()) {
            LoggerBase.trace(this, "onStartJob", "location permission is denied.");
            return false;
        }
        final Location location = getLastLocation();
        if (location == null) {
            LoggerBase.trace(this, "onStartJob", "no location is known.");
            return false;
        }

        ThreadManager.start(new RunnableEX() {
            @Override
            public void execute() {
                Send.postLocation(location, "job");
                jobFinished(params, false);
            }
        });
        return true;
    }

    /**
     * The newest of the last locations of the enabled providers.
     */
    protected static Location getLastLocation() {
        LocationManager manager = ContextUtilSystemServiceSupport.getLocationManager();
        if (manager == null) {
            return null;
        }
        Location latest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
        } catch (SecurityException e) {
            LoggerBase.error(LocationJobService.class, "getLastLocation", "location is refused.");
            return null;
        }
        return latest;
    }
}
