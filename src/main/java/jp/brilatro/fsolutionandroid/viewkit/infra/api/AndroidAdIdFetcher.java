package jp.brilatro.fsolutionandroid.viewkit.infra.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

/**
 * The advertising ID from Google Play services (null where they are absent or the user limits ad
 * tracking), and IDs of this installation kept in the viewer's preferences.
 */
class AndroidAdIdFetcher implements AAIDFetcher {
    private static final String PREFS = "brilatro___device_ids";
    private static final String KEY_VENDOR_ID = "vendor_id";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Context context;
    @Nullable
    private volatile String advertisingId;

    AndroidAdIdFetcher(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The listener is called once, from a worker thread, with the ID or null.
     */
    @Override
    public void requestAdvertisingId(@NonNull final OnAAIDListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                String id = null;
                try {
                    final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null && !info.isLimitAdTrackingEnabled()) {
                        id = info.getId();
                    }
                } catch (Throwable t) {
                    Logger.getInstance().debug("advertising id unavailable: " + t);
                }
                advertisingId = id;
                listener.on(id);
            }
        });
    }

    @Override
    public String getAdvertisingId() {
        return advertisingId;
    }

    @Override
    public String getVendorId() {
        return storedId(KEY_VENDOR_ID);
    }

    @Override
    public String getInstallationId() {
        return storedId(KEY_INSTALLATION_ID);
    }

    private synchronized String storedId(@NonNull String key) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
