/*
 * Fetches the Google Play advertising ID with its limit-ad-tracking flag and hands both to a
 * listener, and keeps a per-install random UUID in private shared preferences. loadAdvertisingInfo
 * queues its work through PFXThreadUtil.runOnSubThread, so the caller never waits, and both
 * listener callbacks run on that shared sub thread, not the main thread. Each failure path reports
 * once with its own PFXMessage code, from PFXAE0001 to PFXAE0005, and ends the run without
 * onSuccess.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.UUID;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;

public class PFXAdvertisingIdClient {

    private PFXAdvertisingIdClient() {
    }

    /**
     * The holder class is initialised on the first call, so the single instance is built lazily,
     * once, without explicit locking.
     */
    public static PFXAdvertisingIdClient getInstance() {
        return PFXAdvertisingIdClient.InstanceHolder.sInstance;
    }

    public void loadAdvertisingInfo(final Context context, final PFXAdIdListener adIdListener) {
        PFXThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adIdInfo;
                try {
                    // Blocking call into Play services; each checked failure below maps to a
                    // distinct code.
                    adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IllegalStateException e) {
                    // Example: this yields
                    // "PFXAE0001:java.lang.IllegalStateException[PFXAdvertisingIdClient#loadAdvertisingInfo,]",
                    // with an empty detail slot.
                    adIdListener.onFailure(MessageFormat.format(PFXMessage.PFXAE0001, e.getClass().getName(), PFXAdvertisingIdClient.class.getSimpleName(), "loadAdvertisingInfo", ""));
                    return;
                } catch (GooglePlayServicesNotAvailableException e) {
                    adIdListener.onFailure(MessageFormat.format(PFXMessage.PFXAE0002, e.getClass().getName(), PFXAdvertisingIdClient.class.getSimpleName(), "loadAdvertisingInfo", ""));
                    return;
                } catch (GooglePlayServicesRepairableException e) {
                    adIdListener.onFailure(MessageFormat.format(PFXMessage.PFXAE0003, e.getClass().getName(), PFXAdvertisingIdClient.class.getSimpleName(), "loadAdvertisingInfo", ""));
                    return;
                } catch (IOException e) {
                    adIdListener.onFailure(MessageFormat.format(PFXMessage.PFXAE0004, e.getClass().getName(), PFXAdvertisingIdClient.class.getSimpleName(), "loadAdvertisingInfo", ""));
                    return;
                }
                if (adIdInfo == null) {
                    // No exception here, so the cause slot holds fixed text and the detail slot
                    // says why.
                    adIdListener.onFailure(MessageFormat.format(PFXMessage.PFXAE0005, "No Exception", PFXAdvertisingIdClient.class.getSimpleName(), "loadAdvertisingInfo", "AdvertisingIdClient.Info is Null"));
                    return;
                }
                // Copies only the two values the SDK uses into its own Info type.
                Info info = new Info(adIdInfo.getId(), adIdInfo.isLimitAdTrackingEnabled());
                adIdListener.onSuccess(info);
            }
        });
    }

    /**
     * Returns the stored UUID, or a new random one on first use or when the stored value is empty.
     * The value is written back on every call, even when unchanged; apply() updates the in-memory
     * preferences at once, so later calls in the same process return the same UUID.
     */
    public static String getUuid(Context context) {
        SharedPreferences pref = context.getSharedPreferences("profitx_ad_info", Context.MODE_PRIVATE);
        String uuid = pref.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uuid", uuid);
        editor.apply();
        return uuid;
    }

    private static class InstanceHolder {
        private static final PFXAdvertisingIdClient sInstance = new PFXAdvertisingIdClient();
    }

    public interface PFXAdIdListener {
        void onSuccess(Info info);
        void onFailure(String message);
    }

    /**
     * Non-static inner class: inside loadAdvertisingInfo, new Info binds to the enclosing
     * instance, and code elsewhere needs an instance to construct one.
     */
    public class Info {

        private String adID;
        private boolean limitAdTracking;

        public Info(String adID, boolean limitAdTracking) {
            this.adID = adID;
            this.limitAdTracking = limitAdTracking;
        }

        public String getAdID() {
            return adID;
        }

        public boolean isLimitAdTracking() {
            return limitAdTracking;
        }
    }
}
