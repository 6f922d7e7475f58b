package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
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

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AddImageNotificationRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.EncodedImageUIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.LineDemoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.SurveySubscriptionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetUserUIDResponse;

/**
 * Notifications of new contents of an image (the user subscribes to the image) and the user UID
 * they are sent to.
 */
public class SubscribeUseCaseImpl implements SubscribeUseCase {
    private final Context context;
    private final ContentsService contentsService;
    private final EventBus eventBus;
    private final SyncService syncService;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    SubscribeUseCaseImpl(Context context, ContentsService contentsService, EventBus eventBus, SyncService syncService) {
        this.context = context;
        this.contentsService = contentsService;
        this.eventBus = eventBus;
        this.syncService = syncService;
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
    public Future<?> getUserUID(@Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    GetUserUIDResponse response = syncService.getUserUID();
                    ensure(response);
                    eventBus.postSticky(new GotUserUID(response.returnData, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GetRequestError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<Boolean> getImageSubscriptionStatus(@NonNull final String encodedImageUID) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Response response = contentsService.getImageNotificationStatus(new EncodedImageUIDRequest(encodedImageUID));
                boolean subscribing = response != null && response.isSuccess();
                eventBus.postSticky(new GotSubscriptionStatus(subscribing));
                return subscribing;
            }
        });
    }

    @Override
    public Future<?> addImageSubscription(@NonNull final String encodedImageUID, @Nullable final String userUID, @Nullable final AuthType authType, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AddImageNotificationRequest request = new AddImageNotificationRequest();
                    request.setEncodedImageUID(encodedImageUID);
                    request.setAuthId(userUID);
                    request.setAuthType(authType != null ? authType.getValue() : null);
                    ensure(contentsService.addImageNotification(request));
                    eventBus.postSticky(new GotAddSubscription(bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GetRequestError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> cancelImageSubscription(@NonNull final String encodedImageUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(contentsService.cancelImageNotification(new EncodedImageUIDRequest(encodedImageUID)));
                    eventBus.postSticky(new GotCancelSubscription());
                } catch (Throwable t) {
                    eventBus.postSticky(new GetRequestError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> surveySubscription(final int surveyId) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(syncService.surveySubscription(new SurveySubscriptionRequest(surveyId)));
                } catch (Throwable t) {
                    eventBus.postSticky(new GetRequestError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> lineDemo(final String groupedUID, String targetUID, String url, boolean isArrival) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(contentsService.lineDemo(new LineDemoRequest(groupedUID)));
                    eventBus.postSticky(new GotLineDemo());
                } catch (Throwable t) {
                    eventBus.postSticky(new GetRequestError(reason(t)));
                }
            }
        });
    }
}
