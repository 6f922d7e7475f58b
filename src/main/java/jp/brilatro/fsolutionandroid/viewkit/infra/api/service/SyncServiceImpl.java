/*
 * Adapts the SyncService domain interface to HttpClient. Each method makes exactly one HttpClient
 * call on a fixed server path and returns the response parsed into the class it passes in. The two
 * reads, sync status and user UID, use doGetByPath with no body. The five writes hand the caller's
 * request object to doPostByPath and expect the generic Response. Nothing is cached or retried,
 * and HttpClientException, SDKAuthorizationException and MessageException pass straight through to
 * the caller.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.FacebookSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.LineSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.RemoveSyncStatusRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.SurveySubscriptionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns.TwitterSyncRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetSyncStatusResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.user.GetUserUIDResponse;

public class SyncServiceImpl implements SyncService {

    /**
     * This is the only dependency, and every endpoint method delegates to it, passing its path
     * string as it stands.
     */
    private final HttpClient client;

    public SyncServiceImpl(final HttpClient client) {
        this.client = client;
    }

    @Override
    public GetSyncStatusResponse getSyncStatus()
            throws HttpClientException, SDKAuthorizationException, MessageException {
        return client.doGetByPath("/Brilatro/user/getSessionSyncStatus.plt", GetSyncStatusResponse.class);
    }

    @Override
    public GetUserUIDResponse getUserUID()
            throws HttpClientException, SDKAuthorizationException, MessageException {
        return client.doGetByPath("/Brilatro/user/getUserUID.plt", GetUserUIDResponse.class);
    }

    @Override
    public Response removeSyncStatus(RemoveSyncStatusRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        // The caller's request is posted unchanged, and the reply is parsed only as the base
        // Response type, so only that type's fields are available to the caller.
        return client.doPostByPath("/Brilatro/user/removeSessionSync.plt", request, Response.class);
    }

    @Override
    public Response surveySubscription(SurveySubscriptionRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        return client.doPostByPath("/Brilatro/image/surveyNotification.plt", request, Response.class);
    }

    @Override
    public Response syncFacebook(FacebookSyncRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        // The three social sync calls differ only in the path segment and the request type, so
        // another provider would follow the same one-line pattern.
        return client.doPostByPath("/Brilatro/facebook/sync.plt", request, Response.class);
    }

    @Override
    public Response syncLine(LineSyncRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        return client.doPostByPath("/Brilatro/line/sync.plt", request, Response.class);
    }

    @Override
    public Response syncTwitter(TwitterSyncRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        return client.doPostByPath("/Brilatro/twitter/sync.plt", request, Response.class);
    }
}
