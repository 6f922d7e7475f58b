/*
 * Records statistics by POSTing a request object to one /Brilatro/stat/ endpoint per method
 * through the injected HttpClient, and checks and cancels bookmarks the same way. No method builds
 * a path or adds logic of its own. The class holds no state beyond the client, so each call is
 * independent of the others. Play-counting calls parse a PlayStatResponse, the bookmark check
 * parses a CheckBookmarkResponse, and the rest receive a plain Response.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddAdvertisePlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddAdvertiseStatRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentConversionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddExternalPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImageAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImageSaveRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImpressionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.CancelBookmarkRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.CheckBookmarkRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.CheckBookmarkResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatResponse;

public class StatServiceImpl implements StatService {
    /**
     * The field is set once in the constructor and never replaced; every method delegates to it.
     */
    private final HttpClient httpClient;

    public StatServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public PlayStatResponse addAdvertisePlay(AddAdvertisePlayRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // addAdvertisePlay and addContentPlay are the only methods here typed to PlayStatResponse,
        // so code that reads play results depends on these two signatures.
        return httpClient.doPostByPath("/Brilatro/stat/addAdvertisePlay.plt", args, PlayStatResponse.class);
    }

    @Override
    public Response addAdvertiseStatisticalData(AddAdvertiseStatRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // Advertise statistics go to addAdvertiseStatisticalData.plt, a separate endpoint from the
        // advertise play counter above.
        return httpClient.doPostByPath("/Brilatro/stat/addAdvertiseStatisticalData.plt", args, Response.class);
    }

    @Override
    public Response addContentAccess(AddContentAccessRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/addContentAccess.plt", args, Response.class);
    }

    @Override
    public Response addContentConversion(AddContentConversionRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/addContentConversion.plt", args, Response.class);
    }

    @Override
    public PlayStatResponse addContentPlay(AddContentPlayRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/addContentPlay.plt", args, PlayStatResponse.class);
    }

    @Override
    public Response addEncodedImageAccess(AddImageAccessRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // The image access and save counters both target EncodedImage endpoints, matching the
        // encoded images that the image service fetches.
        return httpClient.doPostByPath("/Brilatro/stat/addEncodedImageAccess.plt", args, Response.class);
    }

    @Override
    public Response addEncodedImageSave(AddImageSaveRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/stat/addEncodedImageSave.plt", args, Response.class);
    }

    @Override
    public Response addExternalPlay(AddExternalPlayRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // The method name and the endpoint name differ here: external plays are posted to
        // remoteStat.plt.
        return httpClient.doPostByPath("/Brilatro/stat/remoteStat.plt", args, Response.class);
    }

    @Override
    public Response addImageImpression(AddImpressionRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // Image impressions are posted to addArticleImpression.plt, not to an endpoint named for
        // images.
        return httpClient.doPostByPath("/Brilatro/stat/addArticleImpression.plt", args, Response.class);
    }

    @Override
    public CheckBookmarkResponse checkBookmark(CheckBookmarkRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // On the server, bookmarks map onto encoded-image saves. This check reads
        // checkEncodedImageSave.plt, and the delete below posts to cancelEncodedImageSave.plt,
        // pairing both with addEncodedImageSave.
        return httpClient.doPostByPath("/Brilatro/stat/checkEncodedImageSave.plt", args, CheckBookmarkResponse.class);
    }

    @Override
    public Response deleteBookmark(CancelBookmarkRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // Although the method is named delete, it sends a CancelBookmarkRequest and receives only
        // a plain Response.
        return httpClient.doPostByPath("/Brilatro/stat/cancelEncodedImageSave.plt", args, Response.class);
    }
}
