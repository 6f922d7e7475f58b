/*
 * Lets the user pick a fixed number of contents from a paged list and then pay for them. The
 * arguments bundle carries the image data, a theme flag and a settlement list, and these are read
 * back from the bundle whenever they are needed. onViewCreated builds the list with five null
 * placeholder rows and wires row clicks, scrolling and the purchase button, then calls
 * setImageData, which asks the presenter for the first page. onContentsLoaded appends each page's
 * playable contents, advances the page number and refreshes the title and button; reaching the
 * list's end requests the next page. Row taps toggle uids in selectedUids, capped at packageCount,
 * and the purchase button hands that selection to the presenter, which is injected and attached in
 * onAttach and detached in onDetach.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.Pagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroPackageImageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroShimmerFrameLayout;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class PaymentSelectFragment extends MultiWindowFragment {

    /**
     * Bundle keys written by newInstance; the settlement list is re-read from the arguments each
     * time it is used instead of being cached in a field.
     */
    private static final String ARG_IMAGE_DATA = "key.image.data";
    private static final String ARG_SETTLEMENT = "key.settlement";
    private static final String ARG_IS_WHITE = "key.is.white";

    @Inject
    PaymentSelectPresenter presenter;

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * ActivityBridge fails there with a ClassCastException.
     */
    ActivityBridge activityBridge;

    private ViewGroup rootView;

    private BrilatroActionBar actionBar;
    private ListView listView;

    private PaymentListAdapter adapter;
    private Button purchaseButton;

    private ImageData imageData;

    private boolean isRental = false;
    /**
     * Stays 0 until the first page arrives; while it is 0 the click handler's size check blocks
     * every selection.
     */
    private int packageCount = 0;

    /**
     * Selection is kept by uid rather than by row position, so it survives later pages being
     * appended to the list.
     */
    Set<String> selectedUids = new HashSet<>();

    private View separatorView;
    /**
     * Replaced in onViewCreated by a new instance whose list starts with placeholder rows; the
     * adapter holds that same list.
     */
    Pagination<Content> pagination = new Pagination<>();

    public interface ActivityBridge {

        void onPaymentSuccess(PaymentSelectFragment fragment,
                              @NonNull PurchaseType purchaseType,
                              @NonNull Content content,
                              @Nullable EncodedImageAsset encodedImageAsset);
    }

    /**
     * Packs every input into the arguments bundle, so the fragment reads them from its arguments
     * rather than from constructor parameters.
     */
    public static PaymentSelectFragment newInstance(@NonNull ImageData imageData,
                                                    boolean isWhiteTheme,
                                                    @NonNull ContentSettlementList settlementList) {
        PaymentSelectFragment paymentSelectFragment = new PaymentSelectFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_DATA, imageData);
        args.putBoolean(ARG_IS_WHITE, isWhiteTheme);
        args.putParcelable(ARG_SETTLEMENT, settlementList);
        paymentSelectFragment.setArguments(args);
        return paymentSelectFragment;
    }

    void loadNextPage() {

        // isPageMoreExist doubles as an in-flight guard. It is cleared before each request and set
        // again in onContentsLoaded or on the request's error, so repeated onScroll calls start at
        // most one load.
        if (imageData == null || !pagination.isPageMoreExist) {

            return;
        }

        pagination.isPageMoreExist = false;
        // The current page number is sent; it is advanced only in onContentsLoaded, after a page
        // has arrived.
        presenter.loadContentList(imageData, pagination.pageNum.intValue());
    }

    void showError(Throwable throwable) {
        MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
    }

    /**
     * Also derives the settlement mode and required package count, so the button text and click
     * limits are correct only after the first page.
     */
    void onContentsLoaded(@NonNull List<Content> contents) {

        ContentSettlementList settlementList = getArguments().getParcelable(ARG_SETTLEMENT);
        packageCount = settlementList.getPackageCount();

        // Any list method other than SelectPurchase is treated as a rental, which adds the rental
        // days text and is passed on at purchase time.
        isRental = settlementList.getType() != ContentSettlementListMethod.SelectPurchase;
        // onViewCreated already shows a non-empty settlement title, so a default title is set only
        // when that title is empty.
        if (TextUtils.isEmpty(settlementList.getTitle())) {
            actionBar.setTitle(getString(isRental ? R.string.brilatro___title_rental_select : R.string.brilatro___title_purchase_select));
        }
        if (isRental) {
            actionBar.setText(getString(R.string.brilatro___title_rental_days, settlementList.getRentalPlayDays()));
        }
        updatePurchaseButton();

        // Removes the five null placeholders on the first page; they are only ever added together,
        // so checking the first row is enough. For example, a first page of three playable
        // contents turns five placeholder rows into three real rows.
        if (pagination.list.size() > 0 && pagination.list.get(0) == null) {
            pagination.list.clear();
        }

        // Non-playable contents are dropped, so a page can add fewer rows than it returned.
        for (Content content : contents) {
            if (content.isPlayable()) {
                pagination.list.add(content);
            }
        }
        adapter.notifyDataSetChanged();
        pagination.incrementPage();
        // Only an empty page stops paging; a page whose contents are all unplayable adds no rows
        // but still allows the next request.
        pagination.isPageMoreExist = contents.size() > 0;
    }

    /**
     * Stores the data that loadNextPage and updatePurchaseButton check for, then starts loading
     * the first page.
     */
    void setImageData(@NonNull ImageData imageData) {
        this.imageData = imageData;
        loadNextPage();
    }

    /**
     * Returns null unless both the image data and the settlement list are present; currency and
     * price are resolved from the settlement list against the current context.
     */
    Pair<String, Double> getCurrencyAndPrice() {
        Pair<String, Double> result = null;
        ContentSettlementList settlementList = getArguments().getParcelable(ARG_SETTLEMENT);
        if (imageData != null && settlementList != null) {
            result = Pair.create(
                    settlementList.getRealCurrency(getContext()),
                    settlementList.getRealPrice(getContext()));
        }
        return result;
    }

    /**
     * Defaults to the dark theme when the flag is absent.
     */
    boolean isWhiteTheme() {
        return getArguments().getBoolean(ARG_IS_WHITE, false);
    }

    /**
     * Builds the button label from the currency symbol, the price formatted for the default
     * locale, the number selected and the number required, then colours it according to the
     * enabled state.
     */
    void updatePurchaseButton() {

        if (imageData == null) {
            return;
        }

        Pair<String, Double> currencyAndPrice = getCurrencyAndPrice();

        String code = currencyAndPrice.first;
        double price = currencyAndPrice.second;

        NumberFormat format = NumberFormat.getNumberInstance();
        String buttonText = getString(R.string.brilatro___title_select_payment_price,
                Currency.getInstance(code).getSymbol(),
                format.format(price),
                selectedUids.size(),
                packageCount);

        boolean isWhite = isWhiteTheme();

        if (purchaseButton.isEnabled()) {

            purchaseButton.setBackgroundColor(ContextCompat.getPrimaryColor(getContext()));
            purchaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title));

            // price 部分と怪無数表示部分で別々の色をつける
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The label is split at its first space, so the resource string must put a space right
            // after the price part; the price before it and the count text from the space onward
            // get different colours.
            int point = buttonText.indexOf(' ');
            SpannableString priceText = new SpannableString(buttonText.substring(0, point));
            priceText.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title)),
                    0, priceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(priceText);

            SpannableString numText = new SpannableString(buttonText.substring(point, buttonText.length()));
            numText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title_disabled)),
                    0, numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(numText);
            purchaseButton.setText(builder, TextView.BufferType.SPANNABLE);

        } else {

            // When disabled, the label is one colour and the background is a fixed grey in the
            // white theme or the border colour otherwise.
            if (isWhite) {
                purchaseButton.setBackgroundColor(Color.parseColor("#FFDFDFDF"));

            } else {
                purchaseButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_border));
            }
            purchaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_label));

            purchaseButton.setText(buttonText);
        }
    }

    /**
     * Holds the same list object as pagination.list, so rows appended in onContentsLoaded appear
     * after notifyDataSetChanged; row binding is left to the presenter.
     */
    private class PaymentListAdapter extends BaseAdapter {

        private final Context context;
        private final List<Content> items;
        private final PaymentSelectPresenter presenter;

        private PaymentListAdapter(Context context, List<Content> items, PaymentSelectPresenter presenter) {
            super();
            this.context = context;
            this.items = items;
            this.presenter = presenter;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used by this screen; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Placeholder rows yield a null item, which is passed to the presenter unchanged.
            Content item = items.get(position);
            ItemViewHolder holder;
            // A recycled row is reused only if its tag is an ItemViewHolder; otherwise a new row
            // is inflated and tagged.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {

                convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_select_payment_list, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // Records which row the recycled holder now shows, since the same holder moves between
            // positions as the list scrolls.
            holder.position = position;

            presenter.bindContentItem(imageData, item, holder);

            return convertView;
        }
    }

    /**
     * Caches the subviews of one row for the presenter's binding; as an ImageLoader.ImageHolder it
     * can also be given to the image loader.
     */
    static class ItemViewHolder extends ImageLoader.ImageHolder {

        final BrilatroShimmerFrameLayout shimmerContainer;
        final BrilatroPackageImageView thumbnailView;
        final TextView titleView;
        final TextView statusButton;
        final ImageButton checkButton;
        final View shimmerTitle;

        private ItemViewHolder(View view) {
            shimmerContainer = (BrilatroShimmerFrameLayout) view.findViewById(R.id.brilatro___shimmer_container);
            thumbnailView = (BrilatroPackageImageView) view.findViewById(R.id.brilatro___thumbnail_image);
            titleView = (TextView) view.findViewById(R.id.brilatro___title_view);
            statusButton = (TextView) view.findViewById(R.id.brilatro___status_button_dark);
            checkButton = (ImageButton) view.findViewById(R.id.brilatro___check_button);
            shimmerTitle = view.findViewById(R.id.brilatro___shimmer_title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activityBridge = (ActivityBridge) context;

        // Injection runs only when no presenter is set; onDetach clears it, so a later attach
        // injects a new one.
        if (presenter == null) {

            BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
            // Without a component the host activity is finished and the method returns before
            // attach, leaving presenter null.
            if (brilatroComponent == null) {

                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }

            brilatroComponent.getAppComponent().inject(this);
        }
        presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_select_payment, container, false);
    }

    /**
     * Detaches and then clears the presenter so the next onAttach injects and attaches a fresh
     * one.
     */
    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    /**
     * onHidden and onVisible pause and resume the presenter together with the fragment's
     * visibility.
     */
    @Override
    public void onHidden() {
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = (ViewGroup) view.findViewById(R.id.brilatro___root);
        // On tablets the root is sized to the modal size and the dimmed background closes the
        // screen when tapped.
        if (ScreenUtil.isTablet(getContext())) {

            Point size = ScreenUtil.getModalViewSize(getActivity());

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            params.width = size.x;
            params.height = size.y;
            rootView.setLayoutParams(params);

            int backgroundColor = ContextCompat.getColorAttr(getContext(), R.attr.brilatro_dialog_background_color);
            rootView.setBackgroundColor(backgroundColor);

            ViewGroup backgroundView = (ViewGroup) view.findViewById(R.id.brilatro___dialog_background_view);
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }

        separatorView = (View) view.findViewById(R.id.brilatro___separator);

        actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the back-stack pop once the fragment has been detached.
                if (isDetached()) {
                    return;
                }

                getFragmentManager().popBackStack();
            }
        });
        if (ScreenUtil.isTablet(getContext())) {
            actionBar.setDialogMode(true, false);
        }

        purchaseButton = (Button) view.findViewById(R.id.brilatro___purchase_button);

        listView = (ListView) view.findViewById(R.id.brilatro___list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Object object = adapter.getItem(position);
                // Placeholder rows return null and ignore taps.
                if (object != null) {

                    Content content = (Content) object;
                    // Only unpurchased contents settled by Payment can be selected.
                    if (content.getSettlementMethod() == ContentSettlementType.Payment && !content.isPurchased()) {

                        String uid = content.getUid();
                        if (selectedUids.contains(uid)) {
                            selectedUids.remove(uid);
                        } else {
                            // Adding is refused once the count reaches packageCount, while removal
                            // is always allowed. With packageCount 3, a fourth tap on an
                            // unselected row does nothing until one row is deselected.
                            if (selectedUids.size() >= packageCount) {
                                return;
                            }

                            selectedUids.add(uid);
                        }
                        adapter.notifyDataSetChanged();
                        // Since the set can never exceed packageCount, the button is enabled
                        // exactly when the selection is full; deselecting one row disables it
                        // again.
                        purchaseButton.setEnabled(selectedUids.size() >= packageCount);
                        updatePurchaseButton();
                    }
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires whenever the last row is visible, often repeatedly; loadNextPage's guard
                // keeps this to one request in flight.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });

        pagination = new Pagination<>();
        pagination.list = new ArrayList<>();
        // Five null rows are shown as placeholders until the first page replaces them.
        for (int i = 1; i <= 5; i++) {
            pagination.list.add(null);
        }
        // The adapter keeps the presenter reference taken here and uses it for every row it binds.
        adapter = new PaymentListAdapter(getContext(), pagination.list, presenter);
        listView.setAdapter(adapter);

        ContentSettlementList settlementList = getArguments().getParcelable(ARG_SETTLEMENT);
        if (settlementList != null && !TextUtils.isEmpty(settlementList.getTitle())) {
            actionBar.setTitle(settlementList.getTitle());
        }

        purchaseButton.setEnabled(false);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the selection again at click time and passes a copy of the selected uids
                // as a list.
                if (imageData != null && selectedUids.size() >= packageCount) {
                    presenter.onPaymentButtonClicked(PurchaseType.Select, imageData, imageData.getPackagedContent(), isRental, (ContentSettlementList) getArguments().getParcelable(ARG_SETTLEMENT), new ArrayList<>(selectedUids), null);
                }
            }
        });


        // The white theme overrides the background, separator, button and list selector colours
        // set by the layout.
        boolean isWhite = isWhiteTheme();
        if (isWhite) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background_white));

            ContextCompat.setDrawable(separatorView, getContext(), R.drawable.brilatro___bg_border_white);
            purchaseButton.setBackgroundColor(Color.parseColor("#FFDFDFDF"));

            listView.setSelector(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___bg_list_highlight_white));
        }

        actionBar.setIsWhite(isWhiteTheme());

        // Runs after the views, listeners and adapter exist, because onContentsLoaded updates the
        // action bar, button and adapter; this local shadows the field that setImageData fills.
        ImageData imageData = getArguments().getParcelable(ARG_IMAGE_DATA);
        if (imageData != null) {
            setImageData(imageData);
        }
    }

    @Override
    public void onVisible() {
        presenter.resume();
    }
}
