/*
 * A base JobService whose start and stop callbacks register the application context with
 * ContextUtil before subclass work.
 */
package jp.co.cyberagent.adtech;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
abstract public class JobServiceEX extends JobService
{
    @Override
    public boolean onStartJob(
            JobParameters params
        )
    {
        ContextUtil.initialize(getApplicationContext());

        // Returning false tells the system no work remains running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(
            JobParameters params
        )
    {
        ContextUtil.initialize(getApplicationContext());

        return false;
    }
}
