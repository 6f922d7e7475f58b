/*
 * Shows the purchase options for a comic's packaged content as a list and forwards the user's
 * choice. onAttach injects the presenter and activity manager and attaches the presenter.
 * onViewCreated wires the views, records this fragment's back-stack entry and asks the presenter
 * for package and purchase data. The list is rebuilt only after both setPurchasableCount and
 * setSettlements have supplied data, because the two values are held in shared fields. A tap on a
 * Package row starts payment through the presenter, and a tap on a Select row is handed to the
 * PurchaseListener given to newInstance.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCount;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ComicPackagePurchaseFragment extends MultiWindowFragment {

    /**
     * Argument keys written by newInstance. The ImageData is read back in onViewCreated, in the
     * row-click handler and in refreshAdapter, and the Content in onViewCreated and
     * refreshAdapter.
     */
    public static final String KEY_IMAGE_DATA = "key_image_data";
    public static final String KEY_CONTENT = "key_content";

    @Inject
    IActivityManager activityManager;

    @Inject
    ComicPackagePurchasePresenter presenter;

    /**
     * Stays -1 until onViewCreated stores the id of the top back-stack entry. The back-stack
     * listener compares against this id to decide whether this screen is in front.
     */
    private int backStackEntryId = -1;

    private ListView listView;
    private PurchaseAdapter adapter;
    private BrilatroActionBar actionBar;

    /**
     * The two halves of the data refreshAdapter needs. Each setter fills one, and the list is
     * built only when neither is null.
     */
    private ContentSettlementList[] settlements;
    private ContentPurchasableCount purchasableCount;

    /**
     * Set only by newInstance and not stored in the arguments. When it is null, taps on Select
     * rows do nothing.
     */
    PurchaseListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only when the presenter is not yet set, so attaching again reuses the
        // existing instance instead of injecting again.
        if (presenter == null) {
            PublicBrilatroComponent brilatroComponent = PublicBrilatroComponent.extractPublic(context);
            if (brilatroComponent == null) {
                // pulitが無効の場合は何もしない
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                // Returns before presenter.attach, so the presenter is never attached on this
                // path.
                return;
            }
            brilatroComponent.getAppComponent().inject(this);
        }
        // Must follow injection, because the presenter is supplied by inject.
        presenter.attach(this);
    }

    static ComicPackagePurchaseFragment newInstance(@NonNull ImageData imageData, @NonNull Content content, @Nullable PurchaseListener listener) {
        ComicPackagePurchaseFragment frag = new ComicPackagePurchaseFragment();
        frag.listener = listener;
        Bundle args = new Bundle();
        args.putParcelable(KEY_IMAGE_DATA, imageData);
        args.putParcelable(KEY_CONTENT, content);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic_package_purchase, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and then cleared. The null value also makes the back-stack
        // listener ignore any changes that arrive after destruction.
        if (presenter != null)
            presenter.detach();
        presenter = null;
    }

    /**
     * Lifecycle hooks from MultiWindowFragment that resume or pause the presenter together with
     * the fragment's visibility.
     */
    @Override
    public void onVisible() {
        presenter.resume();
    }

    @Override
    public void onHidden() {
        presenter.pause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup rootView = (ViewGroup) view.findViewById(R.id.brilatro___root_view);

        // Only on tablets is the root view resized to the modal size from ScreenUtil, and only
        // there does a tap on the surrounding background pop the back stack to close the screen.
        if (ScreenUtil.isTablet(getContext())) {
            // タブレットの場合はモーダルのサイズを設定
            Point modalViewSize = ScreenUtil.getModalViewSize(getActivity());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.width = modalViewSize.x;
            layoutParams.height = modalViewSize.y;
            rootView.setLayoutParams(layoutParams);

            // 背景部分クリック時の動作。
            ViewGroup dialogBackgroundView = (ViewGroup) view.findViewById(R.id.brilatro___dialog_background_view);
            dialogBackgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }

        this.actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar's back button also closes the screen by popping the back stack.
                getFragmentManager().popBackStack();
            }
        });

        listView = (ListView) view.findViewById(R.id.brilatro___list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ImageData is read from the arguments again on every tap rather than captured
                // once.
                ImageData imageData = (ImageData) getArguments().getParcelable(KEY_IMAGE_DATA);
                //noinspection unchecked
                Pair<PurchaseType, ContentSettlementList> item = (Pair<PurchaseType, ContentSettlementList>) adapter.getItem(position);
                // Package rows start payment directly. The rental flag is true only when the
                // settlement type is Rental, and the last two arguments are passed as null. Select
                // rows go to the listener. Other types fall through to default and do nothing.
                switch (item.first) {
                    case Package:
                        // 一括販売
                        presenter.onPaymentButtonClicked(
                                item.first,
                                imageData,
                                imageData.getPackagedContent(),
                                item.second.getType() == ContentSettlementListMethod.Rental,
                                item.second,
                                null,
                                null
                        );
                        break;
                    case Select:
                        // 選択販売
                        if (listener != null) {
                            listener.onSelect(ComicPackagePurchaseFragment.this, imageData, item.second);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // バックスタック変更時にプレゼンターの再開・一時停止を切り替えるためのリスナー
        addBackStackListenerForView(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Changes are ignored once the fragment is detached or after onDestroy has cleared
                // the presenter. Nothing happens when the back stack is empty.
                if (isDetached() || presenter == null)
                    return;
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    // If the top entry is the one recorded for this fragment, the screen is in
                    // front and the presenter resumes. Any other top entry pauses it.
                    if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getId() == backStackEntryId) {
                        presenter.resume();                         // このフラグメントが最前面
                    } else {
                        presenter.pause();                          // 別の画面が最前面
                    }
                }
            }
        });
        // Requires this fragment to be on the back stack already. With an empty stack the index
        // would be -1 and getBackStackEntryAt would throw.
        backStackEntryId = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getId();

        // データ更新
        ImageData imageData = getArguments().getParcelable(KEY_IMAGE_DATA);
        // Without packaged content, the title is left unset, nothing is loaded and the list stays
        // empty.
        if (imageData != null && imageData.getPackagedContent() != null) {
            actionBar.setTitle(TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()));

            // データ取得
            presenter.loadPackageInfo(imageData.getPackagedContent().getUid());
            // The Content argument is cast and dereferenced directly, so it must have been
            // supplied to newInstance.
            presenter.loadPurchaseInfo(((Content) getArguments().getParcelable(KEY_CONTENT)).getUid(), imageData.getPackagedContent().getUid());
        }
    }

    /**
     * Builds an alert through MessageAlertDialog.create from the throwable's localized message.
     */
    void showError(Throwable throwable) {
        MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
    }

    /**
     * 購入可能数を設定する。
     *
     * @param purchasableCount 購入可能数
     */
    void setPurchasableCount(@NonNull ContentPurchasableCount purchasableCount) {
        // Whichever of the two setters runs second triggers the actual list build in
        // refreshAdapter.
        this.purchasableCount = purchasableCount;
        refreshAdapter();
    }

    /**
     * 決済情報を設定する。
     *
     * @param settlements 決済情報
     */
    void setSettlements(@NonNull ContentSettlementList[] settlements) {
        this.settlements = settlements;
        refreshAdapter();
    }

    /**
     * アダプタを更新する。
     */
    private void refreshAdapter() {
        // Returns until both setters have run, so the order in which the two loads complete does
        // not matter.
        if (this.settlements == null || this.purchasableCount == null) {
            return;
        }

        ImageData imageData = getArguments().getParcelable(KEY_IMAGE_DATA);

        if (imageData == null || imageData.getPackagedContent() == null)
            return;

        List<Pair<PurchaseType, ContentSettlementList>> items = new ArrayList<>();

        // An empty settlements array still reaches the adapter step below, so the list is replaced
        // by an empty one.
        if (this.settlements.length > 0) {
            int purchasableCount = this.purchasableCount.getPurchasableCount().intValue();

            for (ContentSettlementList settlement : this.settlements) {
                // Only settlements whose content UID matches the packaged content's UID become
                // rows. All others are skipped.
                if (settlement.getContentUID().equals(imageData.getPackagedContent().getUid())) {
                    // Purchase and Rental become Package rows. SelectPurchase and SelectRental
                    // become Select rows only when their package count is present and fits the
                    // purchasable count. For example, with a purchasable count of 5, a package
                    // count of 3 is shown and a package count of 10 is hidden. Types without a
                    // case here are skipped.
                    switch (settlement.getType()) {
                        case Purchase:
                        case Rental:
                            // 一括販売表示
                            items.add(Pair.create(PurchaseType.Package, settlement));
                            break;
                        case SelectPurchase:
                        case SelectRental:
                            // 選択販売は購入可能数内の場合のみ表示
                            if (settlement.getPackageCount() != null && settlement.getPackageCount() <= purchasableCount) {
                                items.add(Pair.create(PurchaseType.Select, settlement));
                            }
                            break;
                    }
                }
            }
        }

        // A new adapter is created on every refresh and replaces the previous one on the ListView.
        this.adapter = new PurchaseAdapter(
                getContext(),
                imageData,
                getArguments().getParcelable(KEY_CONTENT),
                items,
                presenter,
                activityManager
        );
        listView.setAdapter(this.adapter);
    }

    /**
     * Callbacks to the host, supplied through newInstance. The row-click handler calls onSelect
     * for Select rows.
     */
    interface PurchaseListener {
        /**
         * 選択販売の項目がタップされたときに呼び出されるリスナ。
         *
         * @param parent        親フラグメント
         * @param imageData     画像データ
         * @param settlementList 決済情報
         */
        void onSelect(ComicPackagePurchaseFragment parent, @NonNull ImageData imageData, @NonNull ContentSettlementList settlementList);

        /**
         * 決済リクエストが発行されたときに呼び出されるリスナ。
         *
         * @param parent        親フラグメント
         * @param purchaseType   購入タイプ
         * @param content        購入対象コンテンツ
         * @param paymentData    決済データ
         * @param encodedImageAsset エンコード済みアセット情報
         */
        void onPaymentRequested(
                ComicPackagePurchaseFragment parent,
                @NonNull PurchaseType purchaseType,
                @NonNull Content content,
                @Nullable PaymentData paymentData,
                @Nullable EncodedImageAsset encodedImageAsset);
    }

    /**
     * Holds a row's thumbnail, title, subtitle and button, looked up once when the row is inflated
     * and then stored as the view's tag. The position field it writes in getView comes from
     * ImageLoader.ImageHolder.
     */
    static class ViewHolder extends ImageLoader.ImageHolder {
        final ImageView thumbnailImage;
        final TextView titleView;
        final TextView subtitleView;
        final Button rightButton;
        private ViewHolder(View view) {
            thumbnailImage = (ImageView) view.findViewById(R.id.brilatro___thumbnail_image);
            titleView = (TextView) view.findViewById(R.id.brilatro___title_view);
            subtitleView = (TextView) view.findViewById(R.id.brilatro___subtitle_view);
            rightButton = (Button) view.findViewById(R.id.brilatro___right_button);
        }
    }

    /**
     * リストに表示するアダプタ
     */
    class PurchaseAdapter extends BaseAdapter {

        private final Context context;
        private final ComicPackagePurchasePresenter presenter;
        private final ImageData imageData;
        private final Content content;
        private final List<Pair<PurchaseType, ContentSettlementList>> items;

        private PurchaseAdapter(Context context, ImageData imageData, Content content, List<Pair<PurchaseType, ContentSettlementList>> items, ComicPackagePurchasePresenter presenter, IActivityManager activityManager) {
            this.context = context;
            this.imageData = imageData;
            this.content = content;
            this.items = items;
            this.presenter = presenter;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int index) {
            return this.items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0, so rows have no stable ids.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (getItem(position) == PurchaseType.Select) {
                return 1;
            }
            return 2;
        }

        @NonNull
        @Override
        public View getView(int index, @Nullable View convertView, @NonNull ViewGroup parent) {

            ViewHolder viewHolder;

            // 一括購入リスト表示
            if (getItemViewType(index) == 0) {

                // A recycled view is reused only if its tag is a ViewHolder. Otherwise a fresh row
                // is inflated and tagged.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.brilatro___item_payment_package_list, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);

                    // 裏に重ねる画像の設定
                    View stackWhite = convertView.findViewById(R.id.brilatro___package_image_1);
                    stackWhite.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
                    View stackGray = convertView.findViewById(R.id.brilatro___package_image_2);
                    stackGray.setBackgroundColor(Color.parseColor("#FFC5C5C5"));

                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // 画像レイアウトのサイズ設定
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) convertView.findViewById(R.id.brilatro___package_image_layout).getLayoutParams();
                // The image container is sized to 41.74 by 66 dp, converted to pixels for the
                // current screen. This is reapplied on every bind.
                int width = (int) ScreenUtil.convertDp2Px(41.74f, getContext());
                int height = (int) ScreenUtil.convertDp2Px(66f, getContext());
                params.width = width;
                params.height = height;
                convertView.findViewById(R.id.brilatro___package_image_layout).setLayoutParams(params);

            } else {
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.brilatro___item_payment_list, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // ImageViewのサイズを設定
                float width = 41.74f; // dp
                float height = 60f; // dp

                // The thumbnail is sized to 41.74 by 60 dp in pixels and reapplied on every bind,
                // whether the row was recycled or new.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.thumbnailImage.getLayoutParams();
                int newSizeW = (int) ScreenUtil.convertDp2Px(width, getContext());
                int newSizeH = (int) ScreenUtil.convertDp2Px(height, getContext());
                params.width = newSizeW;
                params.height = newSizeH;
                viewHolder.thumbnailImage.setLayoutParams(params);
            }

            // Records the row index in the holder's inherited position field before binding.
            viewHolder.position = index;

            //noinspection unchecked
            Pair<PurchaseType, ContentSettlementList> item = (Pair<PurchaseType, ContentSettlementList>) getItem(index);
            // The presenter fills the row from the item's kind and settlement, together with the
            // ImageData and Content given to this adapter.
            this.presenter.bindListItem(this.imageData, this.content, item.first, item.second, viewHolder);

            return convertView;
        }
    }

}
