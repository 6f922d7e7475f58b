/*
 * Presents a selectable list of content items for one image and drives their payment. Item rows
 * are bound from a paged content list whose request and result travel through the event bus under
 * request code 1005. A payment click first checks the disclaimer. If the image is not bookmarked,
 * it saves the encoded image under request code 8009 and purchases once the save event returns; if
 * it is bookmarked, it purchases at once. Purchases use code 5003 when a saved asset rides along
 * and 5002 otherwise. Billing results are matched on request code, and success is posted through a
 * pausable handler that calls back into the attached fragment.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PaymentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.billing.InAppBillingConsumeException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.PauseHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the attached fragment between attach and detach; the event handlers that reach the
 * fragment check it for null first, because events may arrive after detach.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PaymentSelectPresenter extends EventBusFragmentPresenter {

    private final AssetUseCase assetUseCase;

    private final ContentUseCase contentUseCase;

    private final BillingUseCase billingUseCase;

    private final ContentRepository contentRepository;

    private final StatUseCase statUseCase;

    private final DeviceUseCase deviceUseCase;

    private final BookmarkUseCase bookmarkUseCase;

    /**
     * Set by attach and cleared by detach; methods called from the fragment itself, such as
     * bindContentItem and purchaseOrSaveImage, use it without a null check and so assume an
     * attached view.
     */
    private PaymentSelectFragment fragment;

    /**
     * Created once with the presenter; the handler holds the presenter only weakly, so queued
     * purchase messages do not keep it reachable.
     */
    private final MessageHandler messageHandler = new MessageHandler(this);

    /**
     * The bus named pltEventBus goes to the base presenter; the use cases cover content loading,
     * image saving, bookmark lookup, the disclaimer check and billing.
     */
    @Inject
    PaymentSelectPresenter(@Named("pltEventBus") EventBus bus,
                           AssetUseCase assetUseCase,
                           ContentUseCase contentUseCase,
                           ContentRepository contentRepository,
                           BillingUseCase billingUseCase,
                           StatUseCase statUseCase,
                           DeviceUseCase deviceUseCase,
                           BookmarkUseCase bookmarkUseCase) {
        super(bus);
        this.assetUseCase = assetUseCase;
        this.contentUseCase = contentUseCase;
        this.contentRepository = contentRepository;
        this.billingUseCase = billingUseCase;
        this.statUseCase = statUseCase;
        this.deviceUseCase = deviceUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    /**
     * Runs the bookmark check on a one-off single-thread executor and blocks the caller until it
     * ends. The permit is taken before the task is submitted, so the second acquire waits for the
     * worker's release in its finally block. Any failure, an interrupt or an exception from the
     * check, leaves the result list empty and yields false.
     */
    private boolean isBookmarked(String uid) {
        final List<Boolean> results = new ArrayList<>();

        try {
            // Blocks until the bookmark check on the worker thread has released the semaphore.
            final Semaphore semaphore = new Semaphore(1, true);
            semaphore.acquire();
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        results.add(bookmarkUseCase.checkBookmark(uid, null).get());
                    } catch (Exception e) {
                        Logger.getInstance().error(AbstractPaymentPresenter.class.getSimpleName(), e);
                    } finally {
                        semaphore.release();
                    }
                }
            });
            // Stops the executor from taking more tasks; the already submitted check still runs,
            // and its thread ends after it.
            executor.shutdown();
            semaphore.acquire();
            // Gives the permit back at once; the semaphore is local, so nothing else waits on it.
            semaphore.release();
        } catch (InterruptedException e) {
            Logger.getInstance().error(AbstractPaymentPresenter.class.getSimpleName(), e);
        }

        if (!results.isEmpty()) {
            return results.get(0);
        }
        return false;
    }

    /**
     * Shows the progress view, then picks the route by bookmark state. For an unbookmarked image
     * it saves the encoded image first and defers the purchase to the ImageSaved handler, packing
     * every purchase argument into the bundle so that handler can rebuild the call. For a
     * bookmarked one it purchases at once with no saved asset.
     */
    private void purchaseOrSaveImage(@NonNull PurchaseType type,
                                     @NonNull ImageData imageData,
                                     @NonNull Content content,
                                     boolean isRental,
                                     @Nullable ContentSettlementList settlementData,
                                     @Nullable List<String> selectedContent,
                                     @Nullable BigInteger tier) {
        ProgressView.create(fragment.getContext());
        final EncodedImageAsset assetImageData =
                (EncodedImageAsset) imageData.getRemoteAssetUri(content.getUid()).first;
        if (!isBookmarked(assetImageData.getEncodedImageUID())) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.purchase.type", type.getValue());
            bundle.putParcelable("key.image.data", imageData);
            bundle.putParcelable("key.content", content);
            bundle.putBoolean("key.is.rental", isRental);
            bundle.putParcelable("key.content.settlement", settlementData);
            // Copied into an ArrayList because the bundle stores only that list type; a null list
            // leaves the key absent, which the ImageSaved handler reads back as null.
            if (selectedContent != null) {
                final ArrayList<String> selectedList;
                selectedList = new ArrayList<>(selectedContent);
                bundle.putStringArrayList("key.selected.content.list", selectedList);
            }
            // Request code 8009 tags the save, so the ImageSaved and ImageSaveError handlers here
            // act only on its result.
            assetUseCase.saveEncodedImage(fragment.getActivity(),
                    imageData,
                    content.getUid(),
                    BundleUtil.requestCodeBundle(bundle, 8009),
                    null);
        } else {
            // A null saved asset makes startPurchase use request code 5002.
            startPurchase(type, imageData, content, isRental, settlementData, selectedContent, null);
        }
    }

    @Override
    public void attach(Fragment fragment) {
        // Casts, so attaching any other fragment type throws ClassCastException.
        this.fragment = (PaymentSelectFragment) fragment;
    }

    @Override
    public void detach() {
        // Clearing the reference lets the event handlers detect a detached view and skip their UI
        // work.
        super.detach();
        fragment = null;
    }

    /**
     * Reached from the message handler after a purchase succeeds; the result is dropped without
     * notice if no fragment is attached at delivery time.
     */
    void notifyPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset assetData) {
        if (this.fragment != null) {
            fragment.activityBridge.onPaymentSuccess(this.fragment, type, content, assetData);
        }
    }

    /**
     * The result returns as GotContentList or GotContentListError carrying request code 1005,
     * which is how the two handlers below recognise it.
     */
    void loadContentList(ImageData imageData, int pageNumber) {
        contentUseCase.getContentList(
                imageData,
                pageNumber,
                null,
                false,
                BundleUtil.requestCodeBundle(1005));
    }

    /**
     * Binds one row. Styling (title size, thumbnail shape, theme colours) is set on every call
     * because rows are reused. A null content shows a shimmer placeholder; otherwise the row shows
     * thumbnail, title and one of three states.
     */
    void bindContentItem(@NonNull ImageData imageData,
                         @Nullable Content content,
                         @NonNull PaymentSelectFragment.ItemViewHolder viewHolder) {
        // Shrinks the title only for large system font scales: 1.8 gives 10sp, 1.6 gives 12sp, and
        // anything under 1.5 keeps the layout's own size.
        float userScale = fragment.getResources().getConfiguration().fontScale;
        if (userScale >= 1.7f) {
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        } else if (userScale >= 1.5f) {
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }

        // Colour map handed to setPrimaryColorBg for the check button background, with a single
        // entry set.
        final SparseIntArray colors = new SparseIntArray();
        colors.put(1, 255);

        // Comic thumbnails get a fixed 32 by 46 dp box; other image types keep their size but get
        // square corners and a title of at most two lines.
        if (imageData.getImageType() == ImageType.Comic) {
            LinearLayout.LayoutParams thumbnailViewParams = (LinearLayout.LayoutParams) viewHolder.thumbnailView.getLayoutParams();
            thumbnailViewParams.width = (int) ScreenUtil.convertDp2Px(32.0f, fragment.getContext());
            thumbnailViewParams.height = (int) ScreenUtil.convertDp2Px(46.0f, fragment.getContext());
            viewHolder.thumbnailView.setLayoutParams(thumbnailViewParams);
        } else {
            viewHolder.thumbnailView.setCornerRadius(0.0f);
            viewHolder.titleView.setMaxLines(2);
        }
        // The two branches differ only in the title colour and the check-button drawable chosen
        // for the white or default theme.
        if (fragment.isWhiteTheme()) {
            viewHolder.titleView.setTextColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.brilatro___color_text_title_black));
            Drawable bg = ContextCompat.getDrawable(fragment.getContext(), R.drawable.brilatro___bg_check_button_white);
            bg = ContextCompat.setPrimaryColorBg(bg,
                    fragment.getContext(),
                    colors);
            ContextCompat.setDrawable(viewHolder.checkButton, bg);
        } else {
            viewHolder.titleView.setTextColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.brilatro___color_text_title));
            Drawable bg = ContextCompat.getDrawable(fragment.getContext(), R.drawable.brilatro___bg_check_button);
            bg = ContextCompat.setPrimaryColorBg(bg,
                    fragment.getContext(),
                    colors);
            ContextCompat.setDrawable(viewHolder.checkButton, bg);
        }

        // A null item is a row whose content has not loaded yet: both buttons hide and the shimmer
        // runs until a later bind supplies content.
        if (content == null) {
            viewHolder.statusButton.setVisibility(View.GONE);
            viewHolder.checkButton.setVisibility(View.GONE);
            viewHolder.shimmerTitle.setVisibility(View.VISIBLE);
            viewHolder.shimmerContainer.startShimmerAnimation();
        } else {
            viewHolder.shimmerTitle.setVisibility(View.GONE);
            viewHolder.shimmerContainer.stopShimmerAnimation();

            // Dims rows only once something is selected: with no selection every row stays at 1.0;
            // with only A selected, row A stays at 1.0 and row B drops to 0.5.
            float alpha = (fragment.selectedUids.size() == 0 || fragment.selectedUids.contains(content.getUid()))
                    ? 1.0f
                    : 0.5f;
            viewHolder.titleView.setAlpha(alpha);
            viewHolder.thumbnailView.setAlpha(alpha);
            viewHolder.statusButton.setAlpha(alpha);
            viewHolder.checkButton.setAlpha(alpha);

            String thumbnailUrl;
            // The input image's original thumbnail is preferred; without an input image the upload
            // data's thumbnail URL is used.
            if (content.getInputImage() != null) {
                thumbnailUrl = content.getInputImage().getOriginalImageData().getThumbnailImageUrl();
            } else {
                thumbnailUrl = content.getUploadData().getThumbnailImageURL();
            }

            ImageLoader.with(fragment.getContext())
                    .load(thumbnailUrl)
                    .into(new ImageLoader.ImageHolder.Target(viewHolder, viewHolder.thumbnailView));

            viewHolder.titleView.setText(
                    TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));

            // At most one of status and check button is visible. Any settlement method other than
            // Payment shows the free label. A purchased item shows the rented or purchased label
            // based on its payment record. Only an unpurchased paid item gets a check button,
            // selected when its uid is in selectedUids.
            if (content.getSettlementMethod() != ContentSettlementType.Payment) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.checkButton.setVisibility(View.GONE);
                viewHolder.statusButton.setText(fragment.getString(R.string.brilatro___title_free));
            } else if (content.isPurchased()) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.checkButton.setVisibility(View.GONE);
                // A missing payment record counts as a plain purchase, not a rental.
                if (content.getPayment() != null && content.getPayment().getIsRental()) {
                    viewHolder.statusButton.setText(fragment.getString(R.string.brilatro___title_rentaled));
                } else {
                    viewHolder.statusButton.setText(fragment.getString(R.string.brilatro___title_purchased));
                }
            } else {
                viewHolder.statusButton.setVisibility(View.GONE);
                viewHolder.checkButton.setVisibility(View.VISIBLE);
                viewHolder.checkButton.setSelected(fragment.selectedUids.contains(content.getUid()));
            }
        }
    }

    /**
     * The sticky event is removed first, so it is handled once even when no fragment is attached;
     * only results tagged 1005 reach the fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(ContentUseCase.GotContentList event) {
        eventBus.removeStickyEvent(event);

        if (fragment == null) {
            return;
        }

        if (BundleUtil.getRequestCode(event.bundle) == 1005) {
            fragment.onContentsLoaded(event.content);
        }
    }

    /**
     * Blocks on the disclaimer check; if the check throws, the disclaimer counts as unread and is
     * shown. Dismissing it as read goes on to purchaseOrSaveImage, while dismissing it unread
     * hides all progress views and stops there.
     */
    void onPaymentButtonClicked(
            @NonNull PurchaseType type,
            @NonNull ImageData imageData,
            @NonNull Content content,
            boolean isRental,
            @Nullable ContentSettlementList settlementData,
            @Nullable List<String> selectedContent,
            @Nullable BigInteger tier) {
        boolean isRead = false;
        try {
            isRead = deviceUseCase.checkDisclaimer(0)
                    .get();
        } catch (Exception e) {
            Logger.getInstance().error(AbstractPaymentPresenter.class.getSimpleName(), e);
        }
        if (!isRead) {
            // The listener holds the presenter weakly, so a dialog that outlives the presenter
            // does not keep it reachable and simply does nothing once it is gone.
            final WeakReference<PaymentSelectPresenter> weakPresenter = new WeakReference<>(this);
            DisclaimerFragment.newInstance(
                    ContextCompat.isWhiteUI(fragment.getContext()),
                    new DisclaimerFragment.EventListener() {
                        @Override
                        public void onDismissed(boolean isRead) {
                            if (isRead) {
                                if (weakPresenter.get() != null) {
                                    weakPresenter.get().purchaseOrSaveImage(
                                            type,
                                            imageData,
                                            content,
                                            isRental,
                                            settlementData,
                                            selectedContent,
                                            tier);
                                }
                            } else {
                                ProgressView.hideAll();
                            }
                        }
                    })
                    .show(fragment.getFragmentManager(), DisclaimerFragment.class.getName());
        } else {
            purchaseOrSaveImage(
                    type,
                    imageData,
                    content,
                    isRental,
                    settlementData,
                    selectedContent,
                    tier);
        }
    }
    
    /**
     * The handler is paused before the base pause and resumed after the base resume, so it stays
     * paused across both base steps.
     */
    @Override
    public void pause() {
        messageHandler.pause();
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        messageHandler.resume();
    }

    /**
     * Builds the billing request. The tier comes from the settlement data when given, otherwise
     * from the content's rental or purchase tier according to isRental. The request code records
     * whether a saved asset exists (5003 with one, 5002 without), and the asset travels in the
     * bundle so the GotPurchased handler can pass it on.
     */
    protected void startPurchase(@NonNull PurchaseType type,
                               @NonNull ImageData imageData,
                               @NonNull Content content,
                               boolean isRental,
                               @Nullable ContentSettlementList settlementData,
                               @Nullable List<String> selectedContent,
                               @Nullable EncodedImageAsset savedEncodedAsset) {
        Bundle bundle = new Bundle();
        bundle.putInt("key.purchase.type", type.getValue());
        if (savedEncodedAsset != null) {
            bundle.putParcelable("key.save.asset", savedEncodedAsset);
        }
        TierData tier;
        if (settlementData != null) {
            // Settlement data takes precedence: when it is present, isRental plays no part in
            // choosing the tier.
            TierDataTranslator translator = new TierDataTranslator();
            tier = translator.translate(settlementData.getTier());
        } else if (isRental) {
            tier = content.getRentalTier();
        } else {
            tier = content.getPurchaseTier();
        }

        billingUseCase.purchase(
                PaymentType.Play,
                imageData.getImageType(),
                imageData.getUid(),
                content,
                isRental,
                settlementData,
                selectedContent,
                tier,
                BundleUtil.requestCodeBundle(
                        bundle,
                        (savedEncodedAsset != null) ? 5003 : 5002));
    }

    /**
     * Error counterpart of the content-list handler: also consumed whatever its code, and acting
     * only on request code 1005.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(ContentUseCase.GotContentListError error) {
        eventBus.removeStickyEvent(error);

        if (fragment == null) {
            return;
        }

        if (BundleUtil.getRequestCode(error.bundle) == 1005) {
            // The failed page may be asked for again.
            fragment.pagination.isPageMoreExist = true;
            fragment.showError(error.reason);
        }
    }

    /**
     * Completes the purchase deferred by purchaseOrSaveImage, reading each argument back under the
     * keys used there. The event's asset goes to startPurchase, which then uses request code 5003.
     * An empty or missing selected list becomes null, and a missing image or content ends the flow
     * without a purchase.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void on(AssetUseCase.ImageSaved event) {
        eventBus.removeStickyEvent(event);
        ArrayList<String> selectedList = event.bundle.getStringArrayList("key.selected.content.list");
        List<String> selectedContent = null;
        if (selectedList != null && selectedList.size() > 0 ) {
            selectedContent = new ArrayList<>(selectedList);
        }
        if (event.bundle != null && BundleUtil.getRequestCode(event.bundle) == 8009) {
            ImageData imageData = event.bundle.getParcelable("key.image.data");
            Content content = event.bundle.getParcelable("key.content");
            if (imageData == null || content == null) {
                return;
            }

            // Absent keys read as false and null, so a bundle lacking both falls through to the
            // content's purchase tier in startPurchase.
            boolean isRental = event.bundle.getBoolean("key.is.rental");
            ContentSettlementList settlementList = event.bundle.getParcelable("key.content.settlement");

            startPurchase(
                    PurchaseType.fromValue(event.bundle.getInt("key.purchase.type")),
                    imageData,
                    content,
                    isRental,
                    settlementList,
                    selectedContent,
                    event.asset);
        }
    }

    /**
     * The event is consumed whatever its code, but only saves started here (8009) hide the
     * progress views and report the error.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(AssetUseCase.ImageSaveError event) {
        eventBus.removeStickyEvent(event);
        final int requestCode = BundleUtil.getRequestCode(event.bundle);
        if (requestCode == 8009) {
            ProgressView.hideAll();
            if (fragment != null) {
                fragment.showError(event.reason);
            }
        }
    }

    /**
     * 課金完了イベントで発行される。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BillingUseCase.GotPurchased event) {
        // Accepts codes 0, 5002 and 5003; any other code returns before the sticky event is
        // removed, leaving it for other subscribers.
        final int requestCode = BundleUtil.getRequestCode(event.bundle);
        if(requestCode != 0 && requestCode != 5002 &&
                requestCode != 5003) {
            return;
        }
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        // Success goes through the pausable handler rather than straight to the fragment; the
        // saved asset is read only when its key is present, matching what startPurchase stored.
        if (event.bundle != null && fragment != null) {
            messageHandler.sendMessage(
                    MessageHandler.createPurchaseMessage(
                            PurchaseType.fromValue(event.bundle.getInt("key.purchase.type")),
                            event.content,
                            event.bundle.containsKey("key.save.asset") ?
                                    (EncodedImageAsset) event.bundle.getParcelable("key.save.asset")
                                    : null));
        }
    }

    /**
     * Consumed whatever its request code; this handler only hides the progress views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BillingUseCase.GotCoinPurchased event) {
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }


    /**
     * Uses the same request-code filter as GotPurchased; a cancel only hides the progress views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BillingUseCase.GotCanceled event) {
        final int requestCode = BundleUtil.getRequestCode(event.bundle);
        if(requestCode != 0 && requestCode != 5002 &&
                requestCode != 5003) {
            return;
        }
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BillingUseCase.GotPurchaseError event) {
        // Uses the same request-code filter as the other billing handlers, so errors for other
        // requests stay sticky.
        final int requestCode = BundleUtil.getRequestCode(event.bundle);
        if(requestCode != 0 && requestCode != 5002 &&
                requestCode != 5003) {
            return;
        }
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (fragment != null) {
            Throwable throwable = event.reason;
            // A consume failure offers a retry: confirming shows progress again and retries the
            // consume with the exception's billing data, while declining leaves progress hidden.
            // Any other error goes to the fragment.
            if (throwable instanceof InAppBillingConsumeException) {
                final InAppBillingConsumeException exception = (InAppBillingConsumeException)throwable;
                ConfirmAlertDialog.create(fragment.getContext(),
                        exception.getLocalizedMessage(),
                        new ConfirmAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmAlertDialog dialog, boolean positiveButtonClicked) {
                                if (positiveButtonClicked) {
                                    ProgressView.create(fragment.getContext());
                                    billingUseCase.retryConsume(exception.getBillingData());
                                }
                            }
                        });
            } else {
                fragment.showError(throwable);
            }
        }
    }

    /**
     * Carries purchase-success results to the presenter through a PauseHandler, holding the
     * presenter weakly so it can be collected while a message is queued.
     */
    public static class MessageHandler extends PauseHandler {

        private WeakReference<PaymentSelectPresenter> presenterRef;

        public MessageHandler(PaymentSelectPresenter presenter) {
            super();
            setPresenter(presenter);
        }

        /**
         * Packs the result under the keys content, purchaseType and savedAsset with message code
         * 32. processMessage reads the same keys and code, so the two must change together. The
         * asset key is left out when the asset is null.
         */
        static Message createPurchaseMessage(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset encodedAsset) {
            final Message msg = new Message();
            msg.what = 32;
            final Bundle bundle = new Bundle();
            bundle.putParcelable("content", content);
            bundle.putInt("purchaseType", type.getValue());
            if (encodedAsset != null) {
                bundle.putParcelable("savedAsset", encodedAsset);
            }
            msg.setData(bundle);
            return msg;
        }

        /**
         * Clears any earlier reference before replacing it; only the constructor calls this.
         */
        private void setPresenter(PaymentSelectPresenter presenter) {
            if (this.presenterRef != null) {
                this.presenterRef.clear();
            }
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Returns true for every message, so no message is filtered out at this step.
         */
        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }

        @Override
        protected void processMessage(Message msg) {
            // A missing or collected presenter flushes every queued callback and message, since
            // none of them can be delivered.
            if (presenterRef == null) {
                this.removeCallbacksAndMessages(null);
                return;
            }
            PaymentSelectPresenter presenter = presenterRef.get();
            if (presenter == null) {
                this.removeCallbacksAndMessages(null);
                return;
            }

            // Messages with another code, missing keys or null content are dropped without error.
            if (msg.what == 32) {
                final Bundle data = msg.getData();
                if (data == null
                        || !(data.containsKey("content") && data.containsKey("purchaseType"))) {
                    return;
                }
                Content content = data.getParcelable("content");
                if (content == null) {
                    return;
                }
                EncodedImageAsset savedAsset = null;
                if (data.containsKey("savedAsset")) {
                    savedAsset = data.getParcelable("savedAsset");
                }
                presenter.notifyPaymentSuccess(
                        PurchaseType.fromValue(data.getInt("purchaseType")),
                        content,
                        savedAsset);
            }
        }
    }
}
