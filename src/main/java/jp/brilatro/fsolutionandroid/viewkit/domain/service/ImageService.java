/*
 * Declares calls for an encoded image and its validation lists, and each of them may throw
 * HttpClientException and SDKAuthorizationException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageAdditionalValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageAdditionalValidationListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageValidationListResponse;

public interface ImageService {
    /**
     * Returns a plain String, leaving any structure in it to the caller.
     */
    String getEncodedImage(EncodedImageRequest encodedImageRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * The plain and the additional validation list calls each pair their own request and response
     * types, so a request for one cannot be passed to the other.
     */
    EncodedImageValidationListResponse getEncodedImageValidationList(EncodedImageValidationListRequest request) throws HttpClientException, SDKAuthorizationException;
    EncodedImageAdditionalValidationListResponse getEncodedImageAdditionalValidationList(EncodedImageAdditionalValidationListRequest request) throws HttpClientException, SDKAuthorizationException;
}
