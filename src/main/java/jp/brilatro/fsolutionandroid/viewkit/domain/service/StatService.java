/*
 * Declares the calls that send usage statistics and bookmark queries to a remote API. Each method
 * takes one request object from the stat request package and returns a parsed response. Every
 * method declares HttpClientException, SDKAuthorizationException and MessageException, so callers
 * must handle transport failures, authorization failures and message-bearing errors as separate
 * cases. The interface holds no state and fixes no call order, so each method can be called on its
 * own.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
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

public interface StatService {
    /**
     * Returns the base Response type, which carries no impression-specific data.
     */
    Response addImageImpression(AddImpressionRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addEncodedImageAccess(AddImageAccessRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addEncodedImageSave(AddImageSaveRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addContentAccess(AddContentAccessRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addContentConversion(AddContentConversionRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addAdvertiseStatisticalData(AddAdvertiseStatRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    /**
     * Returns PlayStatResponse rather than the base Response, as addContentPlay does;
     * addExternalPlay returns only a plain Response, so a caller that needs play-specific data has
     * to use one of the first two.
     */
    PlayStatResponse addAdvertisePlay(AddAdvertisePlayRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response addExternalPlay(AddExternalPlayRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    PlayStatResponse addContentPlay(AddContentPlayRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    /**
     * Returns a typed CheckBookmarkResponse, while deleteBookmark takes a CancelBookmarkRequest
     * and returns a plain Response; this interface has no call that adds a bookmark.
     */
    CheckBookmarkResponse checkBookmark(CheckBookmarkRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
    Response deleteBookmark(CancelBookmarkRequest request) throws HttpClientException, SDKAuthorizationException, MessageException;
}
