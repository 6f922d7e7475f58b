package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.AbstractPaymentPresenter;
import org.greenrobot.eventbus.EventBus;

public class ComicPackagePurchasePresenter extends AbstractPaymentPresenter {
    private final ContentUseCase contentUseCase;

    @Inject
    ComicPackagePurchasePresenter(final EventBus eventBus, final AssetUseCase assetUseCase, final ContentRepository contentRepository, final BillingUseCase billingUseCase, final StatUseCase statUseCase, final DeviceUseCase deviceUseCase, final BookmarkUseCase bookmarkUseCase, final ContentUseCase contentUseCase) {
        super(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
        this.contentUseCase = contentUseCase;
    }
}
