/*
 * Fetches series data from a SeriesService, either as raw RSS text or as a list of Series. Each
 * method reports its outcome twice: as a sticky event on the bus and through the returned Future.
 * Failures are logged and mapped: HttpClientException becomes NetworkErrorException,
 * MessageException passes through, and anything else becomes UnrecognizableException. The mapped
 * error is posted as GotRSSFeedError and then rethrown, so Future.get() raises ExecutionException.
 * Both methods post the same error type, so the event alone does not say which request failed.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SeriesUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.series.SeriesListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series.Series;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series.SeriesListResponse;

import org.greenrobot.eventbus.EventBus;

public class SeriesUseCaseImpl implements SeriesUseCase{
    private final Context context;
    private final EventBus eventBus;
    private final SeriesService seriesService;
    /**
     * Cached pool: each request runs on an idle or new thread, with no ordering between calls.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Package-private, so only code in this package can construct it.
     */
    SeriesUseCaseImpl(Context context, EventBus eventBus, SeriesService service) {
        this.context = context;
        this.eventBus = eventBus;
        this.seriesService = service;
    }

    @Override
    public Future<String> requestRSS(final int type, @Nullable final String companyUID, @Nullable final String pageNum) {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try{
                    // The third request argument is always null, and the app id is looked up from
                    // the context on every call.
                    SeriesListRequest request = new SeriesListRequest(type, pageNum, null, MetaData.getAppId(context),companyUID);
                    String rss = seriesService.requestSeriesRSS(request);
                    // The event is posted before the value is returned, so a subscriber can see it
                    // before the Future completes.
                    eventBus.postSticky(new GotRSS(rss));
                    return rss;
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive rss", e);
                    // One instance is created and used for both the event and the throw, so
                    // subscriber and caller see the same exception.
                    MessageException exp = new NetworkErrorException(context);
                    eventBus.postSticky(new GotRSSFeedError(exp));
                    throw exp;
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive rss", e);
                    eventBus.postSticky(new GotRSSFeedError(e));
                    throw e;
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrive rss", t);
                    UnrecognizableException exception = new UnrecognizableException(context);
                    eventBus.postSticky(new GotRSSFeedError(exception));
                    throw exception;
                }
            }
        });
    }

    @Override
    public Future<List<Series>> requestRSSFeed(final int type, @Nullable final String companyUID, @Nullable final String pageNum) {
        return executor.submit(new Callable<List<Series>>() {
            @Override
            public List<Series> call() throws Exception {
                try{
                    SeriesListRequest request = new SeriesListRequest(type, pageNum, null, MetaData.getAppId(context),companyUID);
                    SeriesListResponse response = seriesService.requestSeriesList(request);

                    // Only an unsuccessful, non-empty response fails here; an unsuccessful but
                    // empty one is still posted and returned.
                    if (!response.isSuccess() && !response.isEmpty()) {
                        throw new InternalServerErrorException(context);
                    }

                    eventBus.postSticky(new GotRSSFeed(response.returnData));
                    // Returns the same returnData reference that was passed to the GotRSSFeed
                    // constructor.
                    return response.returnData;
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive rss feed", e);
                    MessageException exp = new NetworkErrorException(context);
                    eventBus.postSticky(new GotRSSFeedError(exp));
                    throw exp;
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive rss feed", e);
                    eventBus.postSticky(new GotRSSFeedError(e));
                    throw e;
                } catch (Throwable t) {
                    // Any InternalServerErrorException thrown above lands in the MessageException
                    // clause or here, depending on its type.
                    Logger.getInstance().error("fail to retrive rss feed", t);
                    UnrecognizableException exception = new UnrecognizableException(context);
                    eventBus.postSticky(new GotRSSFeedError(exception));
                    throw exception;
                }
            }
        });
    }
}
