/*
 * Fetches the Google Play advertising id and its limit-ad-tracking flag off the main thread and
 * hands the result to a listener. request answers at once when an id is already stored; otherwise
 * it runs this task. On failure, onPostExecute substitutes a random UUID and turns limit tracking
 * on, so the listener still gets an id after an error.
 */
package com.nordelin.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.nordelin.common.AsyncTasks;
import com.nordelin.common.Log;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public class AdvertisingIdInfo extends AsyncTask<String, Integer, String> {
    public interface AdvertisingIdInfoListener {
        public void advertisingIdInfoIsReady(AdvertisingIdInfo info);
    }

    private static String SUCCESS_STATUS = "success";
    private static String FAILURE_STATUS = "failed";

    private Context context;
    private AdvertisingIdInfoListener listener;
    private String advertisingId;
    private boolean limitAdTracking;
    /**
     * Created in the constructor, so the callback runs on the looper of the thread that built this
     * object.
     */
    private Handler handler;

    public AdvertisingIdInfo(Context context, AdvertisingIdInfoListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new Handler();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isLAT() {
        return limitAdTracking;
    }

    public void request() {
        // A stored id skips the lookup, which also avoids running this AsyncTask a second time,
        // since an AsyncTask can execute only once.
        if (advertisingId != null) {
            listener.advertisingIdInfoIsReady(this);
        } else {
            AsyncTasks.safeExecuteOnExecutor(this, new String[0]);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // A blocking call, which is why it runs in doInBackground.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            advertisingId = adInfo.getId();
            limitAdTracking = adInfo.isLimitAdTrackingEnabled();
            return SUCCESS_STATUS;
        } catch (Exception e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }

        return FAILURE_STATUS;
    }

    @Override
    protected void onPostExecute(String result) {
        final AdvertisingIdInfo self = this;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d("advertising id info is ready.");
                listener.advertisingIdInfoIsReady(self);
            }
        };

        // Fallback: a random id, with tracking treated as limited.
        if (result.equals(FAILURE_STATUS)) {
            advertisingId = UUID.randomUUID().toString();
            limitAdTracking = true;
        }
        // The listener is called through the handler rather than directly.
        handler.post(runnable);
    }
}
