/*
 * Keeps an FCM registration token registered with the backend for the current user and device. The
 * token is cached in a private SharedPreferences file together with the user ID, a fixed app
 * version value, the SDK level and a sent flag. updateDeviceTokenIfNecessary picks the path. If no
 * valid token is cached, it clears the sent flag and runs RegistrationTask, which fetches and
 * caches a fresh token in the background and then follows the send path. If a valid token has not
 * been sent yet, it fetches the device ID and posts both. A successful response sets the sent
 * flag, so later calls do nothing until the cache is invalidated.
 */
package com.branodex.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.branodex.android.data.net.serviceapi.DeviceServiceUtil;
import com.branodex.android.data.net.serviceapi.BranodexRestV2Adapter;
import com.branodex.android.data.util.DeviceIdFetcher;
import com.branodex.android.entity.DeviceInfo;
import com.branodex.android.entity.NotificationSetting;
import com.branodex.android.migrate.NotificationTimeMigrator;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DeviceTokenPusher {
    /**
     * Keys inside the token preferences file. Both saveRegistrationId and
     * getValidStoredRegistrationId depend on them staying the same.
     */
    private static final String PREFS_KEY_TOKEN_ID = "registrationId";
    private static final String PREFS_KEY_USER_ID = "userId";
    private static final String PREFS_KEY_APP_VER_CODE = "appVersion";
    private static final String PREFS_KEY_OS_VER_CODE = "osVersion";
    private static final String PREFS_KEY_TOKEN_ID_SENT = "registrationIdSentSuccessfully";

    /**
     * Set to null in onDestroy. The network callback checks it before writing preferences.
     */
    private Activity activity;

    private final NotificationTimeMigrator notificationTimeMigrator;
    private DeviceIdFetcher deviceIdFetcher;
    private RegistrationTask registrationTask;


    public DeviceTokenPusher(Activity activity) {
        this.activity = activity;
        this.deviceIdFetcher = new DeviceIdFetcher();
        this.notificationTimeMigrator = new NotificationTimeMigrator(activity);
    }

    /**
     * Returns the stored registration ID, or an empty string if none is stored.
     */
    public static String getStoredRegistrationId(Context context) {
        SharedPreferences preferences = getTokenPreferences(context);
        // Returns the raw cached token without the user or version checks.
        return preferences.getString(PREFS_KEY_TOKEN_ID, "");
    }

    /**
     * Returns the valid registration Id If the registration ID is valid
     * Otherwise empty string.
     */
    private static String getValidStoredRegistrationId(Context context) {
        final SharedPreferences preferences = getTokenPreferences(context);
        final String registrationId = preferences.getString(PREFS_KEY_TOKEN_ID, "");
        if (registrationId.isEmpty()) {
            Timber.i("Registration not found.");
            return "";
        }

        final String userId = preferences.getString(PREFS_KEY_USER_ID, null);
        final String currentUserId = PrefUtil.getString(context, "id", null);
        // Check if user changed
        if (userId == null || !userId.equals(currentUserId)) {
            Timber.i("User switched.");
            return "";
        }

        // Check if app versionCode changed
        final int appVersion = preferences.getInt(PREFS_KEY_APP_VER_CODE, Integer.MIN_VALUE);
        // Compared with the same constant that saveRegistrationId writes, so a token cached under
        // any other value is discarded.
        if (appVersion != 700000) {
            Timber.i("App version changed.");
            return "";
        }

        final int osVersion = preferences.getInt(PREFS_KEY_OS_VER_CODE, Integer.MIN_VALUE);
        if (osVersion != Build.VERSION.SDK_INT) {
            Timber.i("OS version changed.");
        }

        return registrationId;
    }

    /**
     * Save the registration ID shared preference
     */
    static void cacheRegistrationId(Context context, String registrationId) {
        saveRegistrationId(context, registrationId);
    }

    private static void setRegistrationSentFlag(Context context) {
        SharedPreferences.Editor editor = getTokenPreferences(context).edit();
        editor.putBoolean(PREFS_KEY_TOKEN_ID_SENT, true);
        editor.apply();
    }

    private static void clearSentFlag(Context context) {
        SharedPreferences.Editor editor = getTokenPreferences(context).edit();
        editor.remove(PREFS_KEY_TOKEN_ID_SENT);
        editor.apply();
    }

    private static boolean isRegistrationSent(Context context) {
        return getTokenPreferences(context).getBoolean(PREFS_KEY_TOKEN_ID_SENT, false);
    }

    /**
     * Mark the registration ID as successfully sent to the server
     */
    static void markRegistrationSent(Context context) {
        setRegistrationSentFlag(context);
    }

    /**
     * Every key in this class lives in this one private preferences file.
     */
    private static SharedPreferences getTokenPreferences(Context context) {
        String prefName = "BrowseNewsTabsActivityGCMProps";
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Writes the token, user ID, version value and SDK level in one apply, so all four that
     * getValidStoredRegistrationId checks are updated together.
     */
    private static void saveRegistrationId(Context context, String registrationId) {
        final SharedPreferences prefs = DeviceTokenPusher.getTokenPreferences(context);
        final String userId = PrefUtil.getString(context, "id", null);
        final int appVersion = 700000;
        final int osVersion = Build.VERSION.SDK_INT;

        Timber.d("Saving regId with user [%s] on app version [%s].", userId, appVersion);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_KEY_TOKEN_ID, registrationId);
        editor.putString(PREFS_KEY_USER_ID, userId);
        editor.putInt(PREFS_KEY_APP_VER_CODE, appVersion);
        editor.putInt(PREFS_KEY_OS_VER_CODE, osVersion);
        editor.apply();
    }

    /**
     * cancel(true) stops onPostExecute from running for a task still in flight, and detachOwner
     * drops the task's reference to this object.
     */
    public void onDestroy() {
        deviceIdFetcher.onDestroy();

        if (registrationTask != null) {
            registrationTask.cancel(true);
            registrationTask.detachOwner();
        }

        notificationTimeMigrator.onDestroy();

        this.activity = null;
    }

    /**
     * Checks that Google Play Services is available, then either registers a new
     * token or sends the stored one if it has not been sent yet.
     */
    public void updateDeviceTokenIfNecessary(String pushToken) {
        // The whole update is skipped, with only a log line, when Play Services is unavailable.
        if (PlayServicesUtil.checkPlayServices(activity)) {
            final String registrationId = getValidStoredRegistrationId(activity);
            if (registrationId == null || registrationId.isEmpty()) {
                // Clearing the flag first makes sure the token about to be fetched is treated as
                // unsent.
                clearSentFlag(activity);
                startTokenRegistration(pushToken);
            } else if (!isRegistrationSent(activity)) {
                fetchDeviceIdAndSend(pushToken, registrationId);
            }
        } else {
            Timber.i("No valid Google Play Services APK found.");
        }
    }

    private void startTokenRegistration(String pushToken) {
        this.registrationTask = new RegistrationTask(this, pushToken);
        this.registrationTask.execute();
    }

    private void fetchDeviceIdAndSend(String pushToken,
                                      final String registrationId) {
        // The device ID arrives through a callback. The token is sent only from inside it.
        deviceIdFetcher.fetch(activity,
                deviceId -> sendTokenToServer(registrationId, pushToken, deviceId));
    }

    private void sendTokenToServer(String registrationId,
                                   String pushToken,
                                   String deviceId) {
        // With no device ID nothing is sent and the sent flag stays unset, so the next update call
        // tries again.
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceToken(registrationId);
        // When the migrator says so, the request also carries the migrated notification times, the
        // offset from DeviceServiceUtil and breaking news switched on.
        if (notificationTimeMigrator.needMigration()) {
            NotificationSetting setting = new NotificationSetting();
            setting.setTimes(notificationTimeMigrator.getMigratedSetting());
            setting.setTimeOffset(DeviceServiceUtil.getOffset());
            setting.setBreaking(true);
            deviceInfo.setNotification(setting);
        }
        BranodexRestV2Adapter.getInstance(activity).getDeviceService()
                .registerDevice(pushToken, deviceInfo).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                // This line is logged for any HTTP response, including error codes. The flag and
                // cleanup below need a 2xx response and a live activity.
                Timber.i("Successfully sent the device token and device ID to the server.");
                if (response.isSuccessful() && activity != null) {
                    DeviceTokenPusher.markRegistrationSent(activity);
                    notificationTimeMigrator.cleanUpPreferences();
                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                // A failed call leaves the sent flag unset, so a later update retries with the
                // same cached token.
                Timber.i("Failed to sent the device token and device ID to the server.");
            }
        });
    }

    /**
     * A static nested class, so it holds the pusher only through `owner`, which onDestroy clears.
     */
    private static class RegistrationTask extends AsyncTask<Void, Void, String> {
        private DeviceTokenPusher owner;
        private String pushToken;

        public RegistrationTask(DeviceTokenPusher owner, String pushToken) {
            this.owner = owner;
            this.pushToken = pushToken;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // A blocking token fetch from the FirebaseApp named "fcm". It runs in
                // doInBackground to stay off the main thread.
                String fcm = FirebaseInstanceId.getInstance(FirebaseApp.getInstance("fcm")).getToken();
                // The token is cached before any send, so it survives a failed send and is reused
                // on the next call.
                DeviceTokenPusher.cacheRegistrationId(this.owner.activity, fcm);
                return fcm;
            } catch (Exception ex) {
                // Any exception here becomes a null result, and onPostExecute then skips the send.
                Timber.w(ex, "Failed to retrieve device token: %s.", ex.getMessage());
                return null;
            }
        }

        public void detachOwner() {
            this.owner = null;
        }

        @Override
        protected void onPostExecute(String registrationId) {
            // A null token means the fetch failed, so nothing is sent.
            if (registrationId != null) {
                this.owner.fetchDeviceIdAndSend(this.pushToken, registrationId);
                Timber.i("Registration to the GCM server finished.");
            }
        }
    }
}
