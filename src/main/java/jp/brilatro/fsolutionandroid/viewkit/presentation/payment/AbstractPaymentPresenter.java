package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractPaymentPresenter extends EventBusFragmentPresenter {
    protected final AssetUseCase assetUseCase;
    protected final ContentRepository contentRepository;
    protected final BillingUseCase billingUseCase;
    protected final StatUseCase statUseCase;
    protected final DeviceUseCase deviceUseCase;
    protected final BookmarkUseCase bookmarkUseCase;

    protected AbstractPaymentPresenter(final EventBus eventBus,
                                       final AssetUseCase assetUseCase,
                                       final ContentRepository contentRepository,
                                       final BillingUseCase billingUseCase,
                                       final StatUseCase statUseCase,
                                       final DeviceUseCase deviceUseCase,
                                       final BookmarkUseCase bookmarkUseCase) {
        super(eventBus);
        this.assetUseCase = assetUseCase;
        this.contentRepository = contentRepository;
        this.billingUseCase = billingUseCase;
        this.statUseCase = statUseCase;
        this.deviceUseCase = deviceUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    protected abstract void onPaymentError(Throwable throwable);

    protected abstract void onPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset asset);
}
