/*
 * Maps each BillingService call to one fixed endpoint under /Brilatro/payment/ and sends it
 * through the shared HttpClient, the only state the class holds. Most methods post their request
 * object with doPostByPath. The two that take no argument issue doGetByPath instead. Each passes
 * the response class it expects back and returns the client's result directly. Nothing is caught,
 * so HttpClientException, SDKAuthorizationException and MessageException reach the caller
 * unchanged.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.service;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.SDKAuthorizationException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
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

public class BillingServiceImpl implements BillingService {

    /**
     * Set once by the constructor and never replaced; every endpoint call in this class goes
     * through it.
     */
    private final HttpClient httpClient;

    /**
     * No null check is made, so a null client only surfaces as a NullPointerException on the first
     * endpoint call.
     */
    public BillingServiceImpl(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The reply is read as the base Response type, so the caller sees only the fields Response
     * itself declares.
     */
    @Override
    public Response addContentPlayStart(final PlayStartRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/addContentPlayStart.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }

    /**
     * Shares chargePayment.plt and SettlementChargeRequest with coinChargeSettlement; the two
     * differ only in the response class requested, and here the reply is read as
     * SettlementChargeResponse.
     */
    @Override
    public SettlementChargeResponse chargeSettlement(final SettlementChargeRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/chargePayment.plt";
        return httpClient.doPostByPath(path, request, SettlementChargeResponse.class);
    }

    /**
     * Same endpoint and request type as chargeSettlement; only the reply type differs, so choose
     * between the two by which response fields are needed, not by server behaviour.
     */
    @Override
    public SettlementCoinChargeResponse coinChargeSettlement(final SettlementChargeRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/chargePayment.plt";
        return httpClient.doPostByPath(path, request, SettlementCoinChargeResponse.class);
    }

    /**
     * Takes no argument and uses doGetByPath, so no request object is sent with the call.
     */
    @Override
    public UserCoinResponse getUserCoin()
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/getUserCoin.plt";
        return httpClient.doGetByPath(path, UserCoinResponse.class);
    }

    /**
     * This and purchaseContentByThirdPartyCoin take the same SettlementChargeByCoinRequest and
     * return SettlementChargeResponse; only the endpoint path tells them apart.
     */
    @Override
    public SettlementChargeResponse purchaseContentByCoin(final SettlementChargeByCoinRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/purchaseContentByCoin.plt";
        return httpClient.doPostByPath(path, request, SettlementChargeResponse.class);
    }

    @Override
    public SettlementChargeResponse purchaseContentByThirdPartyCoin(final SettlementChargeByCoinRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/purchaseContentByThirdPartyCoin.plt";
        return httpClient.doPostByPath(path, request, SettlementChargeResponse.class);
    }

    @Override
    public SettlementReserveResponse reserveSettlement(final SettlementReserveRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/reservePayment.plt";
        return httpClient.doPostByPath(path, request, SettlementReserveResponse.class);
    }

    /**
     * Like getUserCoin this is a GET with no request object; the reply is read as the base
     * Response.
     */
    @Override
    public Response resetPayments()
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/resetPayments.plt";
        return httpClient.doGetByPath(path, Response.class);
    }

    @Override
    public TierListResponse tierList(final TierListRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/tierList.plt";
        return httpClient.doPostByPath(path, request, TierListResponse.class);
    }

    /**
     * Reuses SettlementChargeRequest, the type the charge calls send, posting it to
     * updatePaymentId.plt and reading only the base Response.
     */
    @Override
    public Response updatePayment(final SettlementChargeRequest request)
            throws HttpClientException, SDKAuthorizationException, MessageException {
        final String path = "/Brilatro/payment/updatePaymentId.plt";
        return httpClient.doPostByPath(path, request, Response.class);
    }
}
