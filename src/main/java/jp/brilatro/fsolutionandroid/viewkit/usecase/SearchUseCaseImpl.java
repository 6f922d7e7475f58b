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

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.RecommendListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.SearchImageTextRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.SearchResultListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.RecommendListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.SearchImageTextResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.SearchResultListResponse;

/**
 * Keyword search and recommendations among an owner's images; since and until are the page and
 * the page size.
 */
public class SearchUseCaseImpl implements SearchUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final ContentsService contentsService;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    SearchUseCaseImpl(Context context, EventBus eventBus, ContentsService contentsService) {
        this.context = context;
        this.eventBus = eventBus;
        this.contentsService = contentsService;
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
    public Future<?> getSearchTextResult(@NonNull final String mediaUid, @NonNull final String keyword, @Nullable final BigInteger since, @Nullable final BigInteger until) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchImageTextResponse response = contentsService.searchImageTextList(new SearchImageTextRequest(keyword, mediaUid, since, until));
                    eventBus.postSticky(new GotSearchTextResultList(response != null && response.returnData != null ? response.returnData : new ArrayList<String>()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotSearchResultTextListError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getSearchResultList(@NonNull final String mediaUid, @NonNull final String keyword, @Nullable final BigInteger since, @Nullable final BigInteger until, @NonNull String order) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchResultListResponse response = contentsService.searchResultList(new SearchResultListRequest(mediaUid, null, since, until, keyword));
                    eventBus.postSticky(new GotSearchResultList(response != null && response.returnData != null ? response.returnData : new ArrayList<ImagePreviewData>()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotSearchResultListError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getRecommendList(@NonNull final String mediaUUID, @Nullable String sort, @Nullable final BigInteger since, @Nullable final BigInteger until, final int requestCode) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    RecommendListResponse response = contentsService.recommendList(new RecommendListRequest(mediaUUID, null, since, until));
                    eventBus.postSticky(new GotRecommendList(response != null && response.returnData != null ? response.returnData : new ArrayList<ImagePreviewData>(), requestCode));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotRecommendListError(reason(t), requestCode));
                }
            }
        });
    }
}
