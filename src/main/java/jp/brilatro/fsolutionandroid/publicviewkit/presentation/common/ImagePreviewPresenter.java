package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import org.greenrobot.eventbus.EventBus;

public class ImagePreviewPresenter extends EventBusFragmentPresenter {
    private final SearchUseCase searchUseCase;
    private final AssetUseCase assetUseCase;

    @Inject
    ImagePreviewPresenter(final EventBus bus, final SearchUseCase searchUseCase, final AssetUseCase assetUseCase) {
        super(bus);
        this.searchUseCase = searchUseCase;
        this.assetUseCase = assetUseCase;
    }
}
