package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.math.BigInteger;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.holder.PackageItemHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works recommended after a viewing: loads them page by page, binds their rows, and saves a work's
 * image to the device.
 */
public class ImagePreviewPresenter extends EventBusFragmentPresenter {
    private static final int RecommendRequestCode = 8005;
    private static final int SaveRequestCode = 8006;

    private final SearchUseCase searchUseCase;
    private final AssetUseCase assetUseCase;
    @Nullable
    private RecommendGuideFragment fragment;

    @Inject
    ImagePreviewPresenter(@Named("pltEventBus") final EventBus bus, final SearchUseCase searchUseCase, final AssetUseCase assetUseCase) {
        super(bus);
        this.searchUseCase = searchUseCase;
        this.assetUseCase = assetUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (RecommendGuideFragment) fragment;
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

    /**
     * A null item is a row still loading.
     */
    void bindItem(@Nullable final ImagePreviewData item, @NonNull final PackageItemHolder holder) {
        if (item == null) {
            holder.titleText.setText(null);
            holder.packageImage.setImageDrawable(null);
            holder.packageImage.setOnClickListener(null);
            holder.saveButton.setOnClickListener(null);
            holder.startShimmer();
            return;
        }
        holder.stopShimmer();
        holder.titleText.setText(TextUtil.localizedString(item.getTitle(), item.getLocalizedTitle()));
        holder.setSaved(this.assetUseCase.isAssetSaved(item.getUid()));
        if (this.fragment != null && item.getOriginalImageData() != null && item.getOriginalImageData().getThumbnailImageURL() != null) {
            ImageLoader.with(this.fragment.getContext()).load(item.getOriginalImageData().getThumbnailImageURL()).into(new ImageLoader.ImageHolder.Target(holder, holder.packageImage));
        }
        holder.packageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.openContents(item.getUid(), item.getCompanyUID(), null);
                }
            }
        });
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.saveItem(item, holder);
                }
            }
        });
    }

    @Nullable
    EncodedImageAsset findSavedAsset(@NonNull final String encodedImageUID) {
        final List<EncodedImageAsset> assets = this.assetUseCase.findAssetByEncodedImageUID(encodedImageUID);
        return assets != null && !assets.isEmpty() ? assets.get(0) : null;
    }

    /**
     * The saved image is gone from the gallery: the record of it is dropped, so the work can be
     * saved again.
     */
    void handleGalleryOpenFailure(@NonNull final EncodedImageAsset asset) {
        this.assetUseCase.delete(asset);
    }

    void loadRecommendList(@NonNull final String ownerId, @NonNull final String imageUid, @Nullable final BigInteger pageNum, @Nullable final BigInteger pageRow) {
        ensureRegistered();
        this.searchUseCase.getRecommendList(ownerId, imageUid, pageNum, pageRow, RecommendRequestCode);
    }

    void saveAsset(@NonNull final FragmentActivity activity, @NonNull final ImagePreviewData item, @Nullable final Bundle bundle, @Nullable final AssetUseCase.ProgressListener listener) {
        ensureRegistered();
        this.assetUseCase.saveEncodedImage(activity, item, BundleUtil.requestCodeBundle(bundle, SaveRequestCode), listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendList event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onItemsLoaded(event.list);
        this.fragment.nextPage();
        this.fragment.setPageMoreExist(!event.list.isEmpty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SearchUseCase.GotRecommendListError event) {
        if (this.fragment == null || event.requestCode != RecommendRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setLoading(false);
        this.fragment.handleError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final AssetUseCase.ImageSaved event) {
        if (this.fragment == null || BundleUtil.getRequestCode(event.bundle) != SaveRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onContentSaved();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final AssetUseCase.ImageSaveError event) {
        if (this.fragment == null || BundleUtil.getRequestCode(event.bundle) != SaveRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.handleError(event.reason);
    }
}
