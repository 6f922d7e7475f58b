/*
 * Declares the billing calls: resetting payments, reserving and charging settlements, reading the
 * coin balance, buying content with coins, listing tiers and reporting a play start. Every method
 * may throw HttpClientException and SDKAuthorizationException, so callers handle both on each
 * call. Calls that return the base Response type give no typed result, while the others return a
 * specific response type.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.service;

import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.PlayStartRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.SettlementChargeByCoinRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.SettlementChargeRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.SettlementReserveRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.TierListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.SettlementChargeResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.SettlementCoinChargeResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.SettlementReserveResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.TierListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.UserCoinResponse;

public interface BillingService {
    Response resetPayments() throws HttpClientException, SDKAuthorizationException;

    SettlementReserveResponse reserveSettlement(SettlementReserveRequest settlementReserveRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * updatePayment, chargeSettlement and coinChargeSettlement all take a SettlementChargeRequest
     * and differ in what they return, so the same request object fits any of the three.
     */
    Response updatePayment(SettlementChargeRequest settlementChargeRequest) throws HttpClientException, SDKAuthorizationException;

    SettlementChargeResponse chargeSettlement(SettlementChargeRequest settlementChargeRequest) throws HttpClientException, SDKAuthorizationException;

    SettlementCoinChargeResponse coinChargeSettlement(SettlementChargeRequest settlementChargeRequest) throws HttpClientException, SDKAuthorizationException;

    /**
     * Takes no arguments, so the caller does not name whose coins are read.
     */
    UserCoinResponse getUserCoin() throws HttpClientException, SDKAuthorizationException;

    /**
     * This and purchaseContentByThirdPartyCoin share both their request and response types, so
     * only the method chosen tells the two purchases apart.
     */
    SettlementChargeResponse purchaseContentByCoin(SettlementChargeByCoinRequest settlementChargeByCoinRequest) throws HttpClientException, SDKAuthorizationException;

    SettlementChargeResponse purchaseContentByThirdPartyCoin(SettlementChargeByCoinRequest settlementChargeByCoinRequest) throws HttpClientException, SDKAuthorizationException;

    TierListResponse tierList(TierListRequest request) throws HttpClientException, SDKAuthorizationException;

    Response addContentPlayStart(PlayStartRequest playStartRequest) throws HttpClientException, SDKAuthorizationException;
}
