/*
 * Retrieves series lists from getPremiumRss.plt in two ways. requestSeriesList POSTs the request
 * object and parses a SeriesListResponse. requestSeriesRSS turns the same request into query
 * parameters on a GET and returns the raw body. Both go through the injected HttpClient, and the
 * class holds nothing else.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import android.net.Uri;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.series.SeriesListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series.SeriesListResponse;

public class SeriesServiceImpl implements SeriesService {
    private final HttpClient httpClient;

    public SeriesServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public SeriesListResponse requestSeriesList(SeriesListRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/contents/feed/getPremiumRss.plt", args, SeriesListResponse.class);
    }

    /**
     * Returns the body unparsed. For example, type 1, token "t" and companyUID "c" with no paging
     * give /Brilatro/contents/feed/getPremiumRss.plt?type=1&token=t&companyUID=c.
     */
    @Override
    public String requestSeriesRSS(SeriesListRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // The builder starts empty, so the result has no scheme or host. type and token are always
        // present and come first in the query.
        Uri.Builder uriBuilder = new Uri.Builder()
                .path("/Brilatro/contents/feed/getPremiumRss.plt")
                .appendQueryParameter("type", String.valueOf(args.getType()))
                .appendQueryParameter("token", args.getToken());

        // Each optional value is appended only when non-null, in the fixed order companyUID,
        // pageNum, pageRow. appendQueryParameter returns the same builder, so reassigning
        // uriBuilder keeps the same object.
        if (args.getCompanyUID() != null) {
            uriBuilder = uriBuilder.appendQueryParameter("companyUID", args.getCompanyUID());
        }

        if (args.getPageNum() != null) {
            uriBuilder = uriBuilder.appendQueryParameter("pageNum", args.getPageNum());
        }

        if (args.getPageRow() != null) {
            uriBuilder = uriBuilder.appendQueryParameter("pageRow", args.getPageRow());
        }

        // The string passed to doGetRawByPath is the relative path plus its encoded query.
        String path = uriBuilder.build().toString();
        return httpClient.doGetRawByPath(path);
    }
}
