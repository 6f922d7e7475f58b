package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PaymentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.exception.billing.InAppBillingNotSupportedException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.PlayStartRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.TierListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.AcceptImageTransferRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ImageTransferRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.IsTransferredRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.TierListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.UserCoinResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageTransferResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TierPrice;

import org.greenrobot.eventbus.EventBus;

/**
 * Purchases of contents and coins, tiers, transfers and play starts. No in-app billing service
 * is bound in this viewer, so a purchase or coin purchase ends in InAppBillingNotSupportedException
 * and nothing is paid; what the server says was paid stays as it is.
 */
public class BillingUseCaseImpl implements BillingUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final BillingService billingService;
    private final ContentsService contentsService;
    private final Gson gson;
    private final PaymentDataRepository paymentDataRepository;
    private final BillingDataStashRepository billingDataStashRepository;
    private final TierDataRepository tierDataRepository;
    private final ContentRepository contentRepository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private WeakReference<Activity> activity;

    BillingUseCaseImpl(Context context, EventBus eventBus, BillingService billingService, ContentsService contentsService, Gson gson,
                       PaymentDataRepository paymentDataRepository, BillingDataStashRepository billingDataStashRepository,
                       TierDataRepository tierDataRepository, ContentRepository contentRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.billingService = billingService;
        this.contentsService = contentsService;
        this.gson = gson;
        this.paymentDataRepository = paymentDataRepository;
        this.billingDataStashRepository = billingDataStashRepository;
        this.tierDataRepository = tierDataRepository;
        this.contentRepository = contentRepository;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(BillingUseCaseImpl.class.getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void recoverConsumeItems() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                List<BillingData> stashed = billingDataStashRepository.open().findAll();
                if (stashed != null) {
                    for (BillingData data : stashed) {
                        retryConsume(data);
                    }
                }
            }
        });
    }

    @Override
    public void getUserCoin() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    UserCoinResponse response = billingService.getUserCoin();
                    ensure(response);
                    eventBus.postSticky(new GotCoin(response.returnData));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotCoinError(reason(t)));
                }
            }
        });
    }

    @Override
    public void tierList() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    TierListResponse response = billingService.tierList(new TierListRequest(null));
                    ensure(response);
                    List<TierData> tiers = new ArrayList<>();
                    if (response.returnData != null) {
                        for (TierPrice price : response.returnData) {
                            tiers.add(tierDataRepository.save(price));
                        }
                    }
                    eventBus.postSticky(new GotTierList(tiers));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotTierListError(reason(t)));
                }
            }
        });
    }

    @Override
    public void purchaseCoin(@NonNull TierData tierData) {
        eventBus.postSticky(new GotPurchaseError(new InAppBillingNotSupportedException(context), null));
    }

    @Override
    public void requestTransfer(@NonNull final String playToken) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageTransferResponse response = contentsService.imageTransfer(new ImageTransferRequest(playToken));
                    ensure(response);
                    eventBus.postSticky(new GotRequestTransfer(response.token));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotRequestTransferError(reason(t)));
                }
            }
        });
    }

    @Override
    public void acceptTransfer(@Nullable final String contentUID, @NonNull final String accessToken, @Nullable final Bundle bundle) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(contentsService.acceptImageTransfer(new AcceptImageTransferRequest(accessToken)));
                    eventBus.postSticky(new GotAcceptTransfer(contentUID, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotAcceptTransferError(reason(t), bundle));
                }
            }
        });
    }

    @Override
    public void isTransferred(@NonNull final String contentUID, @NonNull final String accessToken, @Nullable final Bundle bundle) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = contentsService.isTransferred(new IsTransferredRequest(contentUID, accessToken));
                    eventBus.postSticky(new GotIsTransferred(response != null && response.isSuccess(), bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotIsTransferredError(reason(t), bundle));
                }
            }
        });
    }

    @Override
    public void purchase(@NonNull PaymentType paymentType, @NonNull ImageType imageType, @NonNull String apiToken, @NonNull Content content,
                         boolean isFree, @Nullable ContentSettlementList settlement, @Nullable List<String> isReturning,
                         @NonNull TierData selectedTier, @Nullable Bundle bundle) {
        eventBus.postSticky(new GotPurchaseError(new InAppBillingNotSupportedException(context), bundle));
    }

    @Override
    public void addPlayStart(@NonNull final Content content) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayStartRequest request = new PlayStartRequest();
                    request.setContentUID(content.getUid());
                    request.setPlayStartDate(DateUtil.getUTCString(DateUtil.getUTCTime()));
                    ensure(billingService.addContentPlayStart(request));
                    eventBus.postSticky(new GotPlayStarted(content));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotPlayStartError(reason(t)));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    @Override
    public void dispose() {
        activity = null;
    }

    @Override
    public void retryConsume(@NonNull BillingData data) {
        try {
            ensure(billingService.updatePayment(data.getChargeRequest()));
            billingDataStashRepository.open().deleteByOrderId(data.getOrderId());
        } catch (Throwable t) {
            Logger.getInstance().error(BillingUseCaseImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void reset(@Nullable final OnResetListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Response response = billingService.resetPayments();
                    ok = response != null && response.isSuccess();
                } catch (Throwable t) {
                    Logger.getInstance().error(BillingUseCaseImpl.class.getSimpleName(), t);
                    ok = false;
                }
                if (listener != null) {
                    listener.onReset(ok);
                }
            }
        });
    }
}
