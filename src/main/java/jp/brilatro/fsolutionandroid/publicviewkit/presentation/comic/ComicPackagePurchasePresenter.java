package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.Currency;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.AbstractPaymentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The package purchase screen of a comic: the purchasable count of the package, its settlements,
 * the rows that offer them, and the purchase itself.
 */
public class ComicPackagePurchasePresenter extends AbstractPaymentPresenter {
    private final ContentUseCase contentUseCase;
    @Nullable
    private ComicPackagePurchaseFragment fragment;

    @Inject
    ComicPackagePurchasePresenter(@Named("pltEventBus") final EventBus eventBus, final AssetUseCase assetUseCase, final ContentRepository contentRepository, final BillingUseCase billingUseCase, final StatUseCase statUseCase, final DeviceUseCase deviceUseCase, final BookmarkUseCase bookmarkUseCase, final ContentUseCase contentUseCase) {
        super(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
        this.contentUseCase = contentUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        super.attach(fragment);
        this.fragment = (ComicPackagePurchaseFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void loadPackageInfo(@NonNull final String packagedContentUID) {
        this.contentUseCase.getContentPurchasableCount(packagedContentUID);
    }

    void loadPurchaseInfo(@NonNull final String contentUID, @NonNull final String packagedContentUID) {
        this.contentUseCase.getContentSettlementList(contentUID, packagedContentUID);
    }

    void bindListItem(@NonNull final ImageData imageData, @NonNull final Content content, @NonNull final PurchaseType type, @NonNull final ContentSettlementList settlement, @NonNull final ComicPackagePurchaseFragment.ViewHolder holder) {
        if (this.fragment == null) return;
        holder.position = type.getValue();
        final boolean purchase = settlement.getType() == ContentSettlementListMethod.Purchase || settlement.getType() == ContentSettlementListMethod.SelectPurchase;
        String title = settlement.getTitle();
        if (TextUtils.isEmpty(title)) {
            if (type == PurchaseType.Select) {
                title = this.fragment.getString(purchase ? R.string.brilatro___title_purchase_select : R.string.brilatro___title_rental_select);
            } else {
                title = this.fragment.getString(purchase ? R.string.brilatro___title_purchase_package_comic : R.string.brilatro___title_rental_package_comic);
            }
        }
        holder.titleView.setText(title);
        if (purchase || settlement.getRentalPlayDays() == null) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(this.fragment.getString(R.string.brilatro___title_rental_days, settlement.getRentalPlayDays()));
        }
        if (type == PurchaseType.Select) {
            holder.rightButton.setText(this.fragment.getString(R.string.brilatro___title_payment_select, settlement.getPackageCount()));
        } else {
            final Double price = settlement.getRealPrice(this.fragment.getContext());
            final String currency = settlement.getRealCurrency(this.fragment.getContext());
            holder.rightButton.setText(price != null && currency != null
                    ? Currency.getInstance(currency).getSymbol() + NumberFormat.getNumberInstance().format(price) : "");
        }
        if (imageData.getOriginalImageData() != null && imageData.getOriginalImageData().getThumbnailImageUrl() != null) {
            ImageLoader.with(this.fragment.getContext()).load(imageData.getOriginalImageData().getThumbnailImageUrl()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnailImage));
        }
    }

    @Override
    protected void onPaymentError(final Throwable throwable) {
        if (this.fragment != null) {
            this.fragment.showError(throwable);
        }
    }

    @Override
    protected void onPaymentSuccess(@NonNull final PurchaseType type, @NonNull final Content content, @Nullable final EncodedImageAsset asset) {
        if (this.fragment != null && this.fragment.listener != null) {
            this.fragment.listener.onPaymentRequested(this.fragment, type, content, content.getPayment(), asset);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentPurchasableCount event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setPurchasableCount(event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentPurchasableCountError event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentSettlementList event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setSettlements(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentSettlementListError event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }
}
