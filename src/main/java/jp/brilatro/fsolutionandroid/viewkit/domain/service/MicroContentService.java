/*
 * Declares micro content calls that fetch one item or a list, and that record a play, an access or
 * a conversion. Besides HttpClientException and SDKAuthorizationException, every method also
 * declares MessageException, so callers must handle all three.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentConversionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.MicroContentListByCompanyUIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.MicroContentListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatResponse;

public interface MicroContentService {
    /**
     * Fetches a single item selected by a UIDRequest.
     */
    MicroContentResponse requestMicroContent(UIDRequest uidRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    /**
     * Overloaded with the method below: Java picks the version from the argument's static type at
     * compile time, and both versions return MicroContentListResponse.
     */
    MicroContentListResponse requestMicroContentList(MicroContentListByCompanyUIDRequest microContentListByCompanyUIDRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    MicroContentListResponse requestMicroContentList(MicroContentListRequest microContentListRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    /**
     * Only addMicroContentPlay returns a typed PlayStatResponse; the access and conversion calls
     * return the base Response.
     */
    PlayStatResponse addMicroContentPlay(AddMicroContentPlayRequest addMicroContentPlayRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    /**
     * Each recording call takes its own request type.
     */
    Response addMicroContentAccess(AddMicroContentAccessRequest addMicroContentAccessRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    Response addMicroContentConversion(AddMicroContentConversionRequest addMicroContentConversionRequest) throws HttpClientException, SDKAuthorizationException, MessageException;
}
