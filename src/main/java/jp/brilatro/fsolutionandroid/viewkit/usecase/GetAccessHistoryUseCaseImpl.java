package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AccessHistoryRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AccessHistoryResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryResponse;

/**
 * The user's histories: images opened, images bookmarked, contents bought, and an owner's
 * images. fromTimestamp is the page asked for and loadCount the page size; the request code of
 * a result is the load count it was asked with.
 */
public class GetAccessHistoryUseCaseImpl implements GetAccessHistoryUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final ContentsService contentsService;
    private final BookmarkUseCase bookmarkUseCase;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    GetAccessHistoryUseCaseImpl(Context context, EventBus eventBus, ContentsService contentsService, BookmarkUseCase bookmarkUseCase) {
        this.context = context;
        this.eventBus = eventBus;
        this.contentsService = contentsService;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    /** A history answered with "no data" is empty, not failed. */
    private void ensure(Response response) {
        if (response == null || (!response.isSuccess() && !response.isEmpty())) {
            throw new UnrecognizableException(context);
        }
    }

    private static List<ImagePreviewData> list(AccessHistoryResponse response) {
        return response.returnData != null ? new ArrayList<>(Arrays.asList(response.returnData)) : new ArrayList<ImagePreviewData>();
    }

    @Override
    public Future<?> getAccessHistory(@Nullable final BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, final int loadCount) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AccessHistoryResponse response = contentsService.accessHistory(new AccessHistoryRequest(fromTimestamp, BigInteger.valueOf(loadCount)));
                    ensure(response);
                    eventBus.postSticky(new GotAccessHistory(list(response), loadCount));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotAccessHistoryError(reason(t), loadCount));
                }
            }
        });
    }

    @Override
    public Future<?> getBookmarkedHistory(@Nullable final BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, final int loadCount) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AccessHistoryResponse response = contentsService.bookmarkedHistory(new AccessHistoryRequest(fromTimestamp, BigInteger.valueOf(loadCount)));
                    ensure(response);
                    eventBus.postSticky(new GotBookmarkedHistory(list(response), loadCount));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotBookmarkedHistoryError(reason(t), loadCount));
                }
            }
        });
    }

    @Override
    public Future<?> getPurchasedContentHistory(@Nullable final BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, final int loadCount) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PaymentHistoryResponse response = contentsService.paymentHistory(new AccessHistoryRequest(fromTimestamp, BigInteger.valueOf(loadCount)));
                    ensure(response);
                    eventBus.postSticky(new GotPurchasedContentHistory(response.returnData != null
                            ? new ArrayList<>(Arrays.asList(response.returnData)) : new ArrayList<PaymentHistoryData>(), loadCount));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotPurchasedContentHistoryError(reason(t), loadCount));
                }
            }
        });
    }

    @Override
    public Future<?> getOwnerImages(@NonNull final String ownerUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AccessHistoryResponse response = contentsService.ownerImages(new UIDRequest(ownerUID));
                    ensure(response);
                    eventBus.postSticky(new GotOwnerImages(list(response)));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotOwnerImagesError(reason(t)));
                }
            }
        });
    }
}
