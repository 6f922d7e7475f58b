/*
 * Declares the content calls: payment and settlement data, owner and recommended listings, search,
 * access, payment and bookmark history, image notifications and transfers, entry tickets,
 * advertising, tutorial and start content, and video quality. Every method may throw
 * HttpClientException and SDKAuthorizationException. Most take a request object and return a typed
 * response, but five return a plain String and getTicketUrl returns nothing and takes a File
 * instead.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import java.io.File;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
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

public interface ContentsService {
    /**
     * Selects the content with a UIDRequest, the same request type used by ownerImages and getPPL.
     */
    ContentPaymentResponse getContentPayment(UIDRequest uidRequest) throws HttpClientException, SDKAuthorizationException;

    ContentsListByOwnerResponse contentsListByOwner(ContentsListByOwnerRequest contentsListByOwnerRequest) throws HttpClientException, SDKAuthorizationException;

    ContentSettlementListResponse contentSettlementList(ContentSettlementListRequest contentSettlementListRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * Unlike its neighbours, takes the uri as a bare String instead of a request object.
     */
    OGPDataResponse fetchOGP(String uri) throws HttpClientException, SDKAuthorizationException;

    /**
     * The parameter is named uidRequest but its type is AddImageNotificationRequest, while the
     * status and cancel calls below take an EncodedImageUIDRequest instead.
     */
    Response addImageNotification(AddImageNotificationRequest uidRequest) throws HttpClientException, SDKAuthorizationException;

    ContentPurchasableCountResponse contentPurchasableCount(ContentPurchasableCountRequest request) throws HttpClientException, SDKAuthorizationException;

    Response getImageNotificationStatus(EncodedImageUIDRequest encodedImageUIDRequest) throws HttpClientException, SDKAuthorizationException;

    Response cancelImageNotification(EncodedImageUIDRequest encodedImageUIDRequest) throws HttpClientException, SDKAuthorizationException;

    RecommendListResponse recommendList(RecommendListRequest recommendListRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * searchResultList and searchImageTextList each pair their own request and response types, so
     * one request cannot be passed to the other call.
     */
    SearchResultListResponse searchResultList(SearchResultListRequest searchResultListRequest) throws HttpClientException, SDKAuthorizationException;

    SearchImageTextResponse searchImageTextList(SearchImageTextRequest searchImageTextRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * accessHistory, paymentHistory and bookmarkedHistory all take the same AccessHistoryRequest.
     * Only paymentHistory returns a different response type, so code reading the other two results
     * can treat them alike.
     */
    AccessHistoryResponse accessHistory(AccessHistoryRequest accessHistoryRequest) throws HttpClientException, SDKAuthorizationException;

    PaymentHistoryResponse paymentHistory(AccessHistoryRequest accessHistoryRequest) throws HttpClientException, SDKAuthorizationException;

    AccessHistoryResponse bookmarkedHistory(AccessHistoryRequest accessHistoryRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * Returns the same AccessHistoryResponse as the history calls, but is selected by a UIDRequest
     * rather than an AccessHistoryRequest.
     */
    AccessHistoryResponse ownerImages(UIDRequest uid) throws HttpClientException, SDKAuthorizationException;

    /**
     * Returns nothing and takes a raw uid with a File, so any result reaches the caller through
     * that File or other side effects, not through a return value.
     */
    void getTicketUrl(String uid, File file) throws HttpClientException, SDKAuthorizationException;

    /**
     * Returns a plain String and leaves any structure inside it to the caller, as do getAdvertise,
     * tutorialVideo, getContentsList and getStartContent.
     */
    String getContentUploadFile(ContentUploadFileRequest contentUploadFileRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * isTransferred, imageTransfer and acceptImageTransfer each take their own request type. Only
     * imageTransfer returns a specific response; the other two return the base Response.
     */
    Response isTransferred(IsTransferredRequest isTransferredRequest) throws HttpClientException, SDKAuthorizationException;

    ImageTransferResponse imageTransfer(ImageTransferRequest imageTransferRequest) throws HttpClientException, SDKAuthorizationException;

    Response acceptImageTransfer(AcceptImageTransferRequest acceptImageTransferRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * Takes the AdvertiseRequest from this package, whose date was already turned into a string by
     * DateUtil.getUTCString when it was built.
     */
    String getAdvertise(AdvertiseRequest advertiseRequest) throws HttpClientException, SDKAuthorizationException;

    PPLResponse getPPL(UIDRequest uidRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * The three ticket calls use request and response types from the ticket package rather than
     * the contents package.
     */
    CheckEntryTicketResponse checkEntryTicket(CheckEntryTicketRequest checkEntryTicketRequest) throws HttpClientException, SDKAuthorizationException;

    EntryTicketResponse entryTicket(EntryTicketRequest entryTicketRequest) throws HttpClientException, SDKAuthorizationException;

    CancelEntryResponse cancelEntry(CancelEntryRequest cancelEntryRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * Returns only the base Response type rather than a specific subtype.
     */
    Response lineDemo(LineDemoRequest lineDemoRequest) throws HttpClientException, SDKAuthorizationException;

    String tutorialVideo(TutorialVideoRequest request) throws HttpClientException, SDKAuthorizationException;

    /**
     * Takes the list of versions directly, with no wrapping request object.
     */
    VideoQualityResponse getVideoQuality(List<Integer> versions) throws HttpClientException, SDKAuthorizationException;

    String getContentsList(ContentsListRequest request ) throws HttpClientException, SDKAuthorizationException;

    String getStartContent(StartContentRequest request) throws HttpClientException, SDKAuthorizationException;
}
