package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads what the purchase screen lists (the image, its content, settlements, purchasable count
 * and company), binds its rows, and reports a completed purchase to the host activity.
 */
public class PaymentPresenter extends AbstractPaymentPresenter {
    private static final int ImageDataRequestCode = 5101;
    private static final int ContentListRequestCode = 5102;

    private final GetImageDataUseCase getImageDataUseCase;
    private final ContentUseCase contentUseCase;
    private final CompanyUseCase companyUseCase;
    @Nullable
    private PaymentFragment fragment;

    @Inject
    PaymentPresenter(@Named("pltEventBus") final EventBus eventBus, final AssetUseCase assetUseCase, final GetImageDataUseCase getImageDataUseCase, final ContentUseCase contentUseCase, final CompanyUseCase companyUseCase, final ContentRepository contentRepository, final BillingUseCase billingUseCase, final StatUseCase statUseCase, final DeviceUseCase deviceUseCase, final BookmarkUseCase bookmarkUseCase) {
        super(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
        this.getImageDataUseCase = getImageDataUseCase;
        this.contentUseCase = contentUseCase;
        this.companyUseCase = companyUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        super.attach(fragment);
        this.fragment = (PaymentFragment) fragment;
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

    void loadImageData(@Nullable final String imageUID) {
        if (imageUID == null) return;
        ensureRegistered();
        this.getImageDataUseCase.requestGet(imageUID, null, false, BundleUtil.requestCodeBundle(ImageDataRequestCode));
    }

    /**
     * A content already on the device is used as it is; otherwise the first page of the image's
     * contents is fetched.
     */
    void loadContents(@NonNull final ImageData imageData, @Nullable final String contentUID) {
        final Content local = contentUID != null ? this.contentUseCase.getContentInLocal(contentUID) : null;
        if (local != null && this.fragment != null) {
            this.fragment.onContentLoaded(Collections.singletonList(local));
            return;
        }
        ensureRegistered();
        this.contentUseCase.getContentList(imageData, 0, null, false, BundleUtil.requestCodeBundle(ContentListRequestCode));
    }

    void loadSettlementLists(@Nullable final String contentUID, @NonNull final String packagedContentUID) {
        if (contentUID == null) return;
        ensureRegistered();
        this.contentUseCase.getContentSettlementList(contentUID, packagedContentUID);
    }

    void loadPurchasableCount(@NonNull final String packagedContentUID) {
        ensureRegistered();
        this.contentUseCase.getContentPurchasableCount(packagedContentUID);
    }

    void loadCompany(@Nullable final String companyUID) {
        if (companyUID == null) return;
        ensureRegistered();
        this.companyUseCase.getCompany(companyUID);
    }

    void bindSummary(@NonNull final ImageData imageData, @NonNull final Content content, @Nullable final ContentSettlementList settlement, @NonNull final PaymentFragment.SummaryHolder holder) {
        if (this.fragment == null) return;
        holder.titleView.setText(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));
        if (imageData.getOriginalImageData() != null && imageData.getOriginalImageData().getThumbnailImageUrl() != null) {
            ImageLoader.with(this.fragment.getContext()).load(imageData.getOriginalImageData().getThumbnailImageUrl()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnailView));
        }
        if (settlement != null) {
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(priceText(settlement));
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
    }

    void bindItem(@NonNull final ImageData imageData, @NonNull final Content content, @Nullable final Company company, @NonNull final PurchaseType type, @NonNull final ContentSettlementList settlement, @NonNull final PaymentFragment.ItemHolder holder) {
        if (this.fragment == null) return;
        holder.position = type.getValue();
        final boolean purchase = settlement.getType() == ContentSettlementListMethod.Purchase || settlement.getType() == ContentSettlementListMethod.SelectPurchase;
        String title = settlement.getTitle();
        if (TextUtils.isEmpty(title)) {
            switch (type) {
                case Package:
                    title = this.fragment.getString(purchase ? R.string.brilatro___title_purchase_package_comic : R.string.brilatro___title_rental_package_comic);
                    break;
                case Select:
                    title = this.fragment.getString(purchase ? R.string.brilatro___title_purchase_select : R.string.brilatro___title_rental_select);
                    break;
                default:
                    title = this.fragment.getString(purchase ? R.string.brilatro___title_content_purchase : R.string.brilatro___title_content_rental);
                    break;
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
            holder.rightButton.setText(priceText(settlement));
        }
        final String thumbnail = type == PurchaseType.Normal && content.getInputImage() != null
                ? content.getInputImage().getOriginalImageData().getThumbnailImageUrl()
                : (imageData.getOriginalImageData() != null ? imageData.getOriginalImageData().getThumbnailImageUrl() : null);
        if (thumbnail != null) {
            ImageLoader.with(this.fragment.getContext()).load(thumbnail).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnailView));
        }
    }

    @NonNull
    private String priceText(@NonNull final ContentSettlementList settlement) {
        final Double price = settlement.getRealPrice(this.fragment.getContext());
        final String currency = settlement.getRealCurrency(this.fragment.getContext());
        if (price == null || currency == null) return "";
        return Currency.getInstance(currency).getSymbol() + NumberFormat.getNumberInstance().format(price);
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
            this.fragment.listener.onPaymentSuccess(type, content, asset);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetImageDataUseCase.GotImageData event) {
        if (this.fragment == null || BundleUtil.getRequestCode(event.bundle) != ImageDataRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onImageDataLoaded(event.imageData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetImageDataUseCase.GetImageDataError event) {
        if (this.fragment == null || event.requestCode == null || event.requestCode != ImageDataRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentList event) {
        if (this.fragment == null || BundleUtil.getRequestCode(event.bundle) != ContentListRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onContentLoaded(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentListError event) {
        if (this.fragment == null || BundleUtil.getRequestCode(event.bundle) != ContentListRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentSettlementList event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onSettlementsLoaded(event.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentSettlementListError event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentPurchasableCount event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onPurchasableCountLoaded(event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentPurchasableCountError event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final CompanyUseCase.GotCompany event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.onCompanyLoaded(event.company);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final CompanyUseCase.GotCompanyError event) {
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(PaymentPresenter.class.getSimpleName(), event.reason);
    }
}
