/*
 * Drives the comic sample-end screen by sitting between ComicSampleEndFragment and the content,
 * page, search and billing use cases. Request methods start use case calls and tag them with
 * request codes. Results come back as EventBus events on the main thread. Each sticky handler
 * removes its event, picks a path by request code, and forwards to the fragment only while one is
 * attached. The bind methods fill the fragment's view holders from Content, settlement and preview
 * data, so they need an attached fragment. Moving to the next content may chain a page fetch whose
 * result finishes the move in onGotContentList.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.AbstractPaymentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds the comic screen's content navigation, list binding and event handling to the purchase flow
 * of AbstractPaymentPresenter, which reports outcomes through onPaymentSuccess and onPaymentError.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ComicSampleEndPresenter extends AbstractPaymentPresenter {
    // Request codes carried in the request bundles / events
    private static final int LOAD_NEXT_CONTENT_REQUEST = 2001;
    /**
     * Marks a plain page fetch from loadContentPage; its result goes to showPages together with
     * the fetched page number, and no progress view is opened or closed for it.
     */
    private static final int LOAD_NEXT_CONTENT_PAGE_ONLY_REQUEST = 2002;
    /**
     * Marks a fetch of page 0 that is made when the wanted content is not in any loaded page; the
     * request bundle also carries that content's uid under "contentUID" so the result handler can
     * find it again.
     */
    private static final int LOAD_TOP_OF_CONTENT_PAGE_REQUEST = 2003;
    /**
     * Passed straight to the search use case as the request code; the recommend handlers compare
     * against it and skip results that carry any other code.
     */
    private static final int REQUEST_RECOMMEND_LIST = 7002;

    /**
     * Serves the content list, settlement list and purchasable-count requests that this presenter
     * starts.
     */
    private final ContentUseCase contentUseCase;
    /**
     * Used only to ask for a file size when a content row has none yet.
     */
    private final ComicPageUseCase comicPageUseCase;
    private final SearchUseCase searchUseCase;
    /**
     * These hold the same injected instances that the constructor also hands to the superclass.
     */
    private final AssetUseCase assetUseCase2;
    private final ContentRepository contentRepository2;
    private final BillingUseCase billingUseCase2;
    private final StatUseCase statUseCase2;
    /**
     * Set by attach and cleared by detach; every event handler and click callback checks it for
     * null before using it.
     */
    private ComicSampleEndFragment fragment;

    /**
     * Built by dependency injection; the bus must be the one bound under the name "pltEventBus".
     * The device and bookmark use cases are only passed on to the superclass.
     */
    @Inject
    ComicSampleEndPresenter(@Named("pltEventBus") EventBus eventBus,
                            ComicPageUseCase comicPageUseCase,
                            ContentUseCase contentUseCase,
                            SearchUseCase searchUseCase,
                            AssetUseCase assetUseCase,
                            ContentRepository contentRepository,
                            BillingUseCase billingUseCase,
                            StatUseCase statUseCase,
                            DeviceUseCase deviceUseCase,
                            BookmarkUseCase bookmarkUseCase) {
        super(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
        this.contentUseCase = contentUseCase;
        this.comicPageUseCase = comicPageUseCase;
        this.searchUseCase = searchUseCase;
        this.assetUseCase2 = assetUseCase;
        this.contentRepository2 = contentRepository;
        this.billingUseCase2 = billingUseCase;
        this.statUseCase2 = statUseCase;
    }

    /**
     * The cast throws ClassCastException for any fragment that is not a ComicSampleEndFragment,
     * and it runs after the superclass has already attached.
     */
    @Override
    public void attach(Fragment fragment) {
        super.attach(fragment);
        this.fragment = (ComicSampleEndFragment)fragment;
    }

    @Override
    public void detach() {
        super.detach();
        // The event handlers below check fragment for null because sticky and main-thread events
        // can still arrive after detach. The bind and show methods dereference it directly, so
        // they may only be called while attached.
        this.fragment = null;
    }

    /**
     * Only starts the request; the outcome is handled by onGotContentPurchasableCount or by its
     * error handler, which does nothing but discard the event.
     */
    void requestPurchasableCount(String content_uid) {
        this.contentUseCase.getContentPurchasableCount(content_uid);
    }

    /**
     * The settlement handlers check no request code, so any settlement list event that reaches
     * this presenter is shown.
     */
    void requestSettlementList(String image_uid, String content_uid) {
        this.contentUseCase.getContentSettlementList(image_uid, content_uid);
    }

    /**
     * The two bounds may be null and are passed on unchanged; results are told apart only by
     * REQUEST_RECOMMEND_LIST.
     */
    void requestRecommendList(@NonNull String content_uid, @NonNull String image_uid, @Nullable BigInteger min_updated_datetime, @Nullable BigInteger max_updated_datetime) {
        this.searchUseCase.getRecommendList(content_uid, image_uid, min_updated_datetime, max_updated_datetime, REQUEST_RECOMMEND_LIST);
    }

    /**
     * Fetches one page with no target uid. The page-only request code sends the result to
     * showPages instead of replacing the whole list.
     */
    void loadContentPage(@NonNull ImageData contentImage, int page) {
        this.contentUseCase.getContentList(contentImage, page, null, false, BundleUtil.requestCodeBundle(LOAD_NEXT_CONTENT_PAGE_ONLY_REQUEST));
    }

    /**
     * Backward moves show nextContent itself at once. Forward moves first look nextContent up by
     * uid in the loaded pages. If it is missing, page 0 is fetched, and onGotContentList finishes
     * the move. If nested is set, the item after it is shown. If it is the last item of its page,
     * the next page is fetched instead. Otherwise the loaded entry with the same uid is shown. For
     * pages {0: [A, B, C]}: nested with B shows C; nested with C fetches page 1; not nested with B
     * shows the loaded B.
     */
    void showNextContentImage(@NonNull ImageData currentImage, @NonNull Content nextContent, boolean backward, boolean nested) {
        if (backward) {
            this.updateTitle(nextContent, null, backward);
            this.fragment.showContentImage(currentImage, nextContent, backward, false);
            // The series subtitle is set only when the image has more than one content; with a
            // single content the subtitle is left as it is.
            if (currentImage.getContentCount() > 1) {
                this.fragment.setSubtitle(this.fragment.getString(R.string.brilatro___title_menu_series));
            }
        }
        else {
            // Any exception in the lookup, such as a cast failure on the page map, is logged and
            // the move is dropped, so nothing is shown and no fetch is made.
            try {
                // Locate the page and the index of the given content among the loaded pages
                int page = -1;
                int index = -1;
                // Pages are scanned in the map's key-set order, and the first page that holds the
                // uid wins.
                Iterator pageIterator = currentImage.getContentPage().keySet().iterator();

                while(pageIterator.hasNext()) {
                    Integer pageKey = (Integer)pageIterator.next();
                    int i = 0;
                    Iterator contentIterator = ((List)currentImage.getContentPage().get(pageKey)).iterator();

                    while(contentIterator.hasNext()) {
                        Content content = (Content)contentIterator.next();
                        if (content.getUid().equals(nextContent.getUid())) {
                            page = pageKey;
                            index = i;
                            // This break leaves only the inner loop; the page check below stops
                            // the outer loop once a match is found.
                            break;
                        }

                        ++i;
                    }

                    if (page >= 0) {
                        break;
                    }
                }

                if (index < 0) {
                    // The progress view opened here is closed by ProgressView.hideAll when the
                    // LOAD_TOP_OF_CONTENT_PAGE_REQUEST result or error arrives.
                    ProgressView.create(this.fragment.getContext());
                    Bundle request = BundleUtil.requestCodeBundle(LOAD_TOP_OF_CONTENT_PAGE_REQUEST);
                    request.putString("contentUID", nextContent.getUid());
                    this.contentUseCase.getContentList(currentImage, 0, nextContent.getUid(), false, request);
                }
                else if (nested) {
                    // An index equal to size minus 1 is the last item of its page, so no following
                    // item is loaded yet. For a page of three items, index 2 triggers the fetch of
                    // page + 1.
                    if (index >= ((List)currentImage.getContentPage().get(page)).size() - 1) {
                        ProgressView.create(this.fragment.getContext());
                        // The result comes back tagged LOAD_NEXT_CONTENT_REQUEST, which only
                        // refreshes the content list and shows no content image.
                        this.contentUseCase.getContentList(currentImage, page + 1, null, false, BundleUtil.requestCodeBundle(LOAD_NEXT_CONTENT_REQUEST));
                    }
                    else {
                        // The title is set from the item actually being shown, because the forward
                        // branch of updateTitle reads only its second argument.
                        Content content = (Content)((List)currentImage.getContentPage().get(page)).get(index + 1);
                        this.updateTitle(nextContent, content, backward);
                        this.fragment.showContentImage(currentImage, content, backward, true);
                    }
                }
                else {
                    Content content = (Content)((List)currentImage.getContentPage().get(page)).get(index);
                    this.updateTitle(nextContent, content, backward);
                    this.fragment.showContentImage(currentImage, content, backward, true);
                }
            }
            catch (Exception e) {
                Logger.getInstance().error("find nextContentImage error", e);
            }
        }

    }

    /**
     * Backward moves read currentContent: its localized title if it has been purchased, otherwise
     * the purchase prompt, which also covers a null content. Forward moves read nextContent and
     * prefer its image's title over its own. A null nextContent shows the waiting message.
     */
    void updateTitle(@Nullable Content currentContent, @Nullable Content nextContent, boolean backward) {
        if (backward) {
            if (currentContent != null && currentContent.isPurchased()) {
                this.fragment.actionBar.setTitle(TextUtil.localizedString(currentContent.getTitle(), currentContent.getLocalizedTitle()));
            }
            else {
                this.fragment.actionBar.setTitle(this.fragment.getString(R.string.brilatro___message_comic_play_with_purchase));
            }
        }
        else if (nextContent != null) {
            this.fragment.actionBar.setTitle(nextContent.getImage() != null ? TextUtil.localizedString(nextContent.getImage().getTitle(), nextContent.getImage().getLocalizedTitle()) : TextUtil.localizedString(nextContent.getTitle(), nextContent.getLocalizedTitle()));
        }
        else {
            this.fragment.actionBar.setTitle(this.fragment.getString(R.string.brilatro___message_comic_before_next_content));
        }

    }

    /**
     * A null content shows the loading placeholder with shimmer and removes the thumbnail click.
     * INVISIBLE keeps the read button's space in the layout. For a real content, the optional
     * views are hidden first, so each branch below turns on only what it needs.
     */
    void bindContentHeader(@Nullable Content content, @Nullable String sampleUID, @NonNull ComicSampleEndFragment.ContentHeaderHolder holder, @Nullable View.OnClickListener readListener, @Nullable View.OnClickListener sampleListener) {
        holder.thumbnail.setIsWhite(true);
        if (content == null) {
            holder.thumbnail.setOnClickListener(null);
            holder.readButton.setVisibility(View.INVISIBLE);
            holder.background.setBackgroundColor(ContextCompat.getColor(this.fragment.getContext(), R.color.brilatro___color_transparent));
            holder.placeholder.setVisibility(View.VISIBLE);
            holder.shimmer.startShimmerAnimation();
        }
        else {
            holder.placeholder.setVisibility(View.GONE);
            holder.readButton.setVisibility(View.VISIBLE);
            holder.sampleButton.setVisibility(View.GONE);
            holder.startDateText.setVisibility(View.GONE);
            holder.paymentText.setVisibility(View.GONE);
            // The header whose content is the sample being read gets the white background; every
            // other header is transparent.
            if (sampleUID != null && content.getUid().equals(sampleUID)) {
                holder.background.setBackgroundColor(ContextCompat.getColor(this.fragment.getContext(), R.color.brilatro___color_header_menu_background_white));
            }
            else {
                holder.background.setBackgroundColor(ContextCompat.getColor(this.fragment.getContext(), R.color.brilatro___color_transparent));
            }

            // The thumbnail URL comes from the input image's original data when there is one, and
            // from the upload data otherwise.
            ImageLoader.with(this.fragment.getContext()).load(Uri.parse(content.getInputImage() != null ? content.getInputImage().getOriginalImageData().getThumbnailImageUrl() : content.getUploadData().getThumbnailImageURL())).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
            holder.titleText.setText(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));
            // The number format uses the default locale, so in an English locale an amount of 1200
            // is shown as "1,200" after the currency symbol.
            NumberFormat formatter = NumberFormat.getNumberInstance();
            String paymentDate = null;
            String paymentPrice = null;
            boolean isRental = false;
            // Payment text appears only for purchased content whose payment yields a date.
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            if (content.isPurchased()) {
                if (content.getPayment() != null) {
                    paymentDate = DateUtil.getString(content.getPayment().getStartDate(), this.fragment.getString(R.string.brilatro___date_format_yyyyMd));
                    paymentPrice = Currency.getInstance(content.getPayment().getCurrency()).getSymbol() + formatter.format(content.getPayment().getAmount());
                    isRental = content.getPayment().getIsRental();
                }

                if (paymentDate != null) {
                    holder.paymentText.setVisibility(View.VISIBLE);
                    holder.paymentText.setText(this.fragment.getString(isRental ? R.string.brilatro___message_comic_rentaled : R.string.brilatro___message_comic_purchased, new Object[]{paymentDate, paymentPrice}));
                }
                else {
                    holder.paymentText.setVisibility(View.GONE);
                }
            }

            // Label rules: purchased shows "read". Not yet playable hides the read button and
            // shows the start date. A paid settlement offers sample reading only with a positive
            // try date, plus a rental or purchase button. Everything else is labelled free.
            if (content.isPurchased()) {
                holder.readButton.setText(R.string.brilatro___title_read);
            }
            else {
                if (!content.isPlayable()) {
                    holder.readButton.setVisibility(View.GONE);
                    holder.startDateText.setVisibility(View.VISIBLE);
                    holder.startDateText.setText(this.fragment.getString(R.string.brilatro___message_distribution_start_date, new Object[]{DateUtil.formatDate(this.fragment.getContext(), content.getStartDate())}));
                }
                else if (content.getSettlementMethod() == ContentSettlementType.Payment) {
                    if (content.getTryDate() != null && content.getTryDate().getTime() > 0L) {
                        holder.readButton.setText(R.string.brilatro___title_sample);
                    }
                    else {
                        holder.readButton.setVisibility(View.GONE);
                    }

                    holder.sampleButton.setVisibility(View.VISIBLE);
                    // Any rental option other than PurchaseOnly gets the rental label; the button
                    // background is then tinted with the primary color.
                    holder.sampleButton.setText(content.getRentalOption() != RentalOption.PurchaseOnly ? R.string.brilatro___title_content_rental : R.string.brilatro___title_content_purchase);
                    ContextCompat.setDrawable(holder.sampleButton, ContextCompat.setPrimaryColorBg(holder.sampleButton.getBackground(), this.fragment.getContext(), null));
                }
                else {
                    holder.readButton.setText(R.string.brilatro___title_free);
                }
            }

            // Both listeners are set even when their buttons are hidden, so a later visibility
            // change needs no rebinding.
            holder.readButton.setOnClickListener(readListener);
            holder.sampleButton.setOnClickListener(sampleListener);
            holder.shimmer.stopShimmerAnimation();
        }

    }

    /**
     * Removing the sticky event first stops it from being delivered again to a later registration.
     * This happens before the request code is checked, so events with codes this presenter does
     * not use are discarded as well.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentList(ContentUseCase.GotContentList event) {
        this.eventBus.removeStickyEvent(event);
        int requestCode = BundleUtil.getRequestCode(event.bundle);
        Content content;
        if (requestCode == LOAD_TOP_OF_CONTENT_PAGE_REQUEST) {
            // Closes the progress view opened by showNextContentImage. A null bundle ends handling
            // here, with nothing shown.
            ProgressView.hideAll();
            if (event.bundle != null) {
                String preloadUID = event.bundle.getString("contentUID");
                int fetchIndex = -1;
                int index = 0;
                Iterator contentIterator = event.content.iterator();

                while(contentIterator.hasNext()) {
                    Content nextContent = (Content)contentIterator.next();
                    if (nextContent.getUid().equals(preloadUID)) {
                        fetchIndex = index;
                        break;
                    }

                    ++index;
                }

                // If the target uid is not on page 0, the page is shown as a plain list and no
                // content image is opened.
                if (fetchIndex < 0) {
                    if (this.fragment != null) {
                        this.fragment.showContentList(event.content);
                    }

                    return;
                }

                // If the fragment is not loading pages, the found content itself is shown.
                // Otherwise the item after it is shown, or the next page is requested when the
                // found item is the last one. For a list [A, B, C] and a target B, page loading
                // shows C.
                if (this.fragment != null && !this.fragment.isPageLoading()) {
                    Content nextContent = event.content.get(fetchIndex);
                    this.updateTitle(null, nextContent, false);
                    ImageData contentImage = this.fragment.getCurrentImageData();
                    if (contentImage != null) {
                        this.fragment.showContentImage(contentImage, nextContent, false, true);
                    }
                }
                else if (fetchIndex >= event.content.size() - 1) {
                    if (this.fragment != null) {
                        ImageData contentImage = this.fragment.getCurrentImageData();
                        if (contentImage != null) {
                            // Requests the page after the one just fetched. Its
                            // LOAD_NEXT_CONTENT_REQUEST result only refreshes the list, and no
                            // progress view is opened for it here.
                            this.contentUseCase.getContentList(contentImage, event.fetchedPageNum + 1, null, false, BundleUtil.requestCodeBundle(LOAD_NEXT_CONTENT_REQUEST));
                        }
                    }
                }
                else if (this.fragment != null) {
                    content = event.content.get(fetchIndex + 1);
                    this.updateTitle(null, content, false);
                    ImageData nextImage = this.fragment.getCurrentImageData();
                    if (nextImage != null) {
                        this.fragment.showContentImage(nextImage, content, false, true);
                    }
                }
            }
        }
        else if (requestCode == LOAD_NEXT_CONTENT_REQUEST) {
            // Closes the progress view opened for the next-page fetch in showNextContentImage.
            ProgressView.hideAll();
            if (this.fragment != null) {
                this.fragment.showContentList(event.content);
            }
        }
        else {
            // Only a page-only fetch gets past this point; it opened no progress view, so none is
            // closed.
            if (requestCode != LOAD_NEXT_CONTENT_PAGE_ONLY_REQUEST) {
                return;
            }

            if (this.fragment != null) {
                // Hands over the page number with its items so the fragment can place the page,
                // instead of replacing the list.
                this.fragment.showPages(event.fetchedPageNum, event.content);
            }
        }

    }

    @Override
    protected void onPaymentError(Throwable throwable) {
        // With no fragment attached, the error is dropped and not kept for later.
        if (this.fragment != null) {
            this.fragment.showError(throwable);
        }

    }

    @Override
    protected void onPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset asset) {
        // Runs only with a live fragment that has a payment listener. When the fragment asks for
        // saving, the purchase type value, content uid, and the payment and asset when present go
        // into a bundle. A purchase type whose value is 2 is tagged "payment-save=2". Otherwise
        // the listener is told at once and the screen is popped.
        if (this.fragment != null && !this.fragment.isDetached() && this.fragment.paymentListener != null) {
            if (fragment.needsSave) {
                // The fragment's pending payment state is cleared before the save starts.
                fragment.clearPaymentState();
                Bundle savedState = new Bundle();
                savedState.putInt("purchaseType", type.getValue());
                savedState.putString("contentUID", content.getUid());
                if (content.getPayment() != null) {
                    savedState.putParcelable("contentPayment", content.getPayment());
                }

                if (asset != null) {
                    savedState.putParcelable("savedAsset", asset);
                }

                this.fragment.startPaymentSave(content.getImage(), content, "payment-save=" + type.getValue(), savedState);
            }
            else {
                // Pops this fragment off the back stack after the listener has been notified, so
                // the listener runs while the fragment is still in place.
                fragment.paymentListener.onPaymentComplete(fragment, type, content, content.getPayment(), asset);
                this.fragment.getFragmentManager().popBackStack();
            }

        }
    }

    /**
     * Resets colors and backgrounds first, then fills the row by purchase type. Each listed case
     * reads settlement, so it must be non-null for Normal, Select and Package. An empty settlement
     * title falls back to a default label for purchase or rental. Any other type gets only the
     * reset.
     */
    @SuppressLint("SetTextI18n")
    void bindSettlementItem(@NonNull ImageData imageData, @NonNull Content content, @NonNull PurchaseType type, @Nullable ContentSettlementList settlement, @NonNull ComicSampleEndFragment.SettlementItemHolder holder) {
        // Stores the purchase type value in the holder, so the holder's position is the type value
        // and not an adapter index.
        holder.position = type.getValue();
        NumberFormat formatter = NumberFormat.getNumberInstance();
        holder.priceText.setVisibility(View.VISIBLE);
        holder.priceText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.brilatro___color_text_label));
        ContextCompat.setDrawable(holder.thumbnail, this.fragment.getContext(), R.drawable.brilatro___bg_package_loading_white);
        ContextCompat.setDrawable(holder.priceText, this.fragment.getContext(), R.drawable.brilatro___bg_btn_stroke_dark);
        holder.titleText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.brilatro___color_text_btn_black));
        switch(type) {
            case Normal:
                ImageLoader.with(this.fragment.getContext()).load(content.getInputImage() != null ? content.getInputImage().getOriginalImageData().getThumbnailImageUrl() : content.getUploadData().getThumbnailImageURL()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
                if (settlement.getType() == ContentSettlementListMethod.Purchase) {
                    holder.rentalDaysText.setVisibility(View.GONE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_content_purchase));
                }
                else {
                    holder.rentalDaysText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_content_rental));
                    holder.rentalDaysText.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_days, new Object[]{settlement.getRentalPlayDays()}));
                }

                // The price uses the settlement's real currency and price for this context. It is
                // formatted like the header, as the locale's symbol followed by the grouped
                // number.
                holder.priceText.setText(Currency.getInstance(settlement.getRealCurrency(this.fragment.getContext())).getSymbol() + formatter.format(settlement.getRealPrice(this.fragment.getContext())));
                break;
            case Select:
                Integer rentalPlayDays = settlement.getRentalPlayDays();
                // Select rows take the thumbnail from the content's input image when there is one,
                // and from the whole image otherwise. The price field shows the package count
                // instead of an amount.
                ImageLoader.with(this.fragment.getContext()).load((content.getInputImage() != null ? content.getInputImage().getOriginalImageData() : imageData.getOriginalImageData()).getThumbnailImageUrl()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
                if (settlement.getType() == ContentSettlementListMethod.SelectPurchase) {
                    holder.rentalDaysText.setVisibility(View.GONE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_purchase_select));
                }
                else {
                    holder.rentalDaysText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_select));
                    holder.rentalDaysText.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_days, new Object[]{rentalPlayDays}));
                }

                holder.priceText.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_payment_select, new Object[]{settlement.getPackageCount()}));
                break;
            case Package:
                // Package rows always show the whole image's thumbnail, whatever the content.
                ImageLoader.with(this.fragment.getContext()).load(imageData.getOriginalImageData().getThumbnailImageUrl()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
                if (settlement.getType() == ContentSettlementListMethod.Purchase) {
                    holder.rentalDaysText.setVisibility(View.GONE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_purchase_package_comic));
                }
                else {
                    holder.rentalDaysText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(!TextUtils.isEmpty(settlement.getTitle()) ? settlement.getTitle() : this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_package_comic));
                    holder.rentalDaysText.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_days, new Object[]{settlement.getRentalPlayDays()}));
                }

                holder.priceText.setText(Currency.getInstance(settlement.getRealCurrency(this.fragment.getContext())).getSymbol() + formatter.format(settlement.getRealPrice(this.fragment.getContext())));
                break;
            default:
                break;
        }

    }

    /**
     * A null item keeps the shimmer running and hides the type badge; it also removes the
     * thumbnail click. An image type that fromValue does not recognize leaves the badge as it was.
     */
    void bindPreviewItem(@Nullable final ImagePreviewData data, @NonNull ComicSampleEndFragment.PreviewItemHolder holder) {
        holder.thumbnail.setIsWhite(true);
        if (data == null) {
            holder.thumbnail.setOnClickListener(null);
            holder.imageTypeView.setVisibility(View.INVISIBLE);
            holder.shimmer.startShimmerAnimation();
        }
        else {
            holder.imageTypeView.setVisibility(View.VISIBLE);
            holder.titleText.setText(TextUtil.localizedString(data.getTitle(), data.getLocalizedTitle()));
            ImageLoader.with(this.fragment.getContext()).load(Uri.parse(data.getOriginalImageData().getThumbnailImageURL())).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
            ImageType imageType = ImageType.fromValue(data.getImageType());
            if (imageType != null) {
                holder.imageTypeView.setImageType(imageType);
            }

            // The fragment is checked when the click happens, because a click can come after
            // detach; data is captured as final for this callback.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ComicSampleEndPresenter.this.fragment != null) {
                        ComicSampleEndPresenter.this.fragment.onPreviewClick(data.getUid());
                    }

                }
            });
            holder.shimmer.stopShimmerAnimation();
        }

    }

    /**
     * Same payment text rule as the header, but applied without checking isPurchased; the text is
     * hidden when there is no payment.
     */
    void bindPaymentInfo(ComicSampleEndFragment.PaymentInfoHolder holder, @NonNull Content content) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        String paymentDate = null;
        String paymentPrice = null;
        boolean isRental = false;
        if (content.getPayment() != null) {
            paymentDate = DateUtil.getString(content.getPayment().getStartDate(), this.fragment.getString(R.string.brilatro___date_format_yyyyMd));
            paymentPrice = Currency.getInstance(content.getPayment().getCurrency()).getSymbol() + formatter.format(content.getPayment().getAmount());
            isRental = content.getPayment().getIsRental();
        }

        if (paymentDate != null) {
            holder.paymentText.setVisibility(View.VISIBLE);
            holder.paymentText.setText(this.fragment.getString(isRental ? R.string.brilatro___message_comic_rentaled : R.string.brilatro___message_comic_purchased, new Object[]{paymentDate, paymentPrice}));
        }
        else {
            holder.paymentText.setVisibility(View.GONE);
        }

    }

    /**
     * Paid content that is not yet purchased shows an optional trial button and a price button,
     * the latter only when a settlement exists. Free or purchased content shows the file size and
     * a play or notify button. The try badge is shown on every content that is not purchased.
     */
    void bindContentRow(ContentRowHolder holder, @NonNull ImageData imageData, @NonNull Content content, boolean trialUsed, @Nullable Double fileSize, @Nullable ContentSettlementList settlement, @Nullable View.OnClickListener trialListener, @Nullable View.OnClickListener actionListener) {
        holder.tryBadge.setVisibility(content.isPurchased() ? View.GONE : View.VISIBLE);
        ContextCompat.setDrawable(holder.actionButton, ContextCompat.setPrimaryColorBg(R.drawable.brilatro___bg_btn_color, this.fragment.getContext(), null));
        ContextCompat.setDrawable(holder.tryButton, ContextCompat.setPrimaryColorStroke(R.drawable.brilatro___bg_btn_stroke_color, this.fragment.getContext(), this.fragment.getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_stroke_width), null));
        holder.tryButton.setTextColor(ContextCompat.getPrimaryColor(this.fragment.getContext()));
        NumberFormat formatter = NumberFormat.getNumberInstance();
        ImageLoader.with(this.fragment.getContext()).load((content.getInputImage() != null ? content.getInputImage().getOriginalImageData() : imageData.getOriginalImageData()).getImageUrl()).into(new ImageLoader.ImageHolder.Target(holder, holder.thumbnail));
        holder.titleText.setText(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));
        if (content.getSettlementMethod() == ContentSettlementType.Payment && !content.isPurchased()) {
            // The trial button appears only if this trial has not been used and the try date is
            // after the epoch.
            if (!trialUsed && content.getTryDate() != null && content.getTryDate().getTime() > 0L) {
                holder.tryButton.setVisibility(View.VISIBLE);
                holder.tryButton.setOnClickListener(trialListener);
                holder.tryButton.setText(this.fragment.getString(R.string.brilatro___title_comic_try_content));
            }
            else {
                holder.tryButton.setVisibility(View.GONE);
                holder.tryButton.setOnClickListener(null);
            }

            holder.fileSizeText.setText(null);
            if (settlement != null) {
                holder.actionButton.setVisibility(View.VISIBLE);
                // Any settlement type other than Purchase is shown as a rental price with its
                // number of days.
                if (settlement.getType() != ContentSettlementListMethod.Purchase) {
                    holder.actionButton.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_rental_price_with_days, new Object[]{settlement.getRentalPlayDays(), Currency.getInstance(settlement.getRealCurrency(this.fragment.getContext())).getSymbol() + formatter.format(settlement.getRealPrice(this.fragment.getContext()))}));
                }
                else {
                    holder.actionButton.setText(this.fragment.getString(jp.brilatro.fsolutionandroid.viewkit.R.string.brilatro___title_purchase_price, new Object[]{Currency.getInstance(settlement.getRealCurrency(this.fragment.getContext())).getSymbol() + formatter.format(settlement.getRealPrice(this.fragment.getContext()))}));
                }

                holder.actionButton.setOnClickListener(actionListener);
            }
            else {
                holder.actionButton.setVisibility(View.GONE);
                holder.actionButton.setOnClickListener(null);
            }
        }
        else {
            holder.tryButton.setVisibility(View.GONE);
            holder.tryButton.setOnClickListener(null);
            if (fileSize != null) {
                // Sizes below 100 are shown with no decimals and larger ones with one decimal,
                // using the default locale. For example, 42.7 gives "43" and 250.0 gives "250.0".
                holder.fileSizeText.setText(this.fragment.getString(R.string.brilatro___title_file_size, new Object[]{String.format(Locale.getDefault(), fileSize < 100.0 ? "%.0f" : "%.1f", fileSize)}));
            }
            else {
                // Size is delivered later through PageFileSize
                this.comicPageUseCase.requestFileSize(content, false);
                holder.fileSizeText.setText(null);
            }

            holder.actionButton.setVisibility(View.VISIBLE);
            // Content that is not yet playable gets the notification label instead of play, and
            // keeps the same listener.
            if (content.isPlayable()) {
                holder.actionButton.setText(R.string.brilatro___title_comic_play_now);
            }
            else {
                holder.actionButton.setText(R.string.brilatro___title_comic_set_notifiction);
            }

            holder.actionButton.setOnClickListener(actionListener);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentListError(ContentUseCase.GotContentListError event) {
        // The two fetches that opened a progress view close it before the error is shown. A
        // page-only fetch shows the error with no progress view to close. Other codes are ignored
        // once the sticky event has been removed.
        this.eventBus.removeStickyEvent(event);
        int requestCode = BundleUtil.getRequestCode(event.bundle);
        if (requestCode == LOAD_TOP_OF_CONTENT_PAGE_REQUEST || requestCode == LOAD_NEXT_CONTENT_REQUEST) {
            ProgressView.hideAll();
            if (this.fragment != null) {
                this.fragment.showError(event.reason);
            }
        }
        else {
            if (requestCode != LOAD_NEXT_CONTENT_PAGE_ONLY_REQUEST) {
                return;
            }

            if (this.fragment != null) {
                this.fragment.showError(event.reason);
            }
        }

    }

    /**
     * This handler is not sticky, so it removes nothing, and a size posted while no presenter is
     * registered is not delivered later.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPageFileSize(ComicPageUseCase.PageFileSize event) {
        if (this.fragment != null) {
            this.fragment.showFileSize(event.contentUID, event.fileSize);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotRecommendList(SearchUseCase.GotRecommendList event) {
        this.eventBus.removeStickyEvent(event);
        // The sticky event is removed even when its request code is not this presenter's. The old
        // recommend items are cleared before the new list is shown, and the loading indicator is
        // turned off.
        if (this.fragment != null && event.requestCode == REQUEST_RECOMMEND_LIST) {
            this.fragment.setHasRecommend(event.list.size() > 0);
            this.fragment.clearRecommend();
            this.fragment.showRecommendLoading(false);
            this.fragment.showRecommendList(event.list);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotRecommendListError(SearchUseCase.GotRecommendListError event) {
        this.eventBus.removeStickyEvent(event);
        // Shows the error only for this presenter's request code; events with other codes are
        // still removed from the sticky cache.
        if (this.fragment != null && event.requestCode == REQUEST_RECOMMEND_LIST) {
            this.fragment.showError(event.reason);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentSettlementList(ContentUseCase.GotContentSettlementList event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            // Shows the received list as it is, whatever request it answers.
            this.fragment.showSettlementList(event.list);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentSettlementListError(ContentUseCase.GotContentSettlementListError event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentPurchasableCount(ContentUseCase.GotContentPurchasableCount event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            // Passes the count as it is; the fragment decides how to show it.
            this.fragment.showPurchasableCount(event.count);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onGotContentPurchasableCountError(ContentUseCase.GotContentPurchasableCountError event) {
        // A count error only discards the sticky event; the fragment is not told, so the screen
        // keeps its current state.
        this.eventBus.removeStickyEvent(event);
    }
}
