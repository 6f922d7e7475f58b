/*
 * Declares news calls for a news feed, an RSS feed in typed and raw form, recent articles and
 * their CSS, and each of them may throw HttpClientException and SDKAuthorizationException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.NewsListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.RSSRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.RecentFeedRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.CssResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.RSSFeedResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.RecentArticleResponse;

public interface NewsService {
    ArticleResponse fetchNewsFeed(NewsListRequest newsListRequest) throws HttpClientException, SDKAuthorizationException;
    /**
     * fetchRSSFeed and fetchRSS take the same RSSRequest, but the first returns a typed
     * RSSFeedResponse and the second a plain String.
     */
    RSSFeedResponse fetchRSSFeed(RSSRequest rssRequest) throws HttpClientException, SDKAuthorizationException;
    String fetchRSS(RSSRequest rssRequest) throws HttpClientException, SDKAuthorizationException;
    RecentArticleResponse fetchRecentFeed(RecentFeedRequest recentFeedRequest) throws HttpClientException, SDKAuthorizationException;
    /**
     * Takes no arguments, unlike fetchRecentFeed.
     */
    CssResponse fetchRecentFeedCss() throws HttpClientException, SDKAuthorizationException;
}
