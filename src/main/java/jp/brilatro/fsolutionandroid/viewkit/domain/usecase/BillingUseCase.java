/*
 * Declares coin balance, tier listing, coin and content purchase, transfer and play-start
 * operations. All methods return void, so the nested Got* classes define the outcomes, mostly as
 * success and error pairs. Many of them hold a nullable Bundle of the kind that purchase,
 * acceptTransfer and isTransferred accept, so a receiver can tell calls apart. setActivity
 * supplies the Activity, and onActivityResult receives that Activity's result callback, so the
 * owning activity has to pass both in. dispose and reset are the closing and reset hooks.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PaymentType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;

public interface BillingUseCase {
    void setActivity(@NonNull Activity activity);

    void recoverConsumeItems();

    void getUserCoin();

    void tierList();

    void purchaseCoin(@NonNull TierData tierData);

    /**
     * The outcome shapes are GotRequestTransfer, which holds a String token, and
     * GotRequestTransferError, which holds the failure.
     */
    void requestTransfer(@NonNull String playToken);

    /**
     * contentUID is nullable here but NonNull in isTransferred, and GotAcceptTransfer likewise
     * allows a null contentUID.
     */
    void acceptTransfer(@Nullable String contentUID, @NonNull String accessToken, @Nullable Bundle bundle);

    void isTransferred(@NonNull String contentUID, @NonNull String accessToken, @Nullable Bundle bundle);

    /**
     * Takes the whole purchase context in one call: settlement and isReturning may be null, while
     * selectedTier is required even when isFree is true.
     */
    void purchase(@NonNull PaymentType paymentType, @NonNull ImageType imageType, @NonNull String apiToken,
                  @NonNull Content content, boolean isFree, @Nullable ContentSettlementList settlement,
                  @Nullable List<String> isReturning, @NonNull TierData selectedTier, @Nullable Bundle bundle);

    /**
     * The outcome shapes are GotPlayStarted, which holds a Content, and GotPlayStartError, which
     * holds the failure.
     */
    void addPlayStart(@NonNull Content content);

    /**
     * Takes the request code, result code and data Intent from Activity.onActivityResult; the
     * activity set through setActivity has to pass them in here.
     */
    void onActivityResult(int requestCode, int responseCode, Intent intent);

    void dispose();

    void retryConsume(@NonNull BillingData data);

    /**
     * The listener is nullable, and onReset reports only whether the reset succeeded, with no
     * Throwable.
     */
    void reset(@Nullable OnResetListener listener);

    class GotPurchased {
        public final Content content;
        public final PaymentData paymentData;
        @Nullable
        public final Bundle bundle;

        public GotPurchased(Content content, PaymentData paymentData, @Nullable Bundle bundle) {
            this.content = content;
            this.paymentData = paymentData;
            this.bundle = bundle;
        }
    }

    /**
     * Carries the same kind of Bundle as GotPurchased, so a failure can be matched to the purchase
     * call it belongs to.
     */
    class GotPurchaseError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public GotPurchaseError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class GotPlayStarted {
        public final Content content;

        public GotPlayStarted(Content content) {
            this.content = content;
        }
    }

    class GotPlayStartError {
        public final Throwable reason;

        public GotPlayStartError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotRequestTransfer {
        public final String token;

        public GotRequestTransfer(String token) {
            this.token = token;
        }
    }

    class GotRequestTransferError {
        public final Throwable reason;

        public GotRequestTransferError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotAcceptTransfer {
        @Nullable
        public final String contentUID;
        @Nullable
        public final Bundle bundle;

        public GotAcceptTransfer(@Nullable String contentUID, @Nullable Bundle bundle) {
            this.contentUID = contentUID;
            this.bundle = bundle;
        }
    }

    class GotAcceptTransferError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public GotAcceptTransferError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    /**
     * Holds the boolean answer together with the Bundle, while failures use GotIsTransferredError
     * instead of a false value.
     */
    class GotIsTransferred {
        public final boolean isTransferred;
        @Nullable
        public final Bundle bundle;

        public GotIsTransferred(boolean isTransferred, @Nullable Bundle bundle) {
            this.isTransferred = isTransferred;
            this.bundle = bundle;
        }
    }

    class GotIsTransferredError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public GotIsTransferredError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class GotTierList {
        public final List<TierData> tierList;

        public GotTierList(List<TierData> tierList) {
            this.tierList = tierList;
        }
    }

    class GotTierListError {
        public final Throwable reason;

        public GotTierListError(Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * The balance is a BigInteger, so large coin counts cannot overflow; GotCoinPurchased uses the
     * same type.
     */
    class GotCoin {
        public final BigInteger coin;

        public GotCoin(BigInteger coin) {
            this.coin = coin;
        }
    }

    class GotCoinError {
        public final Throwable reason;

        public GotCoinError(Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * A cancellation has its own outcome type, separate from the error types, and it carries only
     * the Bundle.
     */
    class GotCanceled {
        @Nullable
        public final Bundle bundle;

        public GotCanceled(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    class GotCoinPurchased {
        public final BigInteger coin;

        public GotCoinPurchased(BigInteger coin) {
            this.coin = coin;
        }
    }

    interface OnResetListener {
        void onReset(boolean isSuccessful);
    }
}
