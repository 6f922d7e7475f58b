/*
 * Declares social login for Twitter, Facebook and LINE, plus fetching and removing the sync status
 * of linked accounts. The login methods return void, so their outcomes come only through the
 * holder classes here. These cover success, cancel and error for the general login and,
 * separately, for LINE. Fetching and removing sync status each have success and error holders that
 * carry the optional Bundle.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;

public interface SnsLoginUseCase {
    void setActivity(@NonNull Activity activity);

    /**
     * Takes the same requestCode, resultCode and Intent as Activity.onActivityResult, so a host
     * Activity can forward its results here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void loginTwitter(@Nullable Bundle bundle);

    void loginFacebook(@Nullable Bundle metaData);

    /**
     * LINE login and user id lookup take an int requestCode. LineLoginSucceeded keeps a
     * requestCode field, but LineLoginCancelled and LineLoginError hold none, so only a success
     * can be matched to its request.
     */
    void loginLine(int requestCode, @Nullable Bundle bundle);

    void getLineUserId(int requestCode, @Nullable Bundle bundle);

    void dispose();

    /**
     * Alongside the Bundle this takes isAuthorized and an optional ActionEndListener. The Bundle
     * type reappears in both GotSyncStatus and GotSyncStatusError.
     */
    Future<?> getSyncStatus(@Nullable Bundle bundle, boolean isAuthorized,
                            @Nullable ActionEndListener listener);

    /**
     * The removal has its own holders, SyncStatusRemoved and SyncStatusRemovedError, both with the
     * optional Bundle.
     */
    Future<?> removeSyncStatus(@Nullable Bundle bundle);

    class GotSyncStatus {
        public final List<AuthType> syncList;
        @Nullable
        public final Bundle bundle;

        public GotSyncStatus(List<AuthType> list, @Nullable Bundle bundle) {
            this.syncList = list;
            this.bundle = bundle;
        }
    }

    class GotSyncStatusError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public GotSyncStatusError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class SyncStatusRemoved {
        @Nullable
        public final Bundle bundle;

        public SyncStatusRemoved(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    class SyncStatusRemovedError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public SyncStatusRemovedError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class LoginSucceeded {
        @Nullable
        public final Bundle bundle;

        public LoginSucceeded(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Builds its own Throwable from a string resource instead of taking one, so it needs a Context
     * with resources; a null context throws NullPointerException here.
     */
    class LoginCanceled {
        public final Throwable reason;

        public LoginCanceled(Context context) {
            this.reason = new Throwable(context.getResources().getString(R.string.brilatro___error_sns_sync_canceled));
        }
    }

    class LoginError {
        public final Throwable reason;

        public LoginError(Throwable reason) {
            this.reason = reason;
        }
    }

    class LineLoginSucceeded {
        public final int requestCode;
        @Nullable
        public final Bundle bundle;
        public final String userId;
        @Nullable
        public final String token;
        /**
         * token and expireIn may be null, while userId has no annotation; expireIn is a boxed
         * Long.
         */
        @Nullable
        public final Long expireIn;

        public LineLoginSucceeded(int requestCode, @Nullable Bundle bundle, String userId,
                                  @Nullable String token, @Nullable Long expireIn) {
            this.requestCode = requestCode;
            this.bundle = bundle;
            this.userId = userId;
            this.token = token;
            this.expireIn = expireIn;
        }
    }

    /**
     * Holds no fields; the type alone reports the cancel.
     */
    class LineLoginCancelled {
    }

    class LineLoginError {
        public final Throwable reason;

        public LineLoginError(Throwable reason) {
            this.reason = reason;
        }
    }
}
