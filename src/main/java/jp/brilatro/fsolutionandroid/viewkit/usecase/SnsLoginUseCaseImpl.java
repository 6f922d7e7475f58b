package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.sns.FacebookLoginException;
import jp.brilatro.fsolutionandroid.viewkit.exception.sns.LineSDKSupportException;
import jp.brilatro.fsolutionandroid.viewkit.exception.sns.TwitterLoginException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.RemoveSyncStatusRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetSyncStatusResponse;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;

/**
 * The social accounts synced with the viewer session. No sign-in SDK is bundled with this
 * viewer, so each login ends in its login error.
 */
public class SnsLoginUseCaseImpl implements SnsLoginUseCase {
    private final Context context;
    private final SyncService syncService;
    private final EventBus eventBus;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private WeakReference<Activity> activity;

    SnsLoginUseCaseImpl(Context context, SyncService syncService, EventBus eventBus) {
        this.context = context;
        this.syncService = syncService;
        this.eventBus = eventBus;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void loginTwitter(@Nullable Bundle bundle) {
        eventBus.postSticky(new LoginError(new TwitterLoginException(context)));
    }

    @Override
    public void loginFacebook(@Nullable Bundle metaData) {
        eventBus.postSticky(new LoginError(new FacebookLoginException(context)));
    }

    @Override
    public void loginLine(int requestCode, @Nullable Bundle bundle) {
        eventBus.postSticky(new LineLoginError(new LineSDKSupportException(context)));
    }

    @Override
    public void getLineUserId(int requestCode, @Nullable Bundle bundle) {
        eventBus.postSticky(new LineLoginError(new LineSDKSupportException(context)));
    }

    @Override
    public void dispose() {
        activity = null;
    }

    @Override
    public Future<?> getSyncStatus(@Nullable final Bundle bundle, boolean isAuthorized, @Nullable final ActionEndListener listener) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    GetSyncStatusResponse response = syncService.getSyncStatus();
                    List<AuthType> list = response != null && response.returnData != null ? response.returnData : new ArrayList<AuthType>();
                    eventBus.postSticky(new GotSyncStatus(list, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotSyncStatusError(reason(t), bundle));
                }
                if (listener != null) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.actionEnd();
                        }
                    });
                }
            }
        });
    }

    @Override
    public Future<?> removeSyncStatus(@Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(syncService.removeSyncStatus(new RemoveSyncStatusRequest(0)));
                    eventBus.postSticky(new SyncStatusRemoved(bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new SyncStatusRemovedError(reason(t), bundle));
                }
            }
        });
    }
}
