/*
 * Declares one call that fetches company data for a CompanyRequest and returns it as a plain
 * String, leaving any structure in it to the caller.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.company.CompanyRequest;

public interface CompanyService {
    String getCompany(CompanyRequest companyRequest) throws HttpClientException, SDKAuthorizationException;
}
