/*
 * Reads news and feed content over HTTP through the injected HttpClient, one endpoint per method,
 * with no state beyond the client. Most methods POST a request and get a parsed response. fetchRSS
 * instead returns the raw body as a String, and fetchRecentFeedCss is a parameterless GET. No
 * method here declares MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.NewsListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.RSSRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news.RecentFeedRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.CssResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.RSSFeedResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.RecentArticleResponse;

public class NewsServiceImpl implements NewsService {
    private final HttpClient httpClient;

    public NewsServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public ArticleResponse fetchNewsFeed(NewsListRequest args) throws HttpClientException, SDKAuthorizationException {
        return httpClient.doPostByPath("/Brilatro/news/getFeed.plt", args, ArticleResponse.class);
    }

    @Override
    public String fetchRSS(RSSRequest args) throws HttpClientException, SDKAuthorizationException {
        // This takes the same RSSRequest as fetchRSSFeed but calls getRSS.plt and returns the body
        // unparsed. fetchRSSFeed calls getRSSFeed.plt and maps the body to RSSFeedResponse
        // instead.
        return httpClient.doPostRawByPath("/Brilatro/contents/feed/getRSS.plt", args);
    }

    @Override
    public RSSFeedResponse fetchRSSFeed(RSSRequest args) throws HttpClientException, SDKAuthorizationException {
        return httpClient.doPostByPath("/Brilatro/contents/feed/getRSSFeed.plt", args, RSSFeedResponse.class);
    }

    @Override
    public RecentArticleResponse fetchRecentFeed(RecentFeedRequest args) throws HttpClientException, SDKAuthorizationException {
        return httpClient.doPostByPath("/Brilatro/contents/feed/getRecentFeed.plt", args, RecentArticleResponse.class);
    }

    @Override
    public CssResponse fetchRecentFeedCss() throws HttpClientException, SDKAuthorizationException {
        // This is the only GET in the class; it takes no request because the path alone identifies
        // what is fetched.
        return httpClient.doGetByPath("/Brilatro/contents/feed/getTemplateFeedCss.plt", CssResponse.class);
    }
}
