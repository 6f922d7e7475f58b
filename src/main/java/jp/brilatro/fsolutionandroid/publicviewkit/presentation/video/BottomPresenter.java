package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import org.greenrobot.eventbus.EventBus;

public class BottomPresenter extends EventBusFragmentPresenter {
    private final SearchUseCase searchUseCase;
    private final GetAccessHistoryUseCase accessHistoryUseCase;

    @Inject
    BottomPresenter(final EventBus eventBus, final SearchUseCase searchUseCase, final GetAccessHistoryUseCase accessHistoryUseCase) {
        super(eventBus);
        this.searchUseCase = searchUseCase;
        this.accessHistoryUseCase = accessHistoryUseCase;
    }
}
