package jp.co.midavex.j;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import jp.co.cyberagent.adtech.LoggerBase;

/**
 * Scheduling of the MidaVex jobs.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class JobUtil {

    static boolean schedule(Context context, JobInfo job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            LoggerBase.error(JobUtil.class, "schedule", "job scheduler is not available.");
            return false;
        }
        boolean scheduled = scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS;
        LoggerBase.trace(JobUtil.class, "schedule", "job '%d' every %d ms: %s.", job.getId(),
                job.getIntervalMillis(), scheduled ? "scheduled" : "refused");
        return scheduled;
    }

    static void cancel(Context context, int jobId) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(jobId);
        }
    }
}
