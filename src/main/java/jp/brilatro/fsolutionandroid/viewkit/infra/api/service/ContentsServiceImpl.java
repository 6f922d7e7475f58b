/*
 * Implements ContentsService by turning each call into one request against a fixed relative path
 * on the shared HttpClient. The paths sit under /Brilatro/image/ and /Brilatro/contents/, apart
 * from one under /Brilatro/linebot/ and fetchOGP's /Brilatro/ogp.plt. Most methods post a request
 * object with doPostByPath and return a typed response. Five use doPostRawByPath and return the
 * reply text as a String for the caller to parse. fetchOGP issues a GET, and getTicketUrl writes
 * its GET reply into a File instead of returning it; these two are also the only ones that put
 * data in the query string. The class holds no state besides the client and catches nothing.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import java.io.File;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.AdvertiseRequest;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AcceptImageTransferRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AccessHistoryRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AddImageNotificationRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentPurchasableCountRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentSettlementListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentUploadFileRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentsListByOwnerRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentsListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.EncodedImageUIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ImageTransferRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.IsTransferredRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.LineDemoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.RecommendListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.SearchImageTextRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.SearchResultListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.StartContentRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.TutorialVideoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.CancelEntryRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.CheckEntryTicketRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.EntryTicketRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AccessHistoryResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPaymentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCountResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentsListByOwnerResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageTransferResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPDataResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PPLResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.RecommendListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.SearchImageTextResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.SearchResultListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQualityResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket.CancelEntryResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket.CheckEntryTicketResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket.EntryTicketResponse;

public class ContentsServiceImpl implements ContentsService {

    /**
     * Set once by the constructor; every method calls through it, so a null client fails only when
     * the first method runs.
     */
    private final HttpClient httpClient;

    public ContentsServiceImpl(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Posts to acceptTransfer.plt, a sibling of the requestTransfer.plt and isTransferred.plt
     * paths, and reads the reply only as the base Response.
     */
    @Override
    public Response acceptImageTransfer(final AcceptImageTransferRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/acceptTransfer.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * accessHistory, bookmarkedHistory and ownerImages all read their replies as
     * AccessHistoryResponse; they differ by endpoint, and ownerImages takes a UIDRequest instead
     * of an AccessHistoryRequest.
     */
    @Override
    public AccessHistoryResponse accessHistory(final AccessHistoryRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/accessHistory.plt";
        return httpClient.doPostByPath(path, request, AccessHistoryResponse.class);
    }

    /**
     * addImageNotification, cancelImageNotification and getImageNotificationStatus all read the
     * reply as plain Response; the latter two send an EncodedImageUIDRequest instead.
     */
    @Override
    public Response addImageNotification(final AddImageNotificationRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/addImageNotification.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * Same request and response types as accessHistory but posts to savedHistory.plt; its throws
     * clause leaves out MessageException.
     */
    @Override
    public AccessHistoryResponse bookmarkedHistory(final AccessHistoryRequest request)
            throws HttpClientException, SDKAuthorizationException {
        final String path = "/Brilatro/image/savedHistory.plt";
        return httpClient.doPostByPath(path, request, AccessHistoryResponse.class);
    }

    /**
     * cancelEntry, checkEntryTicket and entryTicket sit under /Brilatro/contents/, each with its
     * own request and response type.
     */
    @Override
    public CancelEntryResponse cancelEntry(final CancelEntryRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/cancelEntry.plt";
        return httpClient.doPostByPath(path, request, CancelEntryResponse.class);
    }

    @Override
    public Response cancelImageNotification(final EncodedImageUIDRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/cancelImageNotification.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * The entry check posts to isEntry.plt rather than a path matching the method name.
     */
    @Override
    public CheckEntryTicketResponse checkEntryTicket(final CheckEntryTicketRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/isEntry.plt";
        return httpClient.doPostByPath(path, request, CheckEntryTicketResponse.class);
    }

    @Override
    public ContentPurchasableCountResponse contentPurchasableCount(final ContentPurchasableCountRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getPurchasableContentCount.plt";
        return httpClient.doPostByPath(path, request, ContentPurchasableCountResponse.class);
    }

    @Override
    public ContentSettlementListResponse contentSettlementList(final ContentSettlementListRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getContentSettlementList.plt";
        return httpClient.doPostByPath(path, request, ContentSettlementListResponse.class);
    }

    /**
     * Posts to getCompanyImageList.plt under /Brilatro/image/ and reads the reply as
     * ContentsListByOwnerResponse.
     */
    @Override
    public ContentsListByOwnerResponse contentsListByOwner(final ContentsListByOwnerRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/getCompanyImageList.plt";
        return httpClient.doPostByPath(path, request, ContentsListByOwnerResponse.class);
    }

    @Override
    public EntryTicketResponse entryTicket(final EntryTicketRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/entryTicket.plt";
        return httpClient.doPostByPath(path, request, EntryTicketResponse.class);
    }

    /**
     * The url is passed through TextUtil.encodeString and appended after "url=", then fetched with
     * a GET, so for url u the path is "/Brilatro/ogp.plt?url=" followed by encodeString(u). A null
     * url reaches encodeString as is, so how it is handled depends on that helper.
     */
    @Override
    public OGPDataResponse fetchOGP(final String url)
            throws HttpClientException, SDKAuthorizationException {
        final String encodedUrl = TextUtil.encodeString(url);
        final String path = "/Brilatro/ogp.plt?url=" + encodedUrl;
        return httpClient.doGetByPath(path, OGPDataResponse.class);
    }

    /**
     * getAdvertise, getContentUploadFile, getContentsList, getStartContent and tutorialVideo all
     * use doPostRawByPath, returning the reply body as a String and leaving parsing to the caller.
     */
    @Override
    public String getAdvertise(final AdvertiseRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getAdvertise.plt";
        return httpClient.doPostRawByPath(path, request);
    }

    /**
     * getContentPayment and getPPL both send a UIDRequest but post to different endpoints and read
     * different response types.
     */
    @Override
    public ContentPaymentResponse getContentPayment(final UIDRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getContentPayment.plt";
        return httpClient.doPostByPath(path, request, ContentPaymentResponse.class);
    }

    @Override
    public String getContentUploadFile(final ContentUploadFileRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getContentUploadFile.plt";
        return httpClient.doPostRawByPath(path, request);
    }

    @Override
    public String getContentsList(final ContentsListRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getContentList.plt";
        return httpClient.doPostRawByPath(path, request);

    }

    /**
     * Even this status query is read as the base Response, so the caller can only use fields that
     * Response itself declares.
     */
    @Override
    public Response getImageNotificationStatus(final EncodedImageUIDRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/getImageNotificationStatus.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    @Override
    public PPLResponse getPPL(final UIDRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getPPL.plt";
        return httpClient.doPostByPath(path, request, PPLResponse.class);
    }

    @Override
    public String getStartContent(final StartContentRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/getStartContent.plt";
        return httpClient.doPostRawByPath(path, request);
    }

    /**
     * uid is appended without encoding, so uid "abc" gives
     * "/Brilatro/contents/ticketUrl.plt?uid=abc". doGetFileByPath writes the reply into file and
     * nothing is returned, so the caller reads the result from that file.
     */
    @Override
    public void getTicketUrl(final String uid, final File file)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/contents/ticketUrl.plt?uid=" + uid;
        httpClient.doGetFileByPath(path, file);
    }

    /**
     * Posts the list of years itself as the body rather than a request wrapper; the throws clause
     * leaves out MessageException.
     */
    @Override
    public VideoQualityResponse getVideoQuality(final List<Integer> yearList)
            throws HttpClientException, SDKAuthorizationException {
        final String path = "/Brilatro/contents/videoQualityList.plt";
        return httpClient.doPostByPath(path, yearList, VideoQualityResponse.class);
    }

    /**
     * Posts to requestTransfer.plt and returns an ImageTransferResponse; acceptImageTransfer and
     * isTransferred use neighbouring paths under /Brilatro/image/.
     */
    @Override
    public ImageTransferResponse imageTransfer(final ImageTransferRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/requestTransfer.plt";
        return httpClient.doPostByPath(path, request, ImageTransferResponse.class);
    }

    /**
     * Reads the reply to isTransferred.plt only as the base Response, like acceptImageTransfer.
     */
    @Override
    public Response isTransferred(final IsTransferredRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/isTransferred.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * The only call routed under /Brilatro/linebot/; it posts a LineDemoRequest to send.plt and
     * reads plain Response.
     */
    @Override
    public Response lineDemo(final LineDemoRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/linebot/send.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * Posts a UIDRequest to demoAllImages.plt and reads the reply as AccessHistoryResponse, the
     * same type accessHistory returns.
     */
    @Override
    public AccessHistoryResponse ownerImages(final UIDRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/demoAllImages.plt";
        return httpClient.doPostByPath(path, request, AccessHistoryResponse.class);
    }

    /**
     * Takes an AccessHistoryRequest like accessHistory but posts to contentPaymentHistory.plt and
     * reads a PaymentHistoryResponse.
     */
    @Override
    public PaymentHistoryResponse paymentHistory(final AccessHistoryRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/contentPaymentHistory.plt";
        return httpClient.doPostByPath(path, request, PaymentHistoryResponse.class);
    }

    @Override
    public RecommendListResponse recommendList(final RecommendListRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/getRecommendImageList.plt";
        return httpClient.doPostByPath(path, request, RecommendListResponse.class);
    }

    /**
     * searchImageTextList posts to searchImageText.plt while searchResultList posts to
     * searchImage.plt; each has its own request and response type.
     */
    @Override
    public SearchImageTextResponse searchImageTextList(final SearchImageTextRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/searchImageText.plt";
        return httpClient.doPostByPath(path, request, SearchImageTextResponse.class);
    }

    @Override
    public SearchResultListResponse searchResultList(final SearchResultListRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/image/searchImage.plt";
        return httpClient.doPostByPath(path, request, SearchResultListResponse.class);
    }

    /**
     * One of the raw calls, returning the reply body as a String; its throws clause omits
     * MessageException.
     */
    @Override
    public String tutorialVideo(final TutorialVideoRequest request) throws HttpClientException, SDKAuthorizationException {
        final String path = "/Brilatro/image/tutorialVideo.plt";
        return httpClient.doPostRawByPath(path, request);
    }
}
