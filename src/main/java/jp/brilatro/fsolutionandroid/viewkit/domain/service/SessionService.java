/*
 * Declares session calls for private session checks, time checks, fetching a GetSCResponse, and
 * asset and key calls that take a File argument. Each method may throw HttpClientException and
 * SDKAuthorizationException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import androidx.annotation.RestrictTo;

import java.io.File;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.TimeCheckRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session.GetSCResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session.GetSessionResponse;

/**
 * RestrictTo with LIBRARY scope marks this interface for use only inside its own library, which
 * Android lint checks.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface SessionService {
    MessageResponse sdkliteURL(String imagePath) throws HttpClientException, SDKAuthorizationException;

    Response hasPrivateSession() throws HttpClientException, SDKAuthorizationException;

    GetSessionResponse getPrivateSession() throws HttpClientException, SDKAuthorizationException;

    Response timeCheck(TimeCheckRequest timeCheckRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * The version and time are boxed Integer and Long rather than primitives.
     */
    GetSCResponse getSC(String uid, Integer version, Long time) throws HttpClientException, SDKAuthorizationException;

    /**
     * getAssetsKey, getAssets and getKey return nothing and take a File, so their result reaches
     * the caller through that File or other side effects. Only the first two also declare
     * MessageException.
     */
    void getAssetsKey(EncryptAssetType encryptAssetType, File file) throws HttpClientException, SDKAuthorizationException, MessageException;

    void getAssets(EncryptAssetType encryptAssetType, File file) throws HttpClientException, SDKAuthorizationException, MessageException;

    void getKey(String uid, Integer version, File file) throws HttpClientException, SDKAuthorizationException;
}
