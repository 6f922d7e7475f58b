// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served by the registry):
// only the members the code calls; nothing schedules jobs, a job runs when its service is handed one.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
