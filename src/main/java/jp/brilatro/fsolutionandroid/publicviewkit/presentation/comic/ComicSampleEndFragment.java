/*
 * Shows the screen that follows the end of a sample and switches between three views: a paged
 * preview list of the title's content, a list of payment options for the current content, or a
 * grid of recommendations when no next content exists. onViewCreated wires the views, then
 * loadContent passes the argument bundle to the presenter. Results come back through the
 * package-private show… and on…Loaded methods. refreshContentView draws only after imageData,
 * content, purchasableCount and settlementLists are all non-null. The presenter is injected and
 * attached in onAttach, paused and resumed as the back stack and visibility change, and detached
 * in onDestroy. A downward swipe on a phone closes the screen only when it is the first back stack
 * entry.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import androidx.fragment.app.FragmentManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.Pagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCount;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroImageTypeLabel;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroPackageImageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroShimmerFrameLayout;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

/**
 * 自巻終わり画面
 * <ul>
 * <li>画像のサンプルを読み終えた時に表示される画面。
 * <li>全巻パック購入、選択巻パック購入、都度購入からお好きな型でお支払いいただけます。
 * </ul>
 *
 * @see ComicSampleEndPresenter
 */
public class ComicSampleEndFragment extends MultiWindowFragment {

    /**
     * Bundle keys. newInstance writes all four, and loadContent, getImageDataArg,
     * onNextContentLoaded and the click handlers read them back.
     */
    public static final String KEY_IMAGE_DATA = "key_image_data";
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_IS_SAMPLE = "key_is_sample";
    public static final String KEY_SHOW_NEXT_CONTENT = "key_next_content";
    /**
     * Filled in by injection in onAttach. It opens content screens from the preview list, the
     * recommendation grid and the payment rows.
     */
    @Inject
    IActivityManager activityManager;
    /**
     * Injected only while null and set back to null in onDestroy. This is why the page-scroll
     * listener and the content-row click listener test it for null before using it.
     */
    @Inject
    ComicSampleEndPresenter presenter;

    /**
     * These view and adapter references are assigned in onViewCreated, except paymentAdapter,
     * which each payment-mode refreshContentView creates anew; it stays null until then.
     */
    private ListView listView;
    private HeaderGridView gridView;
    private PreviewAdapter previewAdapter;
    private PaymentListAdapter paymentAdapter;
    private RecommendAdapter recommendAdapter;
    private ViewGroup bottomButtonLayout;
    private Button bottomButton;
    private ViewGroup listLayout;
    /**
     * Page numbers shown in previewAdapter. The lowest is kept at index 0, because addContentPage
     * inserts a smaller page at the front and appends any other, so the first and last entries
     * drive which page to load next when scrolling up or down.
     */
    private List<Integer> loadedPages = new ArrayList<>();
    /**
     * Maps each page number that has been placed in the preview list to that page's contents.
     */
    private Map<Integer, List<Content>> pageContents = new HashMap<>();
    /**
     * True while a content page request is pending, so the list scroll listener sends at most one
     * request at a time. showPages and showError reset it.
     */
    private boolean loadingPage = false;
    /**
     * Its list is the same object that RecommendAdapter displays, so changing it and calling
     * notifyDataSetChanged is enough to update the grid.
     */
    private Pagination<ImagePreviewData> recommendPagination = new Pagination<>();
    /**
     * True while a recommendation request is pending. requestRecommend sets it, onRecommendLoaded
     * clears it, and loadMoreRecommend does nothing while it is set.
     */
    private boolean loading = false;
    /**
     * Chooses the preview-list branch over the payment branch in refreshContentView, chooses
     * between onNextClicked and onBackClicked for the bottom button, and suppresses the
     * purchased-info row in PaymentListAdapter.
     */
    boolean showNext = false;
    // true: バックスタックの先頭(1つ目)の画面
    private boolean topLevel = true;
    /**
     * Settlement entry of the current content. The payment branch of refreshContentView moves it
     * out of settlementLists, and it is then passed to the content row and its Normal payment
     * action. clearPaymentState resets it.
     */
    private ContentSettlementList selectedSettlement = null;
    private ImageData imageData;
    private Content content;
    /**
     * Null means not loaded yet. setContent sets it to an empty count for free or already
     * purchased content, which skips the request.
     */
    private ContentPurchasableCount purchasableCount = null;
    /**
     * Null means not loaded yet. It must be a mutable list because refreshContentView removes the
     * current content's entry from it.
     */
    private List<ContentSettlementList> settlementLists = null;
    BrilatroActionBar actionBar;

    // 下スワイプで閉じる
    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
    /**
     * Id of the back stack entry that is on top when the view is created, with -1 before that. The
     * back stack listener compares the current top entry against it to decide between resume and
     * pause.
     */
    private int backStackEntryId = -1;
    /**
     * Kept only in this field and not in the argument bundle. Every call site in this class checks
     * it for null first.
     */
    PaymentListener paymentListener;

    /**
     * @param imageData       自巻終わり(サンプル終わり)を表示する書籍
     * @param content         自巻終わり(サンプル終わり) に対応する巻
     * @param isSampleContent サンプルを読むことができる巻の場合は true
     * @param showNextContent 次の巻のサンプル終わりを表示する場合は true
     * @param listener        決済やbackボタンなどのイベント
     */
    static ComicSampleEndFragment newInstance(@NonNull ImageData imageData, @NonNull Content content, boolean isSampleContent,
                                              boolean showNextContent, @Nullable PaymentListener listener) {
        // The listener goes straight into the field, while the data and flags go into the
        // arguments, where the rest of the class reads them.
        ComicSampleEndFragment fragment = new ComicSampleEndFragment();
        fragment.paymentListener = listener;
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_IMAGE_DATA, imageData);
        arguments.putParcelable(KEY_CONTENT, content);
        arguments.putBoolean(KEY_IS_SAMPLE, isSampleContent);
        arguments.putBoolean(KEY_SHOW_NEXT_CONTENT, showNextContent);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection happens only once. If no component can be found, the method returns before
        // attach and presenter stays null.
        if (presenter == null) {    // presenterがnullの場合のみ注入する
            PublicBrilatroComponent brilatroComponent = PublicBrilatroComponent.extractPublic(context);
            if (brilatroComponent == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                return;
            } else {
                brilatroComponent.getAppComponent().inject(this);
            }
        }
        // Attach runs after injection so that the presenter holds this fragment before
        // onViewCreated calls loadContent.
        presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic_sample_end, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detach runs before the field is cleared. If onAttach never injected a presenter, the
        // null check skips it.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
    }

    /**
     * Progress is applied only when the payment list is showing the content with this id. It is
     * ignored before payment mode exists and for any other content.
     */
    void updateProgress(String contentId, double progress) {
        if (paymentAdapter != null) {
            if (paymentAdapter.getContent().getUid().equals(contentId)) {
                paymentAdapter.setProgress(progress);
                paymentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops image loading and releases the portrait lock that onVisible applies on phones.
     */
    @Override
    public void onHidden() {
        // 画像読み込み停止
        presenter.pause();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Resumes image loading. On phones it also locks the screen to portrait, and onHidden lifts
     * that lock.
     */
    @Override
    public void onVisible() {
        // 画像読み込み再開
        presenter.resume();

        // タブレットでは縦横両方に対応させる
        if (!ScreenUtil.isTablet(getContext())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Clears loadingPage so that the next scroll can request the failed page again before the
     * error dialog appears.
     */
    void showError(Throwable throwable) {
        loadingPage = false;
        MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
    }

    /**
     * A page that arrives after the list has switched to another adapter is dropped. For example,
     * with loadedPages [3], page 2 is put in front to give [2, 3] with its items prepended, and
     * page 4 is then appended to give [2, 3, 4].
     */
    void addContentPage(int pageNo, List<Content> list) {
        if (listView.getAdapter() != previewAdapter) {
            return;
        }

        pageContents.put(pageNo, list);
        if (loadedPages.size() == 0) {
            loadedPages.add(pageNo);
            previewAdapter.addItems(list);
        } else {
            if (pageNo < loadedPages.get(0)) {
                loadedPages.add(0, pageNo);
                previewAdapter.addItemsAt(0, list);
            } else {
                loadedPages.add(pageNo);
                previewAdapter.addItems(list);
            }
        }
        previewAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the adapter first makes addContentPage ignore pages still in flight from an earlier
     * load until refreshContentView installs previewAdapter again.
     */
    void loadContent() {
        listView.setAdapter(null);
        presenter.showNextContentImage(getArguments().getParcelable(KEY_IMAGE_DATA),
                getArguments().getParcelable(KEY_CONTENT),
                getArguments().getBoolean(KEY_IS_SAMPLE),
                getArguments().getBoolean(KEY_SHOW_NEXT_CONTENT)
        );
    }

    ImageData getImageDataArg() {
        return getArguments().getParcelable(KEY_IMAGE_DATA);
    }

    /**
     * Used for the package-purchase label in the preview branch. The button's action is set in
     * onViewCreated.
     */
    void showBottomButton(String text) {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        bottomButton.setText(text);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning false lets touches reach the child views, while the gesture detector still
        // sees every event on the root.
        final ViewGroup rootView = (ViewGroup) view.findViewById(R.id.brilatro___root_view);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // On tablets the root is sized as a modal and tapping the surrounding background pops the
        // back stack.
        if (ScreenUtil.isTablet(getContext())) {
            Point size = ScreenUtil.getModalViewSize(getActivity());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.width = size.x;
            layoutParams.height = size.y;
            rootView.setLayoutParams(layoutParams);

            ViewGroup backgroundView = (ViewGroup) view.findViewById(R.id.brilatro___dialog_background_view);
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }

        // The left-side button stays hidden unless this screen turns out not to be the first back
        // stack entry.
        actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
        actionBar.getLeftSideImageButton().setVisibility(View.GONE);

        if (ScreenUtil.isTablet(getContext())) {
            actionBar.setDialogMode(true);
        }
        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ポップバック
                getFragmentManager().popBackStack();
            }
        });

        listLayout = (ViewGroup) view.findViewById(R.id.brilatro___list_layout);
        listView = (ListView) view.findViewById(R.id.brilatro___list_view);
        bottomButtonLayout = (ViewGroup) view.findViewById(R.id.brilatro___bottom_btn_layout);
        bottomButton = (Button) view.findViewById(R.id.brilatro___bottom_btn);
        gridView = (HeaderGridView) view.findViewById(R.id.brilatro___grid_view);
        // The header is added as non-selectable, so it takes up the grid's first cells but cannot
        // be clicked as an item.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___view_comic_recommend_header, null);
        gridView.addHeaderView(headerView, null, false);

        // おすすめ作品一覧表示用
        recommendPagination.list = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendPagination.list, presenter);
        gridView.setAdapter(recommendAdapter);

        // プレビュー表示用
        List<Content> pagePreviews = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pagePreviews.add(null);
        }
        previewAdapter = new PreviewAdapter(getContext(), pagePreviews, presenter);

        // 表示状態の切り替え
        addBackStackListenerForView(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (!isDetached() && presenter != null) {
                    // 表示時だけ読み込み実行 または停止
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        FragmentManager.BackStackEntry entry = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1);
                        if (entry.getId() == backStackEntryId) {
                            presenter.resume();
                        } else {
                            presenter.pause();
                        }
                    }
                }
            }
        });

        // 現在のバックスタックを保持する
        backStackEntryId = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getId();

        // 戻るボタンが必要か調べる
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            topLevel = false;
        } else {
            topLevel = true;
        }

        if (!topLevel) {
            if (ScreenUtil.isTablet(getContext())) {
                actionBar.setDialogCloseButton(false);
                view.findViewById(R.id.brilatro___dimm_view).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.brilatro___close_button).setVisibility(View.GONE);
            }
            actionBar.getLeftSideImageButton().setVisibility(View.VISIBLE);
            // Runs only for screens that are not the first back stack entry, such as a next
            // volume's sample end opened on top of another.
            actionBar.setTitleContainerLeftMargin(-1);
        }

        // In preview mode the button reports the current content as next; otherwise it reports a
        // back action. Without a listener it does nothing.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showNext) {
                    if (paymentListener != null) {
                        paymentListener.onBackClicked(ComicSampleEndFragment.this);
                    }
                } else {
                    if (paymentListener != null) {
                        paymentListener.onNextClicked(ComicSampleEndFragment.this, content);
                    }
                }
            }
        });

        // Requests more recommendations once the last item is visible. For example, first 10 with
        // 6 visible of 16 gives 16, which triggers loadMoreRecommend, and that skips the call
        // while loading or when no further page exists. An empty grid never triggers it.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 追加のロード
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    loadMoreRecommend();
                }
            }
        });

        // In preview mode a tap opens the tapped content. In payment mode position 0 is the header
        // row and is skipped, and any other row is read back as a purchase type paired with its
        // settlement entry.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getAdapter() == previewAdapter) {
                    Content c = (Content) previewAdapter.getItem(position);
                    if (c != null) {
                        ImageData imageData = getArguments().getParcelable(KEY_IMAGE_DATA);
                        activityManager.openContents(getContext(), imageData.getUid(), c.getUid(), true);
                    }
                } else {
                    if (position > 0) {
                        ImageData imaegData = getArguments().getParcelable(KEY_IMAGE_DATA);
                        Pair<PurchaseType, ContentSettlementList> item = (Pair<PurchaseType, ContentSettlementList>) paymentAdapter.getItem(position);
                        switch (item.first) {
                            // A package purchase charges the title's packaged content. It is
                            // treated as a rental when the settlement type is Rental.
                            case Package:
                                presenter.onPaymentButtonClicked(item.first, imaegData, imaegData.getPackagedContent(),
                                        item.second.getType() == ContentSettlementListMethod.Rental, item.second, null, null);
                                break;
                            // A selected-volume package is handed to the listener along with the
                            // chosen settlement entry.
                            case Select:
                                if (paymentListener != null) {
                                    paymentListener.onPackageSelected(ComicSampleEndFragment.this, imaegData, item.second);
                                }
                                break;
                            // A single-volume purchase uses the imageData and content fields that
                            // setContent stores, so it does nothing before they are set.
                            case Normal:
                                if (imageData != null && content != null) {
                                    presenter.onPaymentButtonClicked(item.first, imageData, content,
                                            item.second.getType() == ContentSettlementListMethod.Rental, item.second, null, null);
                                }
                                break;
                        }
                    }
                }
            }
        });

        // Swipe-to-close is considered only while the first row is visible, so a downward drag in
        // the middle of the list just scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listView.getFirstVisiblePosition() == 0) {
                    gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gridView.getFirstVisiblePosition() == 0) {
                    gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });

        // One listener pops the back stack. On tablets it replaces the action bar's back listener
        // and is also used by the dim view; on phones it serves the close button.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        };


        if (ScreenUtil.isTablet(getContext())) {
            view.findViewById(R.id.brilatro___dimm_view).setOnClickListener(closeListener);
            actionBar.setBackButtonListener(closeListener);
        } else {
            view.findViewById(R.id.brilatro___close_button).setOnClickListener(closeListener);
        }

        // Runs last so that every view, adapter and listener above exists before results start
        // arriving.
        loadContent();
    }

    /**
     * Takes the first element as the next content, updates the title and enters preview mode with
     * showNext true. Errors are only logged. A null or empty result switches the screen to the
     * recommendation grid instead.
     */
    void onNextContentLoaded(List<Content> result) {
        if (result != null && result.size() != 0) {
            try {
                Content next = result.get(0);
                presenter.updateTitle(
                        (Content) getArguments().getParcelable(KEY_CONTENT),
                        next,
                        getArguments().getBoolean(KEY_IS_SAMPLE)
                );
                setContent(
                        (ImageData) getArguments().getParcelable(KEY_IMAGE_DATA),
                        next,
                        getArguments().getBoolean(KEY_IS_SAMPLE),
                        true
                );
            } catch (Exception e) {
                Logger.getInstance().error("find nextContentImage error", e);
            }
        } else {
            // 次のコンテンツがないのでレコメンドに切り替える
            presenter.updateTitle(
                    (Content) getArguments().getParcelable(KEY_CONTENT),
                    null,
                    getArguments().getBoolean(KEY_IS_SAMPLE));
            // The list area is hidden and the grid shown before the first recommendation page is
            // requested.
            listLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            reloadRecommendFirstPage();
        }
    }

    boolean shouldShowNextContent() {
        return getArguments().getBoolean(KEY_SHOW_NEXT_CONTENT);
    }

    /**
     * For free or already purchased content both lists are set to empty, and the view is drawn at
     * once. Otherwise, while purchasableCount is still null, both the settlement list and the
     * count are requested, and each arriving result calls refreshContentView. A count left over
     * from an earlier call redraws straight away.
     */
    void setContent(@NonNull ImageData imageData, @NonNull Content content, boolean isSampleContent, boolean showNext) {
        this.imageData = imageData;
        this.content = content;
        this.showNext = showNext;

        // 無料または購入済みは決済情報を取得しない
        if (content.getSettlementMethod() != ContentSettlementType.Payment || content.isPurchased()) {
            this.settlementLists = new ArrayList<>();
            this.purchasableCount = new ContentPurchasableCount();
        }

        if (purchasableCount == null) {
            presenter.requestSettlementList(content.getUid(), imageData.getPackagedContent().getUid());
            presenter.requestPurchasableCount(imageData.getPackagedContent().getUid());
        } else {
            // purchasableCount が既に設定されている場合は、すぐにビューを更新
            refreshContentView();
        }
    }

    /**
     * The array is copied into an ArrayList because Arrays.asList is fixed-size and
     * refreshContentView removes an entry. Null or empty input becomes an empty list.
     */
    void onSettlementListLoaded(@NonNull ContentSettlementList[] list) {
        if (list != null && list.length > 0) {
            this.settlementLists = new ArrayList<>(Arrays.asList(list));
        } else {
            this.settlementLists = new ArrayList<>();
        }
        refreshContentView();
    }

    void onPurchasableCountLoaded(@NonNull ContentPurchasableCount count) {
        this.purchasableCount = count;
        refreshContentView();
    }

    /**
     * Set when a completed payment must first save the image; the presenter then hands the
     * payment to startPaymentSave instead of the listener.
     */
    boolean needsSave = false;

    boolean isPageLoading() {
        return loadingPage;
    }

    /**
     * Falls back to the argument bundle until setContent has stored the data.
     */
    @Nullable
    ImageData getCurrentImageData() {
        return imageData != null ? imageData : getImageDataArg();
    }

    void showContentImage(@NonNull ImageData imageData, @NonNull Content content, boolean isSampleContent, boolean showNext) {
        setContent(imageData, content, isSampleContent, showNext);
    }

    void setSubtitle(String subtitle) {
        if (actionBar != null) {
            actionBar.setText(subtitle);
        }
    }

    void showContentList(List<Content> list) {
        onNextContentLoaded(list);
    }

    /**
     * A null page number is treated as page 0. loadingPage is cleared before the page is added.
     */
    void showPages(Integer pageNo, List<Content> list) {
        loadingPage = false;
        addContentPage(pageNo != null ? pageNo : 0, list);
    }

    void showFileSize(String contentId, double size) {
        updateProgress(contentId, size);
    }

    void showSettlementList(ContentSettlementList[] list) {
        onSettlementListLoaded(list);
    }

    void showPurchasableCount(ContentPurchasableCount count) {
        onPurchasableCountLoaded(count);
    }

    void setHasRecommend(boolean hasRecommend) {
        setPageMoreExist(hasRecommend);
    }

    /**
     * Walking backwards means each removal does not shift the indices that are still to be
     * visited.
     */
    void clearRecommend() {
        // Only loading placeholders (null entries) are dropped; loaded items stay.
        for (int i = recommendPagination.list.size() - 1; i >= 0; i--) {
            if (recommendPagination.list.get(i) == null) {
                recommendPagination.list.remove(i);
            }
        }
    }

    void showRecommendLoading(boolean loading) {
        setLoading(loading);
    }

    void showRecommendList(List<ImagePreviewData> list) {
        onRecommendLoaded(list);
    }

    void onPreviewClick(String uid) {
        openContent(uid);
    }

    /**
     * Resets the save flag and the settlement chosen for the current content.
     */
    void clearPaymentState() {
        needsSave = false;
        selectedSettlement = null;
    }

    /**
     * Opens the paid content so that its image is saved; the payment travels in the bundle.
     */
    void startPaymentSave(@NonNull ImageData imageData, @NonNull Content content, @Nullable String promotion, @Nullable Bundle bundle) {
        openContentWithBundle(imageData, content, promotion, bundle);
    }

    /**
     * Exits until all four values are set. It therefore runs in full only once the last of the
     * settlement list and purchasable count has arrived, whichever comes first.
     */
    void refreshContentView() {
        // 画面を構成する種々のデータが揃ったタイミングで表示する
        if (imageData == null || content == null || purchasableCount == null || settlementLists == null) {
            return;
        }

        // Preview mode shows the content page holding the current content, scrolled to its row,
        // and offers a package label on the bottom button.
        if (showNext) {
            // 次のコンテンツを表示
            int padding = getResources().getDimensionPixelSize(R.dimen.brilatro___space_small);
            listView.setPadding(0, padding, 0, padding);
            // Removes the five placeholders, or a previous page set, before the matching page is
            // added.
            previewAdapter.clear();
            int selectedIndex = -1;

            // 現在のコンテンツを含むページを探して、リストに追加する
            for (Integer pageNo : imageData.getContentPage().keySet()) {
                List<Content> pageResult = imageData.getContentPage().get(pageNo);
                selectedIndex = -1;
                int index = 0;
                for (Content c : pageResult) {
                    if (c.getUid().equals(content.getUid())) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }

                // 見つかったら読み込む
                if (selectedIndex >= 0) {
                    pageContents.put(pageNo, pageResult);
                    previewAdapter.addItems(pageResult);
                    loadedPages.add(pageNo);
                    break;
                }
            }

            listView.setAdapter(previewAdapter);
            previewAdapter.notifyDataSetChanged();
            // selectedIndex is the content's index within its page, which is also its list
            // position because that page is the only one loaded here.
            listView.smoothScrollToPositionFromTop(selectedIndex, 0);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (loadingPage || presenter == null || imageData == null) {
                        return;
                    }

                    // 前にロードされたページがない、もしくは 0ページ目以外の場合は
                    // さらに前にロードできるかもしれない
                    if (firstVisibleItem <= 1 && (loadedPages.size() == 0 || loadedPages.get(0) >= 1)) {
                        loadingPage = true;
                        presenter.loadContentPage(imageData,
                                loadedPages.size() != 0 ? loadedPages.get(0) - 1 : 0);
                    } else if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        // いちばん下までスクロールした
                        int hls = (int) Math.ceil((double) imageData.getContentCount() / imageData.getContentPageRow()) - 1;
                        if (loadedPages.size() == 0 || loadedPages.get(loadedPages.size() - 1) < hls) {
                            loadingPage = true;
                            presenter.loadContentPage(imageData,
                                    loadedPages.size() != 0 ? loadedPages.get(loadedPages.size() - 1) + 1 : 0);
                        }
                    }

                }
            });

            // Looks for the settlement entry of the packaged content and uses its title as the
            // bottom button label.
            String packageDescription = null;
            if (settlementLists.size() > 0 && imageData.getPackagedContent() != null) {
                for (ContentSettlementList list : settlementLists) {
                    if (list.getContentUID().equals(imageData.getPackagedContent().getUid())) {
                        if (!TextUtils.isEmpty(list.getTitle())) {
                            packageDescription = list.getTitle();
                        } else {
                            // タイトルが与えられていない場合は種別ごとの既定タイトルを適用
                            switch (list.getType()) {
                                case SelectRental:
                                    packageDescription = getString(R.string.brilatro___title_rental_select);
                                    break;
                                case SelectPurchase:
                                    packageDescription = getString(R.string.brilatro___title_purchase_select);
                                    break;
                                case Rental:
                                    packageDescription = getString(R.string.brilatro___title_rental_package_comic);
                                    break;
                                case Purchase:
                                    packageDescription = getString(R.string.brilatro___title_purchase_package_comic);
                                    break;
                            }
                        }
                        break;
                    }
                }
            }

            if (packageDescription != null) {
                showBottomButton(packageDescription);
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
            }
        } else {
            // 現在のコンテンツの決済情報は一覧から取り出しておく
            for (ContentSettlementList list : settlementLists) {
                if (list.getContentUID().equals(content.getUid())) {
                    selectedSettlement = list;
                    settlementLists.remove(list);
                    break;
                }
            }

            // Rental and Purchase entries become Package when they belong to the packaged content
            // and Normal otherwise. A select package is kept only when its package count fits the
            // remaining purchasable count, so with 3 remaining a count of 3 is kept while 5, or a
            // null count, is dropped.
            List items = new ArrayList<>();
            if (settlementLists.size() > 0) {
                int remainingPurchase = purchasableCount.getPurchasableCount().intValue();
                for (ContentSettlementList list : settlementLists) {
                    switch (list.getType()) {
                        case Rental:
                        case Purchase:
                            PurchaseType ptype = list.getContentUID().equals(imageData.getPackagedContent().getUid())
                                    ? PurchaseType.Package
                                    : PurchaseType.Normal;
                            items.add(Pair.create(ptype, list));
                            break;
                        case SelectRental:
                        case SelectPurchase:
                            if (list.getPackageCount() != null && list.getPackageCount().intValue() <= remainingPurchase) {
                                items.add(Pair.create(PurchaseType.Select, list));
                            }
                            break;
                    }
                }
            }

            // A new adapter is built on every refresh and receives the showNext and sample flags
            // that are current at that point.
            this.paymentAdapter = new PaymentListAdapter(getContext(), imageData, this.content,
                    getArguments().getBoolean(KEY_IS_SAMPLE), items, presenter, activityManager);
            listView.setAdapter(paymentAdapter);
        }
    }

    /**
     * When the last entry is a null loading placeholder the whole list is cleared, which also
     * drops earlier items. New items are added only if no existing entry has the same uid, so a
     * page that repeats items adds just the new ones.
     */
    void onRecommendLoaded(@NonNull List<ImagePreviewData> list) {
        // ローディング表示をクリア
        if (recommendPagination.list.size() > 0 && recommendPagination.list.get(recommendPagination.list.size() - 1) == null) {
            recommendPagination.list.clear();
        }

        setLoading(false);
        for (ImagePreviewData item : list) {
            boolean duplicate = false;
            for (int i = 0; i < recommendPagination.list.size(); i++) {
                if (recommendPagination.list.get(i).getUid().equals(item.getUid())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                recommendPagination.list.add(item);
            }
        }

        recommendAdapter.notifyDataSetChanged();
    }

    void setLoading(boolean flag) {
        this.loading = flag;
    }

    void setPageMoreExist(boolean flag) {
        recommendPagination.isPageMoreExist = flag;
    }

    void incrementRecommendPage() {
        recommendPagination.incrementPage();
    }

    /**
     * Restarts paging at page zero and requests it with the current page size.
     */
    void reloadRecommendFirstPage() {
        recommendPagination.pageNum = BigInteger.ZERO;
        requestRecommend(recommendPagination.pageNum, recommendPagination.pageRow);
    }

    /**
     * Loads the current page number only when more pages exist and no request is pending.
     * Advancing the page number is left to incrementRecommendPage.
     */
    private void loadMoreRecommend() {
        if (recommendPagination.isPageMoreExist && !loading) {
            requestRecommend(recommendPagination.pageNum, recommendPagination.pageRow);
        }
    }

    /**
     * Marks loading before the request. The company and title uids come from the argument bundle.
     */
    private void requestRecommend(BigInteger pageNum, BigInteger pageRow) {
        setLoading(true);

        ImageData imageData = getArguments().getParcelable(KEY_IMAGE_DATA);
        if (imageData != null) {
            presenter.requestRecommendList(imageData.getCompanyUID(), imageData.getUid(), pageNum, pageRow);
        }
    }

    void openContent(String contentId) {
        activityManager.openContents(getContext(), contentId, null, true);
    }

    /**
     * Passes the promotion string and bundle through to the content screen. startPaymentSave uses
     * this to carry a payment.
     */
    void openContentWithBundle(@NonNull ImageData imageData, @NonNull Content content, @Nullable String promotion, @Nullable Bundle targetBundle) {
        activityManager.openContents(getContext(), imageData.getUid(), content.getUid(), true, promotion, targetBundle);
    }

    /**
     * Events from this screen. Within this class, onBackClicked and onNextClicked come from the
     * bottom button, onPackageSelected from a select-package row, and onCurrentContentClicked from
     * the content row when it shows the argument content.
     */
    interface PaymentListener {
        void onPurchase(ComicSampleEndFragment self, @NonNull PurchaseType ptype, @NonNull Content c, @Nullable PaymentData p, @Nullable EncodedImageAsset a);

        void onNextClicked(ComicSampleEndFragment self, @Nullable Content c);

        void onPackageSelected(ComicSampleEndFragment self, @NonNull ImageData imageData, @NonNull ContentSettlementList settlement);

        void onCurrentContentClicked(ComicSampleEndFragment self, @NonNull Content next);

        void onBackClicked(ComicSampleEndFragment self);

        void onShowPackagePurchase(ComicSampleEndFragment self, @Nullable Content nextContent);

        void onPaymentSuccess(ComicSampleEndFragment self, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset savedAsset);

        void onContentSelected(ComicSampleEndFragment self, @NonNull Content content);

        void onSelect(ComicSampleEndFragment self, @NonNull ImageData imageData, @NonNull ContentSettlementList settlement);

        void onShowSampleEnd(ComicSampleEndFragment self);

        void onPaymentComplete(ComicSampleEndFragment self, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset savedAsset);
    }

    /**
     * The second group of fields refers to the same four views as the first, under other names.
     */
    static class SettlementItemHolder extends ImageLoader.ImageHolder {

        final Button rightButton;
        final TextView titleView;
        final TextView subtitleView;
        final ImageView thumbnailImage;

        final ImageView thumbnail;
        final TextView titleText;
        final TextView rentalDaysText;
        final TextView priceText;

        private SettlementItemHolder(View v) {
            thumbnailImage = (ImageView) v.findViewById(R.id.brilatro___thumbnail_image);
            titleView = (TextView) v.findViewById(R.id.brilatro___title_view);
            subtitleView = (TextView) v.findViewById(R.id.brilatro___subtitle_view);
            rightButton = (Button) v.findViewById(R.id.brilatro___right_button);
            thumbnail = thumbnailImage;
            titleText = titleView;
            rentalDaysText = subtitleView;
            priceText = rightButton;
        }
    }

    /**
     * Each later field refers to one of the views found earlier, so the two names for a view
     * always point to the same object.
     */
    static class ContentHeaderHolder extends ImageLoader.ImageHolder {

        final TextView rightLabel;
        final ViewGroup root;
        final Button strokeButton;
        final Button colorButton;
        final View shimmerTitle;
        final TextView titleText;
        final TextView subText;
        final BrilatroPackageImageView thumbnailImage;
        final BrilatroShimmerFrameLayout shimmerContainer;
        final BrilatroPackageImageView thumbnail;
        final Button readButton;
        final Button sampleButton;
        final TextView startDateText;
        final TextView paymentText;
        final ViewGroup background;
        final View placeholder;
        final BrilatroShimmerFrameLayout shimmer;

        private ContentHeaderHolder(View v) {
            shimmerContainer = (BrilatroShimmerFrameLayout) v.findViewById(R.id.brilatro___shimmer_container);
            shimmerTitle = v.findViewById(R.id.brilatro___shimmer_title);
            root = (ViewGroup) v.findViewById(R.id.brilatro___root);
            thumbnailImage = (BrilatroPackageImageView) v.findViewById(R.id.brilatro___thumbnail_image);
            titleText = (TextView) v.findViewById(R.id.brilatro___title_text);
            subText = (TextView) v.findViewById(R.id.brilatro___sub_text);
            rightLabel = (TextView) v.findViewById(R.id.brilatro___right_label);
            strokeButton = (Button) v.findViewById(R.id.brilatro___stroke_button);
            colorButton = (Button) v.findViewById(R.id.brilatro___color_button);
            thumbnail = thumbnailImage;
            readButton = colorButton;
            sampleButton = strokeButton;
            startDateText = subText;
            paymentText = rightLabel;
            background = root;
            placeholder = shimmerTitle;
            shimmer = shimmerContainer;
        }
    }

    /**
     * Holds the recommendation cell views, with thumbnail, imageTypeView and shimmer referring to
     * the same objects as the first three.
     */
    static class PreviewItemHolder extends ImageLoader.ImageHolder {

        final TextView titleText;
        final BrilatroImageTypeLabel imageType;
        final BrilatroShimmerFrameLayout shimmerContainer;
        final BrilatroPackageImageView packageImage;
        final BrilatroPackageImageView thumbnail;
        final BrilatroImageTypeLabel imageTypeView;
        final BrilatroShimmerFrameLayout shimmer;

        private PreviewItemHolder(View v) {
            shimmerContainer = (BrilatroShimmerFrameLayout) v.findViewById(R.id.brilatro___shimmer_container);
            packageImage = (BrilatroPackageImageView) v.findViewById(R.id.brilatro___package_image);
            imageType = (BrilatroImageTypeLabel) v.findViewById(R.id.brilatro___image_type);
            titleText = (TextView) v.findViewById(R.id.brilatro___title_text);
            thumbnail = packageImage;
            imageTypeView = imageType;
            shimmer = shimmerContainer;
        }
    }

    /**
     * Both fields refer to the single bottom text view of the purchased-info row.
     */
    static class PaymentInfoHolder {

        final TextView bottomText;
        final TextView paymentText;

        private PaymentInfoHolder(View v) {
            bottomText = (TextView) v.findViewById(R.id.brilatro___bottom_text);
            paymentText = bottomText;
        }
    }

    /**
     * Rows are: an optional purchased-info row (when not in preview mode and the content is
     * purchased), then the content header row, then one row per settlement pair. For example,
     * purchased content with 3 pairs gives 1 + 1 + 3 = 5 rows.
     */
    class PaymentListAdapter extends BaseAdapter {

        private final Context context;
        private final ImageData imageData;
        private final Content content;
        private final boolean sample;
        private final List<Pair<PurchaseType, ContentSettlementList>> settlements;
        private final ComicSampleEndPresenter presenter;
        private final IActivityManager activityManager;
        private Double progress = null;

        private PaymentListAdapter(Context context, ImageData imageData, Content content, boolean sample,
                                   List<Pair<PurchaseType, ContentSettlementList>> settlements, ComicSampleEndPresenter presenter,
                                   IActivityManager activityManager) {
            this.context = context;
            this.imageData = imageData;
            this.content = content;
            this.sample = sample;
            this.settlements = settlements;
            this.presenter = presenter;
            this.activityManager = activityManager;
        }

        Content getContent() {
            return content;
        }

        void setProgress(Double progress) {
            this.progress = progress;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Returns 0 for the purchased-info row, 1 for the header, 2 for select packages and 3 for
         * the others. This matches the four types reported by getViewTypeCount.
         */
        @Override
        public int getItemViewType(int position) {
            int itemPosition = position;
            if (showNext == false && content.isPurchased()) {
                // 購入済みの場合は、一番上に購入情報(ヘッダ扱い)を表示させる
                if (position == 0) {
                    return 0;
                } else {
                    position--;
                }
            }

            if (position == 0) {
                // 先頭は常にヘッダ
                return 1;
            } else if (((Pair<PurchaseType, ContentSettlementList>) getItem(itemPosition)).first == PurchaseType.Select) {
                // 選択巻は余白あり
                return 2;
            } else {
                // 通常・パック購入
                return 3;
            }
        }

        @Override
        public int getCount() {
            return (showNext == false && content.isPurchased() ? 1 : 0) + 1 + (settlements != null ? settlements.size() : 0);
        }

        /**
         * Shifts past the optional purchased row and the header. For example, when purchased,
         * position 2 becomes 1 and returns settlements.get(0). Both top rows yield null.
         */
        @Override
        public Object getItem(int position) {
            if (showNext == false && content.isPurchased()) {
                // 購入済みの場合は、一番上に購入情報(ヘッダ扱い)を表示させる
                if (position == 0) {
                    return null;
                } else {
                    position--;
                }
            }

            if (position == 0) {
                return null;
            }

            return settlements.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            if (type == 0) {
                PaymentInfoHolder holder;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ContentRowHolder)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_comic_purchased, parent, false);
                    holder = new PaymentInfoHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (PaymentInfoHolder) convertView.getTag();
                }

                presenter.bindPaymentInfo(holder, content);
            } else if (type == 1) {
                ContentRowHolder holder;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ContentRowHolder)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_comic_top_page, parent, false);
                    holder = new ContentRowHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ContentRowHolder) convertView.getTag();
                }

                // The first listener opens the content. The second starts a Normal payment when
                // the content is payable and not yet bought, treating it as a rental unless it is
                // purchase-only. Otherwise it opens a different content, or, for the argument
                // content, notifies the listener and pops this screen.
                presenter.bindContentRow(holder, imageData, content, sample, progress, selectedSettlement,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getFragment().openContentWithBundle(imageData, content, null, null);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (presenter != null) {
                                    if (content.getSettlementMethod() == ContentSettlementType.Payment && !content.isPurchased()) {
                                        presenter.onPaymentButtonClicked(PurchaseType.Normal, imageData, content, content.getRentalOption() != RentalOption.PurchaseOnly, selectedSettlement, null, null);
                                    } else {
                                        if (!((Content) getArguments().getParcelable(KEY_CONTENT)).getUid().equals(content.getUid())) {
                                            activityManager.openContents(context, imageData.getUid(), content.getUid(), true);
                                        } else {
                                            if (paymentListener != null) {
                                                paymentListener.onCurrentContentClicked(getFragment(), content);

                                                // ポップバック
                                                getFragmentManager().popBackStack();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // 決済一覧の行
                SettlementItemHolder holder;
                // Select-package rows use the package layout. Its two background colours are set
                // only when a view is inflated, since a recycled view already has them.
                if (type == 2) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SettlementItemHolder)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_payment_package_list, parent, false);
                        holder = new SettlementItemHolder(convertView);
                        convertView.setTag(holder);
                        convertView.findViewById(R.id.brilatro___package_image_1).setBackgroundColor(Color.parseColor("#FFE6E6E6"));
                        convertView.findViewById(R.id.brilatro___package_image_2).setBackgroundColor(Color.parseColor("#FFC5C5C5"));
                    } else {
                        holder = (SettlementItemHolder) convertView.getTag();
                    }

                    // The size is applied on every bind, so recycled views get the same dp
                    // dimensions.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.brilatro___package_image_layout).getLayoutParams();
                    params.width = (int) ScreenUtil.convertDp2Px(41.74f, getContext());
                    params.height = (int) ScreenUtil.convertDp2Px(66, getContext());
                    convertView.findViewById(R.id.brilatro___package_image_layout).setLayoutParams(params);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SettlementItemHolder)) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_payment_list, parent, false);
                        holder = new SettlementItemHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (SettlementItemHolder) convertView.getTag();
                    }

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.thumbnailImage.getLayoutParams();
                    params.width = (int) ScreenUtil.convertDp2Px(41.74f, getContext());
                    params.height = (int) ScreenUtil.convertDp2Px(60, getContext());
                    holder.thumbnailImage.setLayoutParams(params);
                }
                // Records which row the holder is bound to before the presenter binds the
                // settlement pair into it.
                holder.position = position;
                Pair<PurchaseType, ContentSettlementList> p = (Pair<PurchaseType, ContentSettlementList>) getItem(position);
                presenter.bindSettlementItem(imageData, content, p.first, p.second, holder);
            }

            return convertView;
        }

        final ComicSampleEndFragment getFragment() {
            return ComicSampleEndFragment.this;
        }
    }

    /**
     * Backed by the list handed in, which may hold null placeholders. clear, addItems and
     * addItemsAt change that list directly, and callers then notify.
     */
    private class PreviewAdapter extends BaseAdapter {

        private final Context context;
        private final List<Content> items;
        private final ComicSampleEndPresenter presenter;

        private PreviewAdapter(Context context, List<Content> items, ComicSampleEndPresenter presenter) {
            this.context = context;
            this.items = items;
            this.presenter = presenter;
        }

        private void clear() {
            items.clear();
        }

        private void addItemsAt(int index, List<Content> items) {
            this.items.addAll(index, items);
        }

        private void addItems(List<Content> items) {
            this.items.addAll(items);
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContentHeaderHolder holder;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PreviewItemHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_comic_preview, parent, false);
                holder = new ContentHeaderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ContentHeaderHolder) convertView.getTag();
            }

            holder.position = position;
            final Content item = items.get(position);
            // Passes the current content's uid, or null. The first listener opens the tapped item,
            // and the second opens it with the promotion string. Both do nothing until imageData
            // has been set.
            presenter.bindContentHeader(item, content != null ? content.getUid() : null, holder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageData != null) {
                        getFragment().activityManager.openContents(context, imageData.getUid(), item.getUid(), true);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageData != null) {
                        getFragment().activityManager.openContents(context, imageData.getUid(), item.getUid(), true, "payment-direct=1", null);
                    }
                }
            });

            return convertView;
        }

        final ComicSampleEndFragment getFragment() {
            return ComicSampleEndFragment.this;
        }
    }

    /**
     * Shows recommendPagination.list directly, so the fragment's changes to that list appear after
     * notifyDataSetChanged.
     */
    private class RecommendAdapter extends BaseAdapter {

        private final Context context;
        private final List<ImagePreviewData> items;
        private final ComicSampleEndPresenter presenter;

        private RecommendAdapter(Context context, List<ImagePreviewData> items, ComicSampleEndPresenter presenter) {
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PreviewItemHolder holder;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PreviewItemHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.brilatro___item_comic_recommend, parent, false);
                holder = new PreviewItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PreviewItemHolder) convertView.getTag();
            }

            holder.position = position;
            ImagePreviewData item = items.get(position);
            presenter.bindPreviewItem(item, holder);

            return convertView;
        }
    }

    /**
     * Closes the screen on a long downward drag, and only when it is the first back stack entry.
     */
    private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            return topLevel;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!topLevel) {
                return false;
            }

            try {

                final View currentChild = listView.getChildAt(0);   // 先頭の情報
                // The list counts as at its top when it has no child or its first child is not
                // scrolled above the list's edge.
                boolean isTop = currentChild == null || currentChild.getTop() >= 0;
                if (isTop) {
                    // フリックやスクロールの方向を取得する
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    // 縦方向に100px超スクロールしたときだけ戻る
                    if (Math.abs(dx) <= Math.abs(dy) && Math.abs(dy) > 100) {
                        // スクロールが下方向
                        if (dy > 0) {
                            // Only phones close this way. Tablets close through the dim view and
                            // the close control instead.
                            if (!ScreenUtil.isTablet(getContext())) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().error(ScrollGestureListener.class.getSimpleName(), e);
            }
            // Reports the scroll as handled whether or not the screen was closed.
            return true;
        }
    }
}
