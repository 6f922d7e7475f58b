package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the works listed beside a video page by page: recommended, watched and bought ones. Each
 * page starts at pageNum times pageRow.
 */
public class ContentsListPresenter extends EventBusFragmentPresenter {
    private static final int RecommendRequestCode = 6102;

    private final SearchUseCase searchUseCase;
    private final GetAccessHistoryUseCase accessHistoryUseCase;
    @Nullable
    private TabletContentsListFragment fragment;
    /**
     * The page size of the pending history requests; their replies carry it as request code.
     */
    private int accessRequestCode = -1;
    private int purchasedRequestCode = -1;

    @Inject
    ContentsListPresenter(@Named("pltEventBus") final EventBus eventBus, final SearchUseCase searchUseCase, final GetAccessHistoryUseCase accessHistoryUseCase) {
        super(eventBus);
        this.searchUseCase = searchUseCase;
        this.accessHistoryUseCase = accessHistoryUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (TabletContentsListFragment) fragment;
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

    void fetchWatchedList(@Nullable final BigInteger pageNum, @NonNull final BigInteger pageRow) {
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
    void clearPurchasedList() {
        final GetAccessHistoryUseCase.GotPurchasedContentHistory pending = this.eventBus.getStickyEvent(GetAccessHistoryUseCase.GotPurchasedContentHistory.class);
        if (pending != null) {
            this.eventBus.removeStickyEvent(pending);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendList event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendRecommend(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendListError event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(ContentsListPresenter.class.getSimpleName(), event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotAccessHistory event) {
        if (this.fragment == null || event.requestCode != this.accessRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendWatched(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotAccessHistoryError event) {
        if (this.fragment == null || event.requestCode != this.accessRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(ContentsListPresenter.class.getSimpleName(), event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotPurchasedContentHistory event) {
        if (this.fragment == null || event.requestCode != this.purchasedRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.appendPurchased(toPreviews(event.list));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetAccessHistoryUseCase.GotPurchasedContentHistoryError event) {
        if (this.fragment == null || event.requestCode != this.purchasedRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(ContentsListPresenter.class.getSimpleName(), event.reason);
    }

    /**
     * The tablet lists bought works as packages: each purchase becomes the preview of its image.
     */
    @NonNull
    private static List<ImagePreviewData> toPreviews(@NonNull final List<PaymentHistoryData> payments) {
        final Gson gson = new Gson();
        final List<ImagePreviewData> previews = new ArrayList<>(payments.size());
        for (PaymentHistoryData payment : payments) {
            final JsonObject json = new JsonObject();
            json.addProperty("uid", payment.getEncodedImageUID());
            json.addProperty("type", payment.getImageType());
            json.addProperty("title", payment.getImageTitle());
            json.addProperty("localizedTitle", payment.getImageLocalizedTitle());
            if (payment.getEncodedImageData() != null) {
                json.add("encodedImage", gson.toJsonTree(payment.getEncodedImageData()));
            }
            if (payment.getOriginalImageData() != null) {
                json.add("originalImage", gson.toJsonTree(payment.getOriginalImageData()));
            }
            previews.add(gson.fromJson(json, ImagePreviewData.class));
        }
        return previews;
    }
}
