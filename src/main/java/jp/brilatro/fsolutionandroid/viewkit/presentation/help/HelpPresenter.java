package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of HelpFragment.
 */
public class HelpPresenter extends EventBusFragmentPresenter {
    private final SearchUseCase searchUseCase;
    private final AssetUseCase assetUseCase;
    @Nullable
    private HelpFragment fragment;

    @Inject
    HelpPresenter(@Named("pltEventBus") final EventBus eventBus, final SearchUseCase searchUseCase, final AssetUseCase assetUseCase) {
        super(eventBus);
        this.searchUseCase = searchUseCase;
        this.assetUseCase = assetUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (HelpFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final AssetUseCase.AssetFetchError event) {
    }
}
