package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplatePresenter;
import org.greenrobot.eventbus.EventBus;

public class VideoPresenter2 extends ViewTemplatePresenter {
    private final GetPPLUseCase getPPLUseCase;
    private final ContentTranslator contentTranslator;
    private final NewsUseCase newsUseCase;

    @Inject
    VideoPresenter2(final GetImageDataUseCase getImageDataUseCase, final ContentUseCase contentUseCase, final BillingUseCase billingUseCase, final SnsLoginUseCase snsLoginUseCase, final SubscribeUseCase subscribeUseCase, final StatUseCase statUseCase, final GetPPLUseCase getPPLUseCase, final EventBus eventBus, final ContentRepository contentRepository, final DeviceUseCase deviceUseCase, final PlayTimeUseCase playTimeUseCase, final AssetUseCase assetUseCase, final CompanyUseCase companyUseCase, final SNSGuideStashUseCase snsGuideStashUseCase, final BookmarkUseCase bookmarkUseCase, final SessionUseCase sessionUseCase, final MicroContentUseCase microContentUseCase, final ContentTranslator contentTranslator, final EventBus secondEventBus, final NewsUseCase newsUseCase) {
        super(getImageDataUseCase, contentUseCase, billingUseCase, snsLoginUseCase, subscribeUseCase, statUseCase, eventBus, contentRepository, deviceUseCase, playTimeUseCase, assetUseCase, companyUseCase, snsGuideStashUseCase, bookmarkUseCase, sessionUseCase, microContentUseCase, secondEventBus);
        this.getPPLUseCase = getPPLUseCase;
        this.contentTranslator = contentTranslator;
        this.newsUseCase = newsUseCase;
    }
}
