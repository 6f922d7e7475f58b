/*
 * Fetches news article lists, the recent feed and the feed CSS from a NewsService, turning each
 * service outcome into a success or an error result. Failures fall into three kinds:
 * HttpClientException becomes NetworkErrorException, MessageException passes through unchanged,
 * and any other Throwable becomes UnrecognizableException. Article list requests treat a NeedLogin
 * completion as AccountErrorException. Any response that is neither successful nor empty raises
 * InternalServerErrorException. Both are thrown inside the try, so the catch clauses below handle
 * them. Only the CSS request keeps state: it remembers the last non-empty CSS so later calls skip
 * the service.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.Completed;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.AccountErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.NewsListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.RecentFeedRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.CssResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.RecentArticleResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Each request runs on the use case's thread pool. Except requestFeedCSS, every result or
 * failure reaches callers only as a sticky EventBus event, so a subscriber that registers later
 * still receives the latest one.
 */
public class NewsUseCaseImpl implements NewsUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final NewsService newsService;
    /**
     * Cached pool: each submitted request reuses an idle thread or gets a new one, so concurrent
     * calls run in parallel and finish in no fixed order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Stays null until a requestFeedCSS call completes; null and empty both count as absent for
     * the cache check.
     */
    private @Nullable String cachedCss;

    /**
     * Package-private, so only code in this package can construct it.
     */
    NewsUseCaseImpl(Context context, EventBus eventBus, NewsService service) {
        this.context = context;
        this.eventBus = eventBus;
        this.newsService = service;
    }

    /**
     * Submits a Runnable whose body catches every Throwable, so the returned Future only signals
     * completion; its get() yields null and never throws for a failed fetch.
     */
    @Override
    public Future<?> requestArticleList(@NonNull final String userId, @NonNull final String password, @Nullable final String listKey, @Nullable final String pageNum, @Nullable final String pageRow) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    NewsListRequest request = new NewsListRequest(userId, password, listKey, pageNum, pageRow);

                    ArticleResponse response = newsService.fetchNewsFeed(request);
                    // NeedLogin is checked first, so a login-required response raises
                    // AccountErrorException whatever the success and empty flags say.
                    if(response.getCompleted() ==Completed.NeedLogin){
                        throw new AccountErrorException(context);
                    }

                    // Failing needs both conditions: a successful response passes, and so does an
                    // unsuccessful one that is empty (isSuccess false, isEmpty true), which still
                    // reaches the event below.
                    if (!response.isSuccess() && !response.isEmpty()) {
                        throw new InternalServerErrorException(context);
                    }

                    // EventBus keeps one sticky event per event class, so a newer GotArticle
                    // replaces the previous one for late subscribers.
                    eventBus.postSticky(new GotArticle(response.returnData.getListKey(), response.returnData.getList()));
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive article list", e);
                    eventBus.postSticky(new GotArticleError(new NetworkErrorException(context)));
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive article list", e);
                    eventBus.postSticky(new GotArticleError(e));
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrive article list", t);
                    eventBus.postSticky(new GotArticleError(new UnrecognizableException(context)));
                }
            }
        });
    }

    /**
     * Results and failures travel through the Future and no event is posted: get() returns the
     * CSS, or throws ExecutionException wrapping the mapped exception.
     */
    @Override
    public Future<String> requestFeedCSS() {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try{
                    // TextUtils.isEmpty treats null and "" alike, so an empty CSS body is stored
                    // but fetched again on the next call.
                    if(!TextUtils.isEmpty(cachedCss))
                        return cachedCss;
                    
                    CssResponse response = newsService.fetchRecentFeedCss();

                    if (!response.isSuccess() && !response.isEmpty()) {
                        throw new InternalServerErrorException(context);
                    }

                    // The cache is written only after the status check, so a failed response
                    // leaves it as it was.
                    cachedCss = response.returnData;
                    return cachedCss;
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive css", e);
                    throw new NetworkErrorException(context);
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive css", e);
                    // Rethrown as the same instance, so it is the cause inside the caller's
                    // ExecutionException.
                    throw e;
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrive css", t);
                    throw new UnrecognizableException(context);
                }
            }
        });
    }

    /**
     * userId and password are fixed to "allBook". The caller's values fill listKey, pageNum and
     * pageRow, as in requestArticleList.
     */
    @Override
    public Future<?> requestLifeStyleArticleList(@Nullable final String listKey, @Nullable final String pageNum, @Nullable final String pageRow) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    NewsListRequest request = new NewsListRequest("allBook", "allBook", listKey, pageNum, pageRow);
                    
                    ArticleResponse response = newsService.fetchNewsFeed(request);

                    // The check stays even with the fixed credentials, so a login-required reply
                    // still yields AccountErrorException.
                    if(response.getCompleted() ==Completed.NeedLogin){
                        throw new AccountErrorException(context);
                    }

                    if (!response.isSuccess() && !response.isEmpty()) {
                        throw new InternalServerErrorException(context);
                    }
                    
                    // A separate event type, so this request never replaces the sticky GotArticle
                    // from requestArticleList, and vice versa.
                    eventBus.postSticky(new GotLifeStyleArticle(response.returnData.getListKey(), response.returnData.getList()));
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive article list", e);
                    eventBus.postSticky(new GotLifeStyleArticleError(new NetworkErrorException(context)));
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive article list", e);
                    eventBus.postSticky(new GotLifeStyleArticleError(e));
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrive article list", t);
                    eventBus.postSticky(new GotLifeStyleArticleError(new UnrecognizableException(context)));
                }
            }
        });
    }

    /**
     * No NeedLogin check is made here. The caller's Bundle rides unchanged in both the success and
     * error events, so a subscriber can match a result to the call that asked for it.
     */
    @Override
    public Future<?> requestRecentFeed(@Nullable final String contentUID, @Nullable final String microUID, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    RecentArticleResponse response = newsService.fetchRecentFeed(new RecentFeedRequest(contentUID, microUID));

                    if (!response.isSuccess() && !response.isEmpty()) {
                        throw new InternalServerErrorException(context);
                    }

                    // returnData goes into the event whole, with no list key or list pulled out as
                    // the article requests do.
                    eventBus.postSticky(new GotRecentFeed(response.returnData, bundle));
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrive recent feed", e);
                    eventBus.postSticky(new GotRecentFeedError(new NetworkErrorException(context),bundle));
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrive recent feed", e);
                    eventBus.postSticky(new GotRecentFeedError(e,bundle));
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrive recent feed", t);
                    eventBus.postSticky(new GotRecentFeedError(new UnrecognizableException(context),bundle));
                }
            }
        });
    }
}
