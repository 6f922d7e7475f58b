package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.math.BigInteger;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the works listed beside a video page by page: recommended, watched and bought ones. Each
 * page starts at pageNum times pageRow.
 */
public class BottomPresenter extends EventBusFragmentPresenter {
    private static final int RecommendRequestCode = 6101;

    private final SearchUseCase searchUseCase;
    private final GetAccessHistoryUseCase accessHistoryUseCase;
    @Nullable
    private BottomFragment fragment;
    /**
     * The page size of the pending history requests; their replies carry it as request code.
     */
    private int accessRequestCode = -1;
    private int purchasedRequestCode = -1;

    @Inject
    BottomPresenter(@Named("pltEventBus") final EventBus eventBus, final SearchUseCase searchUseCase, final GetAccessHistoryUseCase accessHistoryUseCase) {
        super(eventBus);
        this.searchUseCase = searchUseCase;
        this.accessHistoryUseCase = accessHistoryUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (BottomFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    private void ensureRegistered() {
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
    }

    @Nullable
    private static BigInteger offset(@Nullable final BigInteger pageNum, @Nullable final BigInteger pageRow) {
        return pageNum == null || pageRow == null ? null : pageNum.multiply(pageRow);
    }

    void fetchRecommendList(@NonNull final String key, @Nullable final String subKey, @Nullable final BigInteger pageNum, @Nullable final BigInteger pageRow) {
        ensureRegistered();
        this.searchUseCase.getRecommendList(key, subKey, pageNum, pageRow, RecommendRequestCode);
    }

    void fetchAccessList(@Nullable final BigInteger pageNum, @NonNull final BigInteger pageRow) {
        ensureRegistered();
        this.accessRequestCode = pageRow.intValue();
        this.accessHistoryUseCase.getAccessHistory(offset(pageNum, pageRow), null, pageRow.intValue());
    }

    void fetchPurchasedList(@Nullable final BigInteger pageNum, @NonNull final BigInteger pageRow) {
        ensureRegistered();
        this.purchasedRequestCode = pageRow.intValue();
        this.accessHistoryUseCase.getPurchasedContentHistory(offset(pageNum, pageRow), null, pageRow.intValue());
    }

    /**
     * Forgets the bought works already delivered, so the list can start over.
     */
    void resetPurchasedList() {
        final GetAccessHistoryUseCase.GotPurchasedContentHistory pending = this.eventBus.getStickyEvent(GetAccessHistoryUseCase.GotPurchasedContentHistory.class);
        if (pending != null) {
            this.eventBus.removeStickyEvent(pending);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendList event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendRecommendList(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendListError event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(BottomPresenter.class.getSimpleName(), event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotAccessHistory event) {
        if (this.fragment == null || event.requestCode != this.accessRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendAccessList(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotAccessHistoryError event) {
        if (this.fragment == null || event.requestCode != this.accessRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(BottomPresenter.class.getSimpleName(), event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotPurchasedContentHistory event) {
        if (this.fragment == null || event.requestCode != this.purchasedRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendPurchasedList(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotPurchasedContentHistoryError event) {
        if (this.fragment == null || event.requestCode != this.purchasedRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(BottomPresenter.class.getSimpleName(), event.reason);
    }
}
