/*
 * Measures how long a content item stays open and reports it to the session log service.
 * startSessionTime records a start timestamp. endSessionTime turns the time since then into
 * seconds and sends it with the content ID, referrer and position, on the io scheduler. Nothing is
 * sent when the activity or the stored user ID is null.
 */
package com.branodex.android.util;

import android.app.Activity;

import com.branodex.android.data.net.adapi.BranodexLogsAdapter;
import com.branodex.android.data.net.logsapi.SessionLogService;
import com.branodex.android.entity.Message;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SessionTimeLogger {

    /**
     * Milliseconds from System.currentTimeMillis, set by startSessionTime.
     */
    private long startTime;
    private Activity activity;
    private final String contentId;
    private final String referrer;
    private final int position;

    public SessionTimeLogger(Activity activity, String contentId, String referrer, int position) {
        this.activity = activity;
        this.contentId = contentId;
        this.referrer = referrer;
        this.position = position;
    }

    public void startSessionTime() {
        this.startTime = System.currentTimeMillis();
    }

    public void endSessionTime() {
        long endTime = System.currentTimeMillis();
        // Elapsed time in seconds as a float, for example 2500 ms becomes 2.5.
        float duration = (endTime - startTime) / 1000.0f;

        // setActivity can clear the activity, and a null activity makes this call skip reporting.
        if (activity != null) {
            SessionLogService sessionLogService = BranodexLogsAdapter.getInstance(activity).getSessionLogService();
            String userId = PrefUtil.getString(activity, "id", null);
            if (userId != null) {
                // The call runs on the io scheduler. A success response is ignored and errors are
                // only logged.
                sessionLogService.contentsRead(userId, this.contentId, duration, referrer, position)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Message>() {
                            @Override
                            public void call(Message message) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable, throwable.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Lets the owner swap or clear the activity, which controls whether endSessionTime can report.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
