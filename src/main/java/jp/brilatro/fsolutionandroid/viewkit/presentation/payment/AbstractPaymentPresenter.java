package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PaymentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The purchase flow shared by the payment screens: the disclaimer must be agreed to, the image is
 * saved first when it is not kept yet, then billing runs. Its outcome goes to onPaymentSuccess or
 * onPaymentError.
 */
public abstract class AbstractPaymentPresenter extends EventBusFragmentPresenter {
    private static final int SaveBeforePurchaseRequestCode = 8009;
    private static final int PurchaseRequestCode = 5002;
    private static final int PurchaseWithSavedAssetRequestCode = 5003;

    protected final AssetUseCase assetUseCase;
    protected final ContentRepository contentRepository;
    protected final BillingUseCase billingUseCase;
    protected final StatUseCase statUseCase;
    protected final DeviceUseCase deviceUseCase;
    protected final BookmarkUseCase bookmarkUseCase;
    @Nullable
    private Fragment fragment;

    protected AbstractPaymentPresenter(final EventBus eventBus,
                                       final AssetUseCase assetUseCase,
                                       final ContentRepository contentRepository,
                                       final BillingUseCase billingUseCase,
                                       final StatUseCase statUseCase,
                                       final DeviceUseCase deviceUseCase,
                                       final BookmarkUseCase bookmarkUseCase) {
        super(eventBus);
        this.assetUseCase = assetUseCase;
        this.contentRepository = contentRepository;
        this.billingUseCase = billingUseCase;
        this.statUseCase = statUseCase;
        this.deviceUseCase = deviceUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    protected abstract void onPaymentError(Throwable throwable);

    protected abstract void onPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset asset);

    /**
     * A user who has not agreed to the disclaimer is shown it first; declining ends the flow.
     */
    public void onPaymentButtonClicked(@NonNull final PurchaseType type,
                                       @NonNull final ImageData imageData,
                                       @NonNull final Content content,
                                       final boolean isRental,
                                       @Nullable final ContentSettlementList settlementData,
                                       @Nullable final List<String> selectedContent,
                                       @Nullable final BigInteger tier) {
        if (this.fragment == null) return;
        boolean isRead = false;
        try {
            isRead = deviceUseCase.checkDisclaimer(0).get();
        } catch (Exception e) {
            Logger.getInstance().error(AbstractPaymentPresenter.class.getSimpleName(), e);
        }
        if (isRead) {
            purchaseOrSaveImage(type, imageData, content, isRental, settlementData, selectedContent);
            return;
        }
        final WeakReference<AbstractPaymentPresenter> weakPresenter = new WeakReference<>(this);
        DisclaimerFragment.newInstance(
                ContextCompat.isWhiteUI(fragment.getContext()),
                new DisclaimerFragment.EventListener() {
                    @Override
                    public void onDismissed(boolean agreed) {
                        if (agreed && weakPresenter.get() != null) {
                            weakPresenter.get().purchaseOrSaveImage(type, imageData, content, isRental, settlementData, selectedContent);
                        } else {
                            ProgressView.hideAll();
                        }
                    }
                })
                .show(fragment.getFragmentManager(), DisclaimerFragment.class.getName());
    }

    private void purchaseOrSaveImage(@NonNull PurchaseType type,
                                     @NonNull ImageData imageData,
                                     @NonNull Content content,
                                     boolean isRental,
                                     @Nullable ContentSettlementList settlementData,
                                     @Nullable List<String> selectedContent) {
        if (this.fragment == null) return;
        ProgressView.create(fragment.getContext());
        if (!assetUseCase.isAssetSaved(imageData.getUid()) && fragment.getActivity() != null) {
            final Bundle bundle = new Bundle();
            bundle.putInt("key.purchase.type", type.getValue());
            bundle.putParcelable("key.image.data", imageData);
            bundle.putParcelable("key.content", content);
            bundle.putBoolean("key.is.rental", isRental);
            bundle.putParcelable("key.content.settlement", settlementData);
            if (selectedContent != null) {
                bundle.putStringArrayList("key.selected.content.list", new ArrayList<>(selectedContent));
            }
            assetUseCase.saveEncodedImage(fragment.getActivity(), imageData, content.getUid(),
                    BundleUtil.requestCodeBundle(bundle, SaveBeforePurchaseRequestCode), null);
        } else {
            startPurchase(type, imageData, content, isRental, settlementData, selectedContent, null);
        }
    }

    private void startPurchase(@NonNull PurchaseType type,
                               @NonNull ImageData imageData,
                               @NonNull Content content,
                               boolean isRental,
                               @Nullable ContentSettlementList settlementData,
                               @Nullable List<String> selectedContent,
                               @Nullable EncodedImageAsset savedAsset) {
        final Bundle bundle = new Bundle();
        bundle.putInt("key.purchase.type", type.getValue());
        if (savedAsset != null) {
            bundle.putParcelable("key.save.asset", savedAsset);
        }
        final TierData tier;
        if (settlementData != null) {
            tier = new TierDataTranslator().translate(settlementData.getTier());
        } else if (isRental) {
            tier = content.getRentalTier();
        } else {
            tier = content.getPurchaseTier();
        }
        billingUseCase.purchase(PaymentType.Play, imageData.getImageType(), imageData.getUid(), content, isRental,
                settlementData, selectedContent, tier,
                BundleUtil.requestCodeBundle(bundle, savedAsset != null ? PurchaseWithSavedAssetRequestCode : PurchaseRequestCode));
    }

    private static boolean isPurchaseRequest(@Nullable Bundle bundle) {
        final int requestCode = BundleUtil.getRequestCode(bundle);
        return requestCode == 0 || requestCode == PurchaseRequestCode || requestCode == PurchaseWithSavedAssetRequestCode;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(final AssetUseCase.ImageSaved event) {
        if (event.bundle == null || BundleUtil.getRequestCode(event.bundle) != SaveBeforePurchaseRequestCode) return;
        eventBus.removeStickyEvent(event);
        final ImageData imageData = event.bundle.getParcelable("key.image.data");
        final Content content = event.bundle.getParcelable("key.content");
        if (imageData == null || content == null) return;
        final ArrayList<String> selected = event.bundle.getStringArrayList("key.selected.content.list");
        startPurchase(PurchaseType.fromValue(event.bundle.getInt("key.purchase.type")), imageData, content,
                event.bundle.getBoolean("key.is.rental"), event.bundle.<ContentSettlementList>getParcelable("key.content.settlement"),
                selected != null && !selected.isEmpty() ? selected : null, event.asset);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(final AssetUseCase.ImageSaveError event) {
        if (event.bundle == null || BundleUtil.getRequestCode(event.bundle) != SaveBeforePurchaseRequestCode) return;
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        onPaymentError(event.reason);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(final BillingUseCase.GotPurchased event) {
        if (!isPurchaseRequest(event.bundle)) return;
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (event.bundle != null && this.fragment != null) {
            onPaymentSuccess(PurchaseType.fromValue(event.bundle.getInt("key.purchase.type")), event.content,
                    event.bundle.containsKey("key.save.asset") ? (EncodedImageAsset) event.bundle.getParcelable("key.save.asset") : null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(final BillingUseCase.GotCanceled event) {
        if (!isPurchaseRequest(event.bundle)) return;
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(final BillingUseCase.GotPurchaseError event) {
        if (!isPurchaseRequest(event.bundle)) return;
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (this.fragment != null) {
            onPaymentError(event.reason);
        }
    }
}
