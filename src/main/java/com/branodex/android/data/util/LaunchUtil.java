/*
 * Drives app start-up and account setup using values kept through PrefUtil. launch counts starts
 * and either lets a logged-in user with initialised tab preferences straight through or tells the
 * caller, via onWillLaunch, that the launch flow must run. signUp obtains a device id, registers a
 * trial user with it, stores the returned id and token, and posts tab preferences, reporting each
 * outcome through SignUpCallbacks. Other helpers send one-time tracking events, switch a trial
 * user to a full account, and clip favourite articles under another token.
 */
package com.branodex.android.data.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.branodex.android.data.net.adapi.ClipService;
import com.branodex.android.data.net.adapi.BranodexRestAdapter;
import com.branodex.android.data.net.serviceapi.BranodexRestV2Adapter;
import com.branodex.android.data.net.serviceapi.v2.TabPreferenceApi;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.entity.Article;
import com.branodex.android.entity.FavoriteArticlesResponse;
import com.branodex.android.entity.Message;
import com.branodex.android.entity.SignInResponse;
import com.branodex.android.util.PrefUtil;
import com.branodex.android.util.TaskUtil;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LaunchUtil {

    /**
     * Logged in means a non-empty auth_token; a missing or empty token counts as logged out.
     */
    private static boolean isLoggedIn(Context context) {
        String authToken = PrefUtil.getString(context, "auth_token", null);
        return authToken != null && !authToken.isEmpty();
    }

    /**
     * Defaults to true, so a user counts as trial until it_trial is stored as false.
     */
    public static boolean amITrialUser(Context context) {
        return PrefUtil.getBoolean(context, "it_trial", true);
    }

    /**
     * launch reads isFirstLaunch before calling this. On the very first start the count is
     * therefore seen as 0 and then becomes 1.
     */
    private static void incrementLaunchCount(Context context) {
        int launchCount = PrefUtil.getInt(context, "launch_count", 0);
        PrefUtil.setInt(context, "launch_count", launchCount + 1);
    }

    /**
     * Posts the current tab selection with the given token. On success the inited_tab_preference
     * flag is stored before onDidFirstLaunch, so a later launch can take the fast path; any other
     * outcome reports onErrorToInitTabPreference.
     */
    private static void initTabPreferences(final Context context, final SignUpCallbacks callbacks, final String userId, final String authToken) {
        BranodexRestV2Adapter.getInstance(context).getTabPreferenceService()
                .postTabPreferences(authToken, TabPreferenceApi.TabPref.loadFromTabSelection(context, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        // A null body counts as failure and leaves the flag unset, so a later
                        // signUp retries tab initialisation.
                        if (response == null) {
                            callbacks.onErrorToInitTabPreference();
                        } else {
                            PrefUtil.setBoolean(context, "inited_tab_preference", true);
                            callbacks.onDidFirstLaunch(userId, authToken);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only HTTP errors that carry a response can be turned into success; every
                        // other kind of error reports failure.
                        if (throwable instanceof HttpException) {
                            HttpException exception = (HttpException) throwable;
                            // 201 and 409 mean the preferences already exist
                            if (exception.response() != null && (exception.response().code() == 201 || exception.response().code() == 409)) {
                                PrefUtil.setBoolean(context, "inited_tab_preference", true);
                                callbacks.onDidFirstLaunch(userId, authToken);
                                return;
                            }
                        }
                        callbacks.onErrorToInitTabPreference();
                    }
                });
    }

    private static boolean isFirstLaunch(Context context) {
        // A launch_count missing from preferences counts as 0, so that start is treated as the
        // first.
        return PrefUtil.getInt(context, "launch_count", 0) == 0;
    }

    /**
     * The inverse of the trial flag, so it is false until it_trial is stored as false.
     */
    public static boolean isSignedUp(Context context) {
        return !amITrialUser(context);
    }

    /**
     * Sends the one-day return events at most once. The stored first-launch date and today both go
     * through DateUtil.trimTime, and their millisecond difference is divided by 86,400,000 and
     * truncated. For example, a difference from 86,400,000 to 172,799,999 ms gives 1 and sends; a
     * result of 0 or 2 does not.
     */
    private static void sendOneDayReturnEvent(Context context) {
        Long firstLaunchDateLong = PrefUtil.getLong(context, "first_launch_date", 0L);
        Long firstLaunchTimeDate = DateUtil.trimTime(new Date(firstLaunchDateLong)).getTime();

        Long todayAsTime = DateUtil.trimTime(new Date()).getTime();

        int diff = (int) ((todayAsTime - firstLaunchTimeDate) / (1000 * 60 * 60 * 24));
        // A zero start value is excluded, and the stored flag stops later starts on the same day
        // from sending again.
        if (firstLaunchTimeDate != 0 && diff == 1) {
            boolean isSendedOneDayReturnEvent = PrefUtil.getBoolean(context, "is_send_one_day_return_event", false);
            if (!isSendedOneDayReturnEvent) {
                AdjustEvent event = new AdjustEvent("459tao");
                event.addCallbackParameter("did", ConversionUtil.INSTANCE.fetchConversionUUID(context));
                Adjust.trackEvent(event);

                // The same milestone is also logged as an unlocked-achievement app event with a
                // fixed description.
                AppEventsLogger logger = AppEventsLogger.newLogger(context);
                Bundle params = new Bundle();
                params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, "return1Day");
                logger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, params);

                // The flag is set only after both events are handed off. If an exception occurs
                // before this line, a later start can try again.
                PrefUtil.setBoolean(context, "is_send_one_day_return_event", true);
            }
        }
    }

    /**
     * True until initTabPreferences succeeds or gets a 201 or 409 response.
     */
    private static boolean needsTabPreferenceInit(Context context) {
        return !PrefUtil.getBoolean(context, "inited_tab_preference", false);
    }

    /**
     * All preference reads happen before incrementLaunchCount, so isFirstLaunch reflects the count
     * before this start. The fast path needs both a token and initialised tab preferences.
     */
    public static void launch(final Context context, final LaunchCallbacks callbacks) {
        final String userId = PrefUtil.getString(context, "id", "");
        final String authToken = PrefUtil.getString(context, "auth_token", null);
        final boolean isFirstLaunch = isFirstLaunch(context);
        final boolean canBypassLaunching = isLoggedIn(context) && !needsTabPreferenceInit(context);
        incrementLaunchCount(context);
        if (canBypassLaunching) {
            if (isFirstLaunch) {
                // On the fast path the terms flag is set on the very first start, so
                // shouldShowTermsConfirmation returns false from then on.
                PrefUtil.setBoolean(context, "started_terms_confirmation", true);
            }
            callbacks.onDidLaunch(userId, authToken);
            // The return-day check is passed to TaskUtil.execute after the callback, so it does
            // not run before onDidLaunch.
            TaskUtil.execute(() -> {
                sendOneDayReturnEvent(context);
                return Unit.INSTANCE;
            });
        } else {
            // The argument is true on this path whatever the launch count is.
            callbacks.onWillLaunch(true);
            if (!isLoggedIn(context)) {
                // Overwritten on every start until the user is logged in, so the stored date is
                // that of the most recent logged-out start.
                PrefUtil.setLong(context, "first_launch_date", new Date().getTime());
            }
        }
    }

    private static void signUpWithDeviceId(final Context context, final @Nullable String deviceId, final SignUpCallbacks callbacks,
                                           ABTestingsRepository abTestingsRepository,
                                           CredentialRepository credentialRepository,
                                           ChannelNavigationRepository channelNavigationRepository) {
        // A null id from DeviceIdFetcher stops here with onErrorToFetchDeviceId, and no request is
        // made.
        if (deviceId == null) {
            callbacks.onErrorToFetchDeviceId();
            return;
        }
        final String conversionUUID = ConversionUtil.INSTANCE.fetchConversionUUID(context);
        BranodexRestAdapter.getInstance(context).getUsersService()
                .signUpWithDeviceId(deviceId, conversionUUID, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signInResponse -> {
                    if (signInResponse.getResponse() == null) {
                        callbacks.onErrorToSignUpTrialUser();
                        return;
                    }
                    SignInResponse.Response r = signInResponse.getResponse();
                    if (r == null) {
                        callbacks.onErrorToSignUpTrialUser();
                        return;
                    }
                    String userId = r.getUserId();
                    String authToken = r.getAuthToken();
                    // The new id and token are stored before tab initialisation. If that step then
                    // fails, the user stays logged in and a later signUp only retries the tab
                    // step.
                    PrefUtil.setString(context, "id", userId);
                    PrefUtil.setString(context, "auth_token", authToken);

                    // A/B values from the response are handed to the repository. The JWT and
                    // channel-navigation caches are cleared so they are not reused for the new
                    // account.
                    abTestingsRepository.setValues(r.ab);
                    credentialRepository.clearJwtTokenCache();
                    channelNavigationRepository.clearChannelNavigationCache();

                    initTabPreferences(context, callbacks, userId, authToken);
                    // The conversion event is sent right after the tab request is started, not
                    // after it finishes, so it is sent even when tab initialisation fails.
                    sendConversion(context);
                }, throwable -> callbacks.onErrorToSignUpTrialUser());
    }

    /**
     * Starts an AsyncHttpRequest that re-clips the favourites listed for the given user id, using
     * the given token.
     */
    public static void mergeClip(final Context context, String not_trialUserId, String not_trialAuthToken) {
        String ccStashAuthToken = PrefUtil.getString(context, "auth_token", "");
        new AsyncHttpRequest(context, not_trialUserId, not_trialAuthToken).execute(new Uri.Builder());
    }

    /**
     * The trial flag is read before it_trial is cleared, so only a user who was trial before this
     * call gets the clip merge. The callback runs synchronously, before the merge starts.
     */
    public static void migrationToNotTrialFromTrialIfNeed(final Context context, LaunchUtil.MigrationCallbacks callbacks) {
        boolean isITTrial = LaunchUtil.amITrialUser(context);
        PrefUtil.setBoolean(context, "it_trial", false);
        String trialUserId = PrefUtil.getString(context, "auth_token", "");

        callbacks.onMigrationCompleted();

        // Read after onMigrationCompleted, so a token stored by the callback is the one used for
        // clipping.
        String not_trialAuthToken = PrefUtil.getString(context, "auth_token", "");

        if (!isITTrial) {
            return;
        }

        LaunchUtil.mergeClip(context, trialUserId, not_trialAuthToken);

    }


    /**
     * Sends the conversion event with the conversion UUID and the stored user id, which is the
     * empty string when no id has been saved.
     */
    public static void sendConversion(final Context context) {
        Timber.d("sendConversion starting.");
        final String conversionUUID = ConversionUtil.INSTANCE.fetchConversionUUID(context);
        final String userId = PrefUtil.getString(context, "id", "");
        AdjustEvent event = new AdjustEvent("jr5q21");
        event.addCallbackParameter("did", conversionUUID);
        event.addCallbackParameter("uid", userId);
        Adjust.trackEvent(event);
        Timber.d("sendConversion finished.");
    }

    /**
     * True until launch sets started_terms_confirmation, so it is true on every start before the
     * first fast-path launch.
     */
    public static boolean shouldShowTermsConfirmation(Context context) {
        return !PrefUtil.getBoolean(context, "started_terms_confirmation", false);
    }

    /**
     * Three cases. When logged out, it fetches a device id and signs up. When logged in without
     * tab preferences, it only retries tab initialisation with the stored id and token. When
     * logged in with tab preferences, it does nothing and calls no callback.
     */
    public static void signUp(Context context, SignUpCallbacks callbacks, ABTestingsRepository abTestingsRepository,
                              CredentialRepository credentialRepository,
                              ChannelNavigationRepository channelNavigationRepository) {

        @SuppressWarnings("ConstantConditions") final boolean isLoggedIn = isLoggedIn(context);
        final boolean needsTabPreferenceInit = needsTabPreferenceInit(context);

        if (!isLoggedIn) {
            final DeviceIdFetcher fetcher = new DeviceIdFetcher();
            // The fetcher calls back on the main thread, or at once when the id is cached, and
            // forwards an id that may be null.
            fetcher.fetch(context, deviceId -> {
                signUpWithDeviceId(context, deviceId, callbacks, abTestingsRepository, credentialRepository, channelNavigationRepository);
            });
        } else if (needsTabPreferenceInit) {
            String userId = PrefUtil.getString(context, "id", "");
            String authToken = PrefUtil.getString(context, "auth_token", "");
            initTabPreferences(context, callbacks, userId, authToken);
        }
    }

    public interface LaunchCallbacks {
        void onWillLaunch(boolean isFirstLaunch);

        void onDidLaunch(String userId, String authToken);
    }

    public interface SignUpCallbacks {
        void onErrorToInitTabPreference();

        void onDidFirstLaunch(String s, String authToken);

        void onErrorToFetchDeviceId();

        void onErrorToSignUpTrialUser();
    }

    public interface MigrationCallbacks {
        void onMigrationCompleted();
    }

    /**
     * Runs the favourites request synchronously on the AsyncTask worker thread, then starts one
     * clip request for each returned article.
     */
    public static class AsyncHttpRequest extends AsyncTask<Uri.Builder, Void, String> {

        Context context;
        String authToken;
        String userId;

        public AsyncHttpRequest(Context context, String userId, String authToken) {
            this.context = context;
            this.userId = userId;
            this.authToken = authToken;
        }

        @Override
        protected String doInBackground(Uri.Builder... params) {
            try {
                // A single list call is made with fixed arguments 0L, 20 and a fixed version
                // string, so only the articles in that one response are clipped.
                FavoriteArticlesResponse response = BranodexRestAdapter.getInstance(context).getFavoritesService()
                        .list(userId, 0L, 20, "2.0.0");
                // A missing response, payload or article list ends the task with an empty result
                // and no clip requests.
                if (response == null || response.getResponse() == null || response.getResponse().getArticles() == null) {
                    return "";
                }
                final List<Article> articles = response.getResponse().getArticles();
                if (articles.isEmpty()) {
                    return "";
                }

                // Each clip is an independent subscription. Successes are ignored and failures are
                // only logged, so one failed clip does not stop the others.
                for (Article a : articles) {
                    BranodexRestAdapter.getInstance(context).getClipService()
                            .clip(authToken, a.getId(), ClipService.Source.ARTICLE.getValue())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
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
            } catch (Exception e) {
                // Exceptions from the synchronous list call are logged and swallowed; the task
                // result is the empty string on every path.
                Log.e("error", e.toString());
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

}
