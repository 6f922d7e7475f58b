package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import org.greenrobot.eventbus.EventBus;

public class PaymentPresenter extends AbstractPaymentPresenter {
    private final GetImageDataUseCase getImageDataUseCase;
    private final ContentUseCase contentUseCase;
    private final CompanyUseCase companyUseCase;

    @Inject
    PaymentPresenter(final EventBus eventBus, final AssetUseCase assetUseCase, final GetImageDataUseCase getImageDataUseCase, final ContentUseCase contentUseCase, final CompanyUseCase companyUseCase, final ContentRepository contentRepository, final BillingUseCase billingUseCase, final StatUseCase statUseCase, final DeviceUseCase deviceUseCase, final BookmarkUseCase bookmarkUseCase) {
        super(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
        this.getImageDataUseCase = getImageDataUseCase;
        this.contentUseCase = contentUseCase;
        this.companyUseCase = companyUseCase;
    }
}
