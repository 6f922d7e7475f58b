package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import org.greenrobot.eventbus.EventBus;

public class ContentsListPresenter extends EventBusFragmentPresenter {
    private final SearchUseCase searchUseCase;
    private final GetAccessHistoryUseCase getAccessHistoryUseCase;

    @Inject
    ContentsListPresenter(final EventBus eventBus, final SearchUseCase searchUseCase, final GetAccessHistoryUseCase getAccessHistoryUseCase) {
        super(eventBus);
        this.searchUseCase = searchUseCase;
        this.getAccessHistoryUseCase = getAccessHistoryUseCase;
    }
}
