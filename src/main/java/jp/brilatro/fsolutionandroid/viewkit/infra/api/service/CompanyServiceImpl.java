/*
 * Fetches company data for a CompanyRequest through the injected HttpClient. It posts to
 * /Brilatro/user/getCompany.plt and returns the reply body as a String rather than a mapped
 * response type. Exceptions from the client pass straight through.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.company.CompanyRequest;

public class CompanyServiceImpl implements CompanyService {

    private final HttpClient httpClient;

    public CompanyServiceImpl(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * doPostRawByPath hands back text, so parsing it is left to whoever calls getCompany.
     */
    @Override
    public String getCompany(final CompanyRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/user/getCompany.plt";
        return httpClient.doPostRawByPath(path, request);
    }

}
