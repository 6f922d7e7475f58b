/*
 * Declares two series calls that share one SeriesListRequest: one returns a typed list and the
 * other a plain String, and both also declare MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.series.SeriesListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series.SeriesListResponse;

public interface SeriesService {
    SeriesListResponse requestSeriesList(SeriesListRequest seriesListRequest) throws HttpClientException, SDKAuthorizationException, MessageException;

    String requestSeriesRSS(SeriesListRequest seriesListRequest) throws HttpClientException, SDKAuthorizationException, MessageException;
}
