/*
 * Fetches encoded images and their validation lists from the server's image endpoints through the
 * injected HttpClient, holding no state beyond that client. The image itself comes back as a raw
 * string, while both validation lists are parsed into typed responses.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageAdditionalValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageAdditionalValidationListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageValidationListResponse;

public class ImageServiceImpl implements ImageService {
    private final HttpClient httpClient;

    public ImageServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public String getEncodedImage(EncodedImageRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // doPostRawByPath returns the response body as a String without mapping it to a response
        // class, so any decoding of the image is left to the caller.
        return httpClient.doPostRawByPath("/Brilatro/image/getEncodedImageViewer.plt", args);
    }

    @Override
    public EncodedImageAdditionalValidationListResponse getEncodedImageAdditionalValidationList(EncodedImageAdditionalValidationListRequest args) throws HttpClientException, SDKAuthorizationException {
        // Unlike the other two methods here, this one declares no MessageException, so callers are
        // not required to handle it.
        return httpClient.doPostByPath("/Brilatro/image/getEncodedImageAdditionalValidation.plt", args, EncodedImageAdditionalValidationListResponse.class);
    }

    @Override
    public EncodedImageValidationListResponse getEncodedImageValidationList(EncodedImageValidationListRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/image/getEncodedImageValidationList.plt", args, EncodedImageValidationListResponse.class);
    }
}
