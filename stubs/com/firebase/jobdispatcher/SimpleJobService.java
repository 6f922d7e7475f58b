// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by the registry):
// only the members the code calls; nothing schedules jobs, a job runs when its service is handed one.
package com.firebase.jobdispatcher;

public abstract class SimpleJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters job) {
        int result = onRunJob(job);
        jobFinished(job, result == RESULT_FAIL_RETRY);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    public abstract int onRunJob(JobParameters job);
}
