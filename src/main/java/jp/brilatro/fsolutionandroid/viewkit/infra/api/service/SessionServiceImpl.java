/*
 * Fetches session state, security material and server time checks through the injected HttpClient.
 * Three methods download straight into a caller-supplied File through doGetFileByPath and return
 * nothing, so the caller owns that file and reads it afterwards. The rest return parsed responses.
 * Query strings in this class are formed by string concatenation rather than Uri.Builder, so no
 * percent-encoding is applied to the values here.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import java.io.File;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.TimeCheckRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session.GetSCResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.session.GetSessionResponse;

public class SessionServiceImpl implements SessionService {
    private final HttpClient httpClient;

    public SessionServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public void getAssets(EncryptAssetType type, File file) throws HttpClientException, SDKAuthorizationException, MessageException {
        // type.getValue() is evaluated before any request, so a null type fails with
        // NullPointerException and no download starts. getAssetsKey builds its path the same way,
        // but against assetsKey.plt.
        final String path = "/Brilatro/security/assets.plt?type=" + type.getValue();
        httpClient.doGetFileByPath(path, file);
    }

    @Override
    public void getAssetsKey(EncryptAssetType type, File file) throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/security/assetsKey.plt?type=" + type.getValue();
        httpClient.doGetFileByPath(path, file);
    }

    /**
     * Parameters are joined by plain string concatenation, so a null userId or sdkVersion is sent
     * as the text null. For example, "u1" and 5 give /Brilatro/security/key.plt?u=u1&t=5.
     */
    @Override
    public void getKey(String userId, Integer sdkVersion, File file) throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/security/key.plt?u=" + userId + "&t=" + sdkVersion;
        httpClient.doGetFileByPath(path, file);
    }

    @Override
    public GetSessionResponse getPrivateSession() throws HttpClientException, SDKAuthorizationException, MessageException {
        // getPrivateSession and hasPrivateSession both GET under /Brilatro/user/, but only this
        // one declares MessageException.
        return httpClient.doGetByPath("/Brilatro/user/getPrivateSessionV2.plt", GetSessionResponse.class);
    }

    /**
     * Uses the same query shape as getKey plus p for the session time. For example, "u1", 5 and
     * 1000L give /Brilatro/security/sc.plt?u=u1&t=5&p=1000.
     */
    @Override
    public GetSCResponse getSC(String userId, Integer sdkVersion, Long sessionTime) throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/security/sc.plt?u=" + userId + "&t=" + sdkVersion + "&p=" + sessionTime;
        return httpClient.doGetByPath(path, GetSCResponse.class);
    }

    @Override
    public Response hasPrivateSession() throws HttpClientException, SDKAuthorizationException {
        return httpClient.doGetByPath("/Brilatro/user/isPrivateSessionExist.plt", Response.class);
    }

    @Override
    public MessageResponse sdkliteURL(String imagePath) throws HttpClientException, SDKAuthorizationException {
        // A null imagePath drops the query entirely, giving /Brilatro/sdklit.plt. Otherwise the
        // value is appended as given: img/a.png gives /Brilatro/sdklit.plt?path=img/a.png.
        final String path = imagePath != null ? "/Brilatro/sdklit.plt?path=" + imagePath : "/Brilatro/sdklit.plt";
        return httpClient.doGetByPath(path, MessageResponse.class);
    }

    @Override
    public Response timeCheck(TimeCheckRequest args) throws HttpClientException, SDKAuthorizationException {
        // This is the only POST in the class, and it targets a /Brilatro/device/ path.
        return httpClient.doPostByPath("/Brilatro/device/timecheck.plt", args, Response.class);
    }
}
