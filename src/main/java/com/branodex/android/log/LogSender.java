/*
 * Sends analytics and push-tracking logs to the server through Retrofit services, all as static
 * methods. Each sender reads the stored user id, and some also read the auth token, from
 * preferences. Each builds a debug description only in staging or QA builds, issues one
 * asynchronous call and attaches the shared callback from createLogCallback. Most calls go through
 * the session log service of BranodexLogsAdapter, but sendPushLog uses the logs service of
 * BranodexRestAdapter. The nested classes hold string constants for the action, location and
 * target fields, and buildTabLocation maps a tab to its location name.
 */
package com.branodex.android.log;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.branodex.android.BranodexApplication;
import com.branodex.android.data.net.adapi.BranodexLogsAdapter;
import com.branodex.android.data.net.adapi.BranodexRestAdapter;
import com.branodex.android.data.net.serviceapi.LogsService;
import com.branodex.android.entity.SuccessResponse;
import com.branodex.android.extension.BundleExtensionKt;
import com.branodex.android.ui.TabItem;
import com.branodex.android.util.BuildUtil;
import com.branodex.android.util.BranodexNotification;
import com.branodex.android.util.PrefUtil;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LogSender {

    public static class LOCATION {
        public static final String TOPIC = "topic";
        public static final String SLIDE_MENU = "slide_menu";
    }

    public static class ACTION {
        public static final String VIEW = "view";
        public static final String CLICK = "click";
    }

    public static class TARGET {
        public static final String AD = "ad";
        public static final String SLIDE_MENU = "slide_menu";
        public static final String HAMBURGER_BUTTON = "hamburger_button";
        public static final String CHANNEL = "channel";
        public static final String TAB_ORDER = "tab_order";
        public static final String ANNOUNCEMENT = "announcement_list";
        public static final String LOGIN = "channel";
        public static final String RELOGIN = "re_login_button";
        public static final String CACHE_CLEAR = "cache_clear";
        public static final String WEATHER = "weather";
        public static final String BACKGROUND = "background";
        public static final String PUSHED_ARTICLE = "pushed_article_list";
        public static final String DEBUG_MENU = "debug_menu";
        public static final String WEATHER_LOCATION_SETTINGS = "weather_location_settings";
        public static final String PRIVACY_POLICY = "privacy_policy";
        public static final String PUSH_SETTING = "push_settings";
        public static final String HELP = "help";
        public static final String TERMS = "terms_of_use";
    }

    /**
     * Location names built by buildTabLocation; the two prefix values are joined with a number to
     * form category and channel locations.
     */
    public static class TAB_LOCATION {
        public static final String TOPIC = "popularnewstopic";
        public static final String CATEGORY_PREFIX = "popularnews";
        public static final String CHANNEL_PREFIX = "channel";
        public static final String CLIP = "clip";
        public static final String MYNEWS = "mynews";
        public static final String UNKNOWN = "";
    }

    /**
     * put log to Branodex Server.
     *
     * @param context  Context
     * @param action   targeted action
     * @param location where the action is occurred
     * @param target   what the action is targeted to
     * @param extra1   extra value
     * @param extra2   extra value
     */
    public static void sendActionLog(@NonNull final Context context, @NonNull final String action, @NonNull final String location, @NonNull final String target, @NonNull final String extra1, @NonNull final String extra2) {
        // PrefUtil is given an empty default, and the userId null check below still guards against
        // a null return before the id goes into the request.
        String userId = PrefUtil.getString(context, "id", "");
        // The formatted description exists only in staging or QA builds; release builds pass an
        // empty string and skip the formatting.
        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendActionLog log. userId:[%s] action:[%s] location:[%s] target:[%s].", userId, action, location, target)
                : "";

        // enqueue hands the request to Retrofit to run asynchronously and returns at once, so this
        // method never blocks on the network.
        BranodexLogsAdapter.getInstance(context).getSessionLogService()
                .logAction(userId != null ? userId : "",
                        action,
                        location,
                        target,
                        extra1,
                        extra2)
                .enqueue(createLogCallback(sendLog, "sendActionLog"));
    }

    /**
     * Sends a click action log for the slide menu.
     *
     * @param context Context
     * @param screen  clicked target
     */
    public static void sendClickSlideMenuLog(@NonNull Context context, @NonNull String screen) {
        // Passes TARGET.SLIDE_MENU as the location and the screen as the target, with empty
        // extras. For screen "help", the request carries action "click", location "slide_menu" and
        // target "help".
        LogSender.sendActionLog(context, LogSender.ACTION.CLICK, LogSender.TARGET.SLIDE_MENU, screen, "", "");
    }

    /**
     * Sends an impression log for the given articles.
     *
     * @param articleIds all imped article
     */
    public static void sendArticleImpressionLog(@NonNull final String articleIds) {
        // A null or empty id string ends the call with no request; the null test still matters
        // because the annotation is not enforced at run time.
        if (articleIds == null || articleIds.isEmpty()) {
            if (isStagingOrQa()) {
                Timber.i("sendArticleImpressionLog impArticlesString null...");
            }
            return;
        }
        // Uses the application context from the app singleton, so this can run without a caller's
        // Context.
        Context context = BranodexApplication.getApp().getApplicationContext();
        // A missing token or id falls back to an empty string, and the request is still sent.
        String authToken = PrefUtil.getString(context, "auth_token", "");
        String userId = PrefUtil.getString(context, "id", "");
        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendArticleImpressionLog log. userId:[%s] articles:[%s].", userId, articleIds)
                : "";

        BranodexLogsAdapter.getInstance(context).getSessionLogService()
                .impression(authToken,
                        userId,
                        articleIds)
                .enqueue(createLogCallback(sendLog, "sendArticleImpressionLog"));
    }

    /**
     * ユーザがプッシュ通知を開封したことを記録するログを送信します。<br><br>
     * Sends a log of logging that the user has opened a push notification.
     *
     * @param notification 開封された通知のデータ (Data of open notification)
     */
    public static void sendPushOpenLog(@NonNull final BranodexNotification notification) {
        Context context = BranodexApplication.getApp().getApplicationContext();
        // A null default here lets the check below tell a missing id from a stored one; without a
        // user id, no push-open log is sent.
        String userId = PrefUtil.getString(context, "id", null);
        if (userId == null || userId.isEmpty()) {
            if (isStagingOrQa()) {
                Timber.i("sendPushOpenLog - userId empty");
            }
            return;
        }

        String payload = notification.getPayload();
        String pushId = notification.getPushId();
        String location = notification.getCompositeLockScreen();
        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendPushOpenLog log. push_id:[%s]. location:[%s]. payload:[%s].", pushId, location, payload)
                : "";

        BranodexLogsAdapter.getInstance(context).getSessionLogService()
                .logPushOpen(userId, pushId, location, payload)
                .enqueue(createLogCallback(sendLog, "sendPushOpenLog"));
    }

    /**
     * ユーザにプッシュ通知が配信されたことを記録するログを送信します。<br><br>
     * Sends a log of logging that the push notification is delivered to the user.
     *
     * @param args 通知のペイロード情報 (Payload information of notification)
     */
    public static void sendDeliverPushLog(@NonNull final Bundle args) {
        // A bundle with no keys is treated as nothing to report, and the method returns before any
        // preference read.
        if (args.isEmpty()) {
            if (isStagingOrQa()) {
                Timber.i("sendDeliverPushLog - args empty");
            }
            return;
        }

        Context context = BranodexApplication.getApp().getApplicationContext();
        String userId = PrefUtil.getString(context, "id", null);
        if (userId == null || userId.isEmpty()) {
            if (isStagingOrQa()) {
                Timber.i("sendDeliverPushLog - userId empty");
            }
            return;
        }

        String payload = BundleExtensionKt.toJsonString(args);
        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendDeliverPushLog log. payload:[%s].", payload)
                : "";

        // Starts as unspecified, which is the value sent if the lookups below throw.
        int importance = NotificationManager.IMPORTANCE_UNSPECIFIED;
        // Below Android N (API 24) only the on/off state is known, mapped to DEFAULT when enabled
        // and NONE when disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            importance = NotificationManagerCompat.from(context).areNotificationsEnabled() ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_NONE;
        } else {
            try {
                NotificationManagerCompat compatManager = NotificationManagerCompat.from(context);
                // On API 24 and later the app-level importance is read; when it comes back
                // unspecified while notifications are enabled, DEFAULT is sent instead.
                importance = compatManager.getImportance();
                if (importance == NotificationManager.IMPORTANCE_UNSPECIFIED && compatManager.areNotificationsEnabled()) {
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                }
            } catch (SecurityException e) {
                // importance is sent as unspecified
            }
        }

        BranodexLogsAdapter.getInstance(context).getSessionLogService()
                .logPushDeliver(userId, importance, payload)
                .enqueue(createLogCallback(sendLog, "sendDeliverPushLog"));
    }

    /**
     * Reports a push-originated web-view event for one article through BranodexRestAdapter's logs
     * service rather than the session log service; the event and source are fixed to WEB_VIEW and
     * PUSH.
     */
    public static void sendPushLog(long articleId, @NonNull String source) {
        Context context = BranodexApplication.getApp().getApplicationContext();
        String auth, user;
        auth = PrefUtil.getString(context, "auth_token", null);
        user = PrefUtil.getString(context, "id", null);
        LogsService.Source src = LogsService.Source.PUSH;
        LogsService.Event ev = LogsService.Event.WEB_VIEW;

        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendPushLog log. articleId:[%s] location:[%s] event:[%s] source:[%s].", articleId, source != null ? source : "push", ev, src)
                : "";

        // A null auth token is sent as an empty string and a null source as "push", while the user
        // id is passed as read, possibly null.
        BranodexRestAdapter.getInstance(context).getLogsService().logClickFromPush(
                auth != null ? auth : "",
                ev,
                src,
                source != null ? source : "push",
                articleId, user)
                .enqueue(createLogCallback(sendLog, "sendPushLog"));
    }

    /**
     * Sends one log recording that the review dialog was shown, with the stored token and user id,
     * each replaced by an empty string when null.
     */
    public static void sendShowReviewDialogLog() {
        Context context = BranodexApplication.getApp().getApplicationContext();
        String authToken = PrefUtil.getString(context, "auth_token", null);
        String userId = PrefUtil.getString(context, "id", "");
        String sendLog = isStagingOrQa()
                ? String.format(Locale.US, "sendShowReviewDialogLog log. userId:[%s].", userId)
                : "";

        BranodexLogsAdapter.getInstance(context).getSessionLogService()
                .logShowReviewDialog(authToken == null ? "" : authToken,
                        userId != null ? userId : "")
                .enqueue(createLogCallback(sendLog, "sendShowReviewDialogLog"));
    }

    /**
     * Builds the log location name for a tab.
     *
     * @param tabType
     * @param categoryId
     */
    public static String buildTabLocation(TabItem.Type tabType, long categoryId) {
        // A null tabType throws NullPointerException at the switch.
        switch (tabType) {
            case TOPIC:
                return LogSender.TAB_LOCATION.TOPIC;
            case CATEGORY:
                // Category id -1 shares the topic tab's location name; any other id is shifted up
                // by one, so id 0 gives "popularnews1" and id 4 gives "popularnews5".
                if (categoryId == -1) {// same location as the topic tab
                    return LogSender.TAB_LOCATION.TOPIC;
                } else {
                    return LogSender.TAB_LOCATION.CATEGORY_PREFIX + String.valueOf(categoryId + 1);
                }
            case CHANNEL:
                // Channel ids are appended unchanged, so id 12 gives "channel12".
                return LogSender.TAB_LOCATION.CHANNEL_PREFIX + String.valueOf(categoryId);
            case CLIP:
                return LogSender.TAB_LOCATION.CLIP;
            case MY_NEWS:
                return LogSender.TAB_LOCATION.MYNEWS;
            // Any other tab type yields an empty location.
            default:
                return "";
        }
    }

    /**
     * Creates Callback for Log request
     *
     * @param logMessage log request
     */
    private static retrofit2.Callback<SuccessResponse> createLogCallback(@NonNull String logMessage, @NonNull String method) {
        BranodexApplication.getApp().getApplicationContext();
        // The callback does nothing when a response arrives, whatever its HTTP status; only
        // failures with no response, such as network errors, are written to Timber as errors.
        return new retrofit2.Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable throwable) {
                Timber.e(throwable, throwable.getMessage());
            }
        };
    }

    /**
     * Decides whether debug descriptions are built and whether the Timber info lines above are
     * written.
     */
    private static boolean isStagingOrQa() {
        return BuildUtil.isStagingOrQa();
    }

}
