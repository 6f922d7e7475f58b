/*
 * Maps each device-related operation onto one HTTP call through the injected HttpClient and
 * returns the client's result unchanged. The class keeps no state beyond that client and adds no
 * retry, caching or error handling of its own. Most methods pass a relative path and a response
 * class to doPostByPath or doGetByPath, which yields an object of that class. Methods that take a
 * request object POST it as the body. The parameterless methods either GET, or, for the version
 * check, POST a request built here. scanCB is the one method that hands doPost a complete absolute
 * URL instead of a path.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.AppNameRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.DeviceDeleteAuthorizationRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.ScanCBRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateDisclaimerRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateUserInfoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.VersionCheckRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DeviceListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DisclaimerCheckResponse;

public class DeviceServiceImpl implements DeviceService {
    /**
     * Every method in the class uses this field. Nothing checks it for null, so a null client
     * passed to the constructor shows up only as a NullPointerException on the first call.
     */
    private final HttpClient httpClient;

    public DeviceServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public MessageResponse appName(AppNameRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/device/appname.plt", args, MessageResponse.class);
    }

    @Override
    public DisclaimerCheckResponse checkDisclaimer() throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doGetByPath("/Brilatro/device/isDisclaimerON.plt", DisclaimerCheckResponse.class);
    }

    @Override
    public Response checkVersionIsRecent() throws HttpClientException, SDKAuthorizationException, MessageException {
        // The caller supplies nothing here: the body is always a VersionCheckRequest built from
        // the fixed value 37, so changing what is sent means changing this line.
        return httpClient.doPostByPath("/Brilatro/device/checkViewerVersionIsRecent.plt", new VersionCheckRequest(37), Response.class);
    }

    /**
     * Posts to an endpoint under /Brilatro/image/, not /Brilatro/device/, even though it is declared on
     * the device service.
     */
    @Override
    public Response deleteAuthorization(DeviceDeleteAuthorizationRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/image/removeTransfer.plt", args, Response.class);
    }

    @Override
    public DeviceListResponse deviceList(UIDRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/device/deviceList.plt", args, DeviceListResponse.class);
    }

    @Override
    public MessageResponse getViewerUpdateUrl() throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doGetByPath("/Brilatro/device/getViewerUpdateUrl.plt", MessageResponse.class);
    }

    /**
     * This endpoint is also under /Brilatro/image/, and its answer comes back as a plain Response
     * with no extra fields.
     */
    @Override
    public Response isUserMaster(UIDRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/image/isUserMaster.plt", args, Response.class);
    }

    @Override
    public MessageResponse notice() throws HttpClientException, SDKAuthorizationException {
        // Unlike its neighbours, this method declares no MessageException. Its path also sits
        // directly under /Brilatro/ rather than /Brilatro/device/.
        return httpClient.doGetByPath("/Brilatro/notice.plt", MessageResponse.class);
    }

    @Override
    public Response scanCB(ScanCBRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // This is the only call in the class that does not use a ByPath variant. doPost receives a
        // full absolute URL, so this target is fixed here rather than built from a relative path
        // like the others.
        return httpClient.doPost("https://app.viewer.example/cb", args, Response.class);
    }

    @Override
    public Response updateDisclaimer(UpdateDisclaimerRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        return httpClient.doPostByPath("/Brilatro/device/updateDisclaimerON.plt", args, Response.class);
    }

    @Override
    public Response updateUserInfo(UpdateUserInfoRequest args) throws HttpClientException, SDKAuthorizationException, MessageException {
        // The method is named for user info, but the endpoint it posts to is updateDeviceUser.plt.
        return httpClient.doPostByPath("/Brilatro/device/updateDeviceUser.plt", args, Response.class);
    }
}
