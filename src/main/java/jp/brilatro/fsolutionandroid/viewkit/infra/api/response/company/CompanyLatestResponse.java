/*
 * Response envelope that adds no ReturnData field, so only the Completed status is read.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class CompanyLatestResponse extends Response {
}
