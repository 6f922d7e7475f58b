/*
 * Declares device and user calls: scanning, disclaimer checks and updates, device listing and
 * removing authorization, user info updates, app name, notices, the viewer update address and
 * version checks. Every method may throw HttpClientException and SDKAuthorizationException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.AppNameRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.DeviceDeleteAuthorizationRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.ScanCBRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateDisclaimerRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device.UpdateUserInfoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DeviceListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.DisclaimerCheckResponse;

public interface DeviceService {
    Response scanCB(ScanCBRequest request) throws HttpClientException, SDKAuthorizationException;
    /**
     * Takes no arguments, as do getViewerUpdateUrl, notice and checkVersionIsRecent, so whatever
     * they act on is not passed in by the caller.
     */
    DisclaimerCheckResponse checkDisclaimer() throws HttpClientException, SDKAuthorizationException;
    /**
     * isUserMaster and deviceList both take a UIDRequest from the contents package rather than a
     * request type from the device package.
     */
    Response isUserMaster(UIDRequest uidRequest) throws HttpClientException, SDKAuthorizationException;
    DeviceListResponse deviceList(UIDRequest uidRequest) throws HttpClientException, SDKAuthorizationException;
    Response deleteAuthorization(DeviceDeleteAuthorizationRequest request) throws HttpClientException, SDKAuthorizationException;
    Response updateDisclaimer(UpdateDisclaimerRequest request) throws HttpClientException, SDKAuthorizationException;
    /**
     * appName, getViewerUpdateUrl and notice return MessageResponse rather than the base Response.
     */
    MessageResponse appName(AppNameRequest appNameRequest) throws HttpClientException, SDKAuthorizationException;
    Response updateUserInfo(UpdateUserInfoRequest request) throws HttpClientException, SDKAuthorizationException;
    MessageResponse getViewerUpdateUrl() throws HttpClientException, SDKAuthorizationException;
    MessageResponse notice() throws HttpClientException, SDKAuthorizationException;
    /**
     * Reports only through the base Response, with no typed result.
     */
    Response checkVersionIsRecent() throws HttpClientException, SDKAuthorizationException;
}
