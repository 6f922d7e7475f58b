/*
 * Declares the calls that link social network accounts to a user and read back that user's link
 * status and UID through a remote API. Each method returns a response object and declares
 * HttpClientException and SDKAuthorizationException; unlike StatService, none of them declares
 * MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.FacebookSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.LineSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.RemoveSyncStatusRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.SurveySubscriptionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.TwitterSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetSyncStatusResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetUserUIDResponse;

public interface SyncService {
    Response syncFacebook(FacebookSyncRequest request) throws HttpClientException, SDKAuthorizationException;

    Response syncTwitter(TwitterSyncRequest request) throws HttpClientException, SDKAuthorizationException;

    Response syncLine(LineSyncRequest request) throws HttpClientException, SDKAuthorizationException;

    Response removeSyncStatus(RemoveSyncStatusRequest request) throws HttpClientException, SDKAuthorizationException;

    Response surveySubscription(SurveySubscriptionRequest request) throws HttpClientException, SDKAuthorizationException;

    /**
     * Takes no request object, so the result depends only on what the implementation already
     * holds, and it returns a typed GetSyncStatusResponse instead of the base Response.
     */
    GetSyncStatusResponse getSyncStatus() throws HttpClientException, SDKAuthorizationException;

    GetUserUIDResponse getUserUID() throws HttpClientException, SDKAuthorizationException;
}
