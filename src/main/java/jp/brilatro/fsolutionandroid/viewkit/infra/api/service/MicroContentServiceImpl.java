/*
 * Wraps the micro-content endpoints: three statistics calls that POST a request to
 * /Brilatro/stat/micro/, a single-content fetch, and a list lookup offered in two overloads. The
 * list overloads differ only in which query string they build before issuing a GET. Both reach the
 * same getList.plt path and parse the same MicroContentListResponse. Every call goes straight to
 * the injected HttpClient and returns its result, keeping no state between calls.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import android.net.Uri;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentConversionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.MicroContentListByCompanyUIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.MicroContentListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatResponse;

public class MicroContentServiceImpl implements MicroContentService {
    private final HttpClient httpClient;

    public MicroContentServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public Response addMicroContentAccess(AddMicroContentAccessRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/micro/addAccess.plt", args, Response.class);
    }

    @Override
    public Response addMicroContentConversion(AddMicroContentConversionRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/micro/addConversion.plt", args, Response.class);
    }

    @Override
    public PlayStatResponse addMicroContentPlay(AddMicroContentPlayRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // Of the three stat calls, only the play counter returns a PlayStatResponse; access and
        // conversion get a plain Response.
        return httpClient.doPostByPath("/Brilatro/stat/micro/addPlay.plt", args, PlayStatResponse.class);
    }

    @Override
    public MicroContentResponse requestMicroContent(UIDRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // This path is under /Brilatro/contents/feed/, not the micro stat or admin paths used
        // elsewhere in this class.
        return httpClient.doPostByPath("/Brilatro/contents/feed/getMicroContent.plt", args, MicroContentResponse.class);
    }

    /**
     * Builds a relative path with a query string, and Uri.Builder percent-encodes each value. For
     * example, tag "a b", token "t", pageNum "2" and no pageRow give
     * /Brilatro/admin/contents/micro/getList.plt?tag=a%20b&token=t&pageNum=2.
     */
    @Override
    public MicroContentListResponse requestMicroContentList(MicroContentListRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        Uri.Builder uriBuilder = Uri.parse("/Brilatro/admin/contents/micro/getList.plt").buildUpon();
        // tag and token are always appended, in that order, before the optional paging values, so
        // the parameter order in the query string is fixed.
        uriBuilder.appendQueryParameter("tag", args.getTag())
                .appendQueryParameter("token", args.getToken());

        // Each paging parameter is omitted entirely when null rather than sent empty. When both
        // are present, pageNum comes before pageRow.
        if (args.getPageNum() != null) {
            uriBuilder.appendQueryParameter("pageNum", args.getPageNum());
        }

        if (args.getPageRow() != null) {
            uriBuilder.appendQueryParameter("pageRow", args.getPageRow());
        }

        // build().toString() yields a relative path carrying the encoded query, and that string is
        // what doGetByPath receives.
        String path = uriBuilder.build().toString();
        return httpClient.doGetByPath(path, MicroContentListResponse.class);
    }

    /**
     * This overload selects by company instead of tag. The query carries only cuid and token, with
     * no paging, so company "c" and token "t" give
     * /Brilatro/admin/contents/micro/getList.plt?cuid=c&token=t.
     */
    @Override
    public MicroContentListResponse requestMicroContentList(MicroContentListByCompanyUIDRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        Uri.Builder uriBuilder = Uri.parse("/Brilatro/admin/contents/micro/getList.plt").buildUpon();
        uriBuilder.appendQueryParameter("cuid", args.getCompanyUID())
                .appendQueryParameter("token", args.getToken());
        String path = uriBuilder.build().toString();
        return httpClient.doGetByPath(path, MicroContentListResponse.class);
    }
}
