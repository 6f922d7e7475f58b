/*
 * Shows the payment options for one content item in an image's package and routes the user's
 * choice to a presenter or to the host activity. onViewCreated asks the presenter for the image
 * data named by the imageUID argument. onImageDataLoaded then clears earlier results and starts
 * four loads: contents, settlement lists, purchasable count and company. Each result returns
 * through an on...Loaded callback, and rebuildList builds the list only once content, settlements
 * and purchasable count are all present, in whatever order they arrive. The list shows a summary
 * row for the chosen content and then the other settlements; tapping a row either starts payment
 * through the presenter or hands a package choice to the host's PaymentCallback.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCount;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OwnerTemplateInfo;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

@RequiresApi(16)
public class PaymentFragment extends MultiWindowFragment {
    /**
     * Must be implemented by the hosting activity, because onAttach casts the context to this type
     * and any other host fails there with a ClassCastException. In this class,
     * showPaymentSelectActivity is called when a Select row is tapped.
     */
    interface PaymentCallback {
        void onPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset image);
        void showPaymentSelectActivity(@NonNull ImageData imageData, @NonNull Content packageContent, @NonNull ContentSettlementList settlement);
    }

    /**
     * The host activity, set in onAttach and used to open the package selection screen.
     */
    PaymentCallback listener;

    /**
     * Injected in onAttach only while null. onDetach detaches it and nulls it, so the next attach
     * injects again.
     */
    @Inject
    PaymentPresenter presenter;

    /**
     * Used only by updateTitle, to parse the owner template JSON.
     */
    @Inject
    @Named("pltGson")
    Gson gson;

    private ViewGroup rootView;
    private BrilatroActionBar actionBar;
    private ListView listView;
    private PaymentAdapter adapter;

    /**
     * Set by onImageDataLoaded. Row binding, the package UID check in rebuildList and the click
     * listener all read it, so they run only after image data has loaded.
     */
    private ImageData imageData;
    private Content content;
    /**
     * Does not gate list building. Rows bound before it arrives are refreshed through
     * notifyDataSetChanged in onCompanyLoaded.
     */
    private Company company;
    /**
     * Null means not loaded yet. rebuildList returns early until this field, settlements and
     * content are all non-null, and onImageDataLoaded resets all three to null before a new load.
     */
    private ContentPurchasableCount purchasableCount = null;
    private List<ContentSettlementList> settlements = null;
    /**
     * Settlement of the current content. rebuildList moves it out of settlements into this field
     * so it feeds the summary row.
     */
    private ContentSettlementList selectedSettlement = null;

    /**
     * True from the start of a load in onViewCreated until rebuildList finishes. A view recreated
     * mid-load therefore starts no second load, while a view recreated afterwards loads again to
     * fill its new list.
     */
    private boolean loadStarted = false;

    /**
     * Both UIDs go into the arguments bundle, which is kept across fragment re-creation. They are
     * read in onViewCreated, onImageDataLoaded and onContentLoaded.
     */
    public static PaymentFragment newInstance(String imageUID, String contentUID) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString("imageUID", imageUID);
        args.putString("contentUID", contentUID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Row 0 is always the summary, and list row n shows items.get(n - 1), so items holds only the
     * non-selected settlements. For example, two items give a count of 3: the summary, then items
     * 0 and 1.
     */
    private class PaymentAdapter extends BaseAdapter {
        private final Context context;
        private final List<Pair<PurchaseType, ContentSettlementList>> items;
        private final PaymentPresenter presenter;

        private PaymentAdapter(Context context, List<Pair<PurchaseType, ContentSettlementList>> items, PaymentPresenter presenter) {
            this.context = context;
            this.items = items;
            this.presenter = presenter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For the summary row, convertView is reused only when its tag is a SummaryHolder.
            // Otherwise the summary layout is inflated and a new holder is cached in its tag.
            if (position == 0) {
                SummaryHolder summaryHolder;
                View view = convertView;
                if (view != null && convertView.getTag() != null && convertView.getTag() instanceof SummaryHolder) {
                    summaryHolder = (SummaryHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.brilatro___item_payment_summary, parent, false);
                    summaryHolder = new SummaryHolder(view);
                    view.setTag(summaryHolder);
                }
                // Holders are reused across rows, so the row position is refreshed on every bind
                // before the presenter fills the views.
                summaryHolder.position = position;
                presenter.bindSummary(imageData, content, selectedSettlement, summaryHolder);
                return view;
            } else {
                ItemHolder itemHolder;
                View view = convertView;
                Pair<PurchaseType, ContentSettlementList> item = this.items.get(position - 1);
                // Select rows use the package layout. The tag check cannot tell this layout from
                // the plain one, because both carry an ItemHolder. getItemViewType keeps them
                // apart by giving Select rows type 1 and other rows type 2, so ListView only
                // offers a convertView of the same layout.
                if (item.first == PurchaseType.Select) {
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemHolder) {
                        itemHolder = (ItemHolder) view.getTag();
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.brilatro___item_payment_package_list, parent, false);
                        itemHolder = new ItemHolder(view);
                        view.setTag(itemHolder);
                    }
                    // The two backing views are looked up on every bind. On the white UI they get
                    // gray fills; otherwise they keep the layout's own colors.
                    View image1 = view.findViewById(R.id.brilatro___package_image_1);
                    View image2 = view.findViewById(R.id.brilatro___package_image_2);
                    if (ContextCompat.isWhiteUI(getContext())) {
                        image1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                        image2.setBackgroundColor(Color.parseColor("#C5C5C5"));
                    }
                } else {
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemHolder) {
                        itemHolder = (ItemHolder) view.getTag();
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.brilatro___item_payment_list, parent, false);
                        itemHolder = new ItemHolder(view);
                        view.setTag(itemHolder);
                    }
                }
                itemHolder.position = position;
                // company may still be null here if its load has not finished; onCompanyLoaded
                // rebinds the rows once it arrives.
                presenter.bindItem(imageData, content, company, item.first, item.second, itemHolder);
                return view;
            }
        }

        /**
         * Must stay within getViewTypeCount: 0 for the summary, 1 for Select rows, 2 for Normal
         * and Package rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                if (items.get(position - 1).first == PurchaseType.Select) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }

        /**
         * ListView requires every value from getItemViewType to be below this count, so it must
         * grow if a new row type is added.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * One more than items, for the summary row, so an empty items list still shows the
         * summary.
         */
        @Override
        public int getCount() {
            return items.size() + 1;
        }

        /**
         * Returns null for the summary row; the click listener checks position > 0 before casting
         * the result.
         */
        @Override
        public Object getItem(int position) {
            return position > 0 ? items.get(position - 1) : null;
        }

        /**
         * Every row reports id 0; nothing in this class reads row ids.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Caches a settlement row's views so getView avoids repeated lookups. The same holder type
     * serves both the plain layout and the package layout.
     */
    static class ItemHolder extends ImageLoader.ImageHolder {
        final ImageView thumbnailView;
        final TextView titleView;
        final TextView subtitleView;
        final Button rightButton;

        private ItemHolder(View view) {
            this.thumbnailView = (ImageView) view.findViewById(R.id.brilatro___thumbnail_image);
            this.titleView = (TextView) view.findViewById(R.id.brilatro___title_view);
            this.subtitleView = (TextView) view.findViewById(R.id.brilatro___subtitle_view);
            this.rightButton = (Button) view.findViewById(R.id.brilatro___right_button);
        }
    }

    /**
     * Caches the summary row's views. It also sets the purchase button background once per
     * inflated view, from brilatro___bg_btn_color passed through ContextCompat.setPrimaryColorBg,
     * rather than on every bind.
     */
    static class SummaryHolder extends ImageLoader.ImageHolder {
        final ImageView thumbnailView;
        final TextView titleView;
        final TextView durationView;
        final Button purchaseButton;

        private SummaryHolder(View view) {
            this.thumbnailView = (ImageView) view.findViewById(R.id.brilatro___thumbnail_image);
            this.titleView = (TextView) view.findViewById(R.id.brilatro___title_view);
            this.durationView = (TextView) view.findViewById(R.id.brilatro___duration_view);
            this.purchaseButton = (Button) view.findViewById(R.id.brilatro___purchase_button);

            ContextCompat.setDrawable(
                    this.purchaseButton,
                    ContextCompat.setPrimaryColorBg(
                            ContextCompat.getDrawable(
                                    view.getContext(),
                                    R.drawable.brilatro___bg_btn_color
                            ),
                            view.getContext(),
                            null
                    )
            );
        }
    }

    /**
     * Called after content, settlements and purchasable count each arrive, and returns until all
     * three exist. The list is therefore built by whichever of the three arrives last.
     */
    void rebuildList() {
        if (this.content == null || this.settlements == null || this.purchasableCount == null) return;

        // selectedSettlement を探す.
        for (ContentSettlementList settlement : this.settlements) {
            // The current content's settlement is removed so it appears only in the summary row,
            // not again as a list row. Breaking right after remove keeps the for-each loop from
            // throwing ConcurrentModificationException. If no settlement matches,
            // selectedSettlement keeps its earlier value.
            if (settlement.getContentUID().equals(content.getUid())) {
                selectedSettlement = settlement;
                this.settlements.remove(settlement);
                break;
            }
        }

        List<Pair<PurchaseType, ContentSettlementList>> items = new ArrayList<>();
        if (this.settlements.size() > 0) {
            // Select entries are kept only when their package count fits within the image's
            // purchasable count. For example, with a count of 5, a package of 3 is listed, while a
            // package of 6, or one with no package count, is dropped.
            int imagePurchasableCount = this.purchasableCount.getPurchasableCount().intValue();

            for (ContentSettlementList settlement : this.settlements) {
                switch (settlement.getType()) {
                    case Rental:
                    case Purchase:
                        // A whole-package settlement is one whose content UID matches the image's
                        // packaged content. Every other rental or purchase becomes a Normal row
                        // for the current content.
                        items.add(Pair.create(settlement.getContentUID().equals(this.imageData.getPackagedContent().getUid()) ? PurchaseType.Package : PurchaseType.Normal, settlement));
                        break;
                    case SelectRental:
                    case SelectPurchase:
                        if (settlement.getPackageCount() != null && settlement.getPackageCount() <= imagePurchasableCount) {
                            items.add(Pair.create(PurchaseType.Select, settlement));
                        }
                        break;
                }
            }
        }

        // A fresh adapter replaces all rows on each rebuild. Clearing loadStarted lets a later
        // view re-creation load again.
        this.adapter = new PaymentAdapter(getContext(), items, this.presenter);
        this.listView.setAdapter(adapter);
        loadStarted = false;
    }

    /**
     * IntentUtil handles version-deprecation errors; any other error is shown in a dialog with the
     * throwable's localized message.
     */
    void showError(Throwable t) {
        if (!IntentUtil.handleVersionDeprecated(getActivity(), t)) {
            MessageAlertDialog.create(getContext(), t.getLocalizedMessage());
        }
    }

    void onContentLoaded(@NonNull List<Content> contents) {
        // Picks the content whose UID matches the argument. content was cleared in
        // onImageDataLoaded, so null after the loop means no match, and an error dialog is shown
        // instead of building the list.
        String contentUID = getArguments().getString("contentUID");
        for (Content content : contents) {
            if (content.getUid().equals(contentUID)) {
                this.content = content;
                break;
            }
        }
        if (this.content == null) {
            MessageAlertDialog.create(getContext(), getString(R.string.brilatro___error_no_content_data));
        } else {
            rebuildList();
        }
    }

    /**
     * Company does not gate rebuildList. Arriving here only refreshes rows already bound, and rows
     * built later read the field directly.
     */
    void onCompanyLoaded(@NonNull Company company) {
        this.company = company;
        if (this.adapter != null) this.adapter.notifyDataSetChanged();
    }

    /**
     * Entry point for each image. It first resets the three gating results so rebuildList waits
     * for fresh data, then starts four loads at once. Settlement lists are requested for both the
     * chosen content and the image's packaged content.
     */
    void onImageDataLoaded(@NonNull ImageData imageData) {
        this.imageData = imageData;
        updateTitle(imageData);

        // 値を一旦クリアする.
        this.content = null;
        this.settlements = null;
        this.purchasableCount = null;

        this.presenter.loadContents(imageData, getArguments().getString("contentUID"));
        this.presenter.loadSettlementLists(getArguments().getString("contentUID"), imageData.getPackagedContent().getUid());
        this.presenter.loadPurchasableCount(imageData.getPackagedContent().getUid());
        this.presenter.loadCompany(imageData.getCompanyUID());
    }

    void onPurchasableCountLoaded(@NonNull ContentPurchasableCount count) {
        this.purchasableCount = count;
        rebuildList();
    }

    void onSettlementsLoaded(@NonNull ContentSettlementList[] _settlements) {
        // Copied into an ArrayList because rebuildList removes from the list, and Arrays.asList
        // gives a fixed-size list whose remove throws. A null or empty array becomes an empty
        // list, which still lets rebuildList run.
        this.settlements = _settlements != null && _settlements.length > 0 ? new ArrayList<>(Arrays.asList(_settlements)) : new ArrayList<>();
        rebuildList();
    }

    void updateTitle(@NonNull ImageData imageData) {
        // When owner template info is present, it is parsed as JSON. Its text becomes the title
        // unless the text is missing or "None", in which case the localized image title is used.
        // Without template info the title is left unchanged. Any failure falls back to the
        // localized title and logs the exception.
        try {
            if (imageData.getOwnerTemplateColorInfo() != null) {
                OwnerTemplateInfo ownerTemplateInfo;
                ownerTemplateInfo = gson.fromJson(imageData.getOwnerTemplateColorInfo(), OwnerTemplateInfo.class);
                if (ownerTemplateInfo != null && ownerTemplateInfo.getText() != null && !ownerTemplateInfo.getText().equals("None")) {
                    actionBar.setTitle(ownerTemplateInfo.getText());
                } else {
                    actionBar.setTitle(TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()));
                }
            }
        } catch (Exception e) {
            actionBar.setTitle(TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()));
            Logger.getInstance().error(PaymentFragment.class.getSimpleName(), e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast comes first, so a host that does not implement PaymentCallback fails at attach
        // time.
        this.listener = (PaymentCallback) context;

        // Injection runs only while no presenter is held, so a re-attach after onDetach injects
        // again. Without a BrilatroComponent, the activity is finished and the presenter is never
        // attached.
        if (this.presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(context);

            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }

            component.getAppComponent().inject(this);
        }

        presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_payment, container, false);
    }

    @Override
    public void onDetach() {
        // Nulling the presenter makes the next onAttach inject a new one.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    /**
     * onHidden and onVisible pause and resume the presenter through MultiWindowFragment's
     * visibility hooks.
     */
    @Override
    public void onHidden() {
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = (ViewGroup) view.findViewById(R.id.brilatro___root);

        // On tablets, the root view uses the dialog background color and the action bar switches
        // to dialog mode, following the white or dark UI.
        if (ScreenUtil.isTablet(getContext())) {
            this.rootView.setBackgroundColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_dialog_background_color));
        }

        this.actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
        if (ScreenUtil.isTablet(getContext())) {
            actionBar.setDialogMode(true);
            actionBar.setIsWhite(ContextCompat.isWhiteUI(getContext()));
        }

        // Back reports RESULT_CANCELED to the activity's caller, then finishes.
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

        this.listView = (ListView) view.findViewById(R.id.brilatro___list_view);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the summary and has no item. Normal pays for the current content and
                // Package pays for the image's packaged content; each is marked as a rental when
                // the settlement type is Rental. Select hands the package choice to the host
                // activity.
                if (position > 0) {
                    Pair<PurchaseType, ContentSettlementList> item = (Pair<PurchaseType, ContentSettlementList>) adapter.getItem(position);

                    switch (item.first) {
                        case Normal:
                            presenter.onPaymentButtonClicked(
                                    item.first,
                                    imageData,
                                    content,
                                    item.second.getType() == ContentSettlementListMethod.Rental,
                                    item.second,
                                    null,
                                    null);
                            break;
                        case Package:
                            presenter.onPaymentButtonClicked(
                                    item.first,
                                    imageData,
                                    imageData.getPackagedContent(),
                                    item.second.getType() == ContentSettlementListMethod.Rental,
                                    item.second,
                                    null,
                                    null);
                            break;
                        case Select:
                            listener.showPaymentSelectActivity(imageData, imageData.getPackagedContent(), item.second);
                            break;
                    }
                }
            }
        });

        // Loading starts here, after the action bar and list view are assigned, because the load
        // callbacks write into both.
        if (!loadStarted) {
            loadStarted = true;
            presenter.loadImageData(getArguments().getString("imageUID"));
        }
    }

    @Override
    public void onVisible() {
        presenter.resume();
    }
}
