/*
 * Runs the lower scrolling list of the video screen. onViewCreated builds a fixed set of rows, and
 * later calls fill those rows as the presenter delivers OGP data, image data, content pages and
 * the recommend, access history and purchased history strips. Row 0 is the OGP row and row 1 the
 * package row. On phones, content rows start at position 2 and are followed by the page row, three
 * horizontal strips and the footer; tablets get only the OGP, package and footer rows. Each strip
 * pages through its own Pagination, whose isPageMoreExist flag is cleared before a fetch and set
 * again from the size of the reply. Button clicks go out through OnClickListener, taps on content
 * rows go to the host's ActivityBridge, and strip entries are opened through the injected
 * IActivityManager.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.Pagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

/**
 * 動画メイン画面の下部のフラグメント
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class BottomFragment extends MultiWindowFragment {

    /**
     * Host activity, cast from the Context in onAttach; it receives the Content of a tapped
     * content row.
     */
    private ActivityBridge bridge;

    /**
     * Receives the events that the adapter callback in onViewCreated forwards, each with this
     * fragment as the source.
     */
    public interface OnClickListener {
        void saveButtonClicked(@NonNull BottomFragment fragment, boolean onVideo);
        void openPurchasedHistoryPage(BottomFragment fragment);
        void openAccessHistoryPage(BottomFragment fragment);
        void openRecommendHistoryPage(BottomFragment fragment);
        void openOGP(BottomFragment fragment);
        /**
         * Called with the page index chosen on the page row.
         */
        void onContentPageClicked(final int page);
    }

    /**
     * Must be implemented by the activity hosting this fragment, or the cast in onAttach throws
     * ClassCastException.
     */
    public interface ActivityBridge {
        void onReceiveContent(@NonNull Content content);
        void onReceivePrivateContent(@NonNull Content content);
    }

    // PublicViewKit for DI.
    @Inject BottomPresenter presenter;

    // View Kit for DI.
    @Inject IActivityManager activityManager;

    /**
     * Set through setOnClickListener and may be null.
     */
    private OnClickListener clickListener;
    private BottomAdapter adapter;
    private ListView listView;

    /**
     * One Pagination per strip, each used only by its own load and append pair. A null list means
     * no reply has arrived yet, and the append methods use that to clear the five placeholder
     * entries on the first reply.
     */
    private Pagination<ImagePreviewData> recommendPagination = new Pagination<>();
    private Pagination<ImagePreviewData> accessPagination = new Pagination<>();
    private Pagination<Object> purchasedPagination = new Pagination<>();

    private View rootView;
    private String searchKeyword;
    private String searchCategory;
    /**
     * Starts at construction time, so a row tap within 500 ms of creating the fragment is also
     * ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Kept across recreation under the key "imageUID" by onSaveInstanceState and onViewCreated.
     */
    String imageUid = null;

    private ViewTreeObserver.OnGlobalLayoutListener layoutChangeListener = null;

    public static BottomFragment newInstance() {
        return new BottomFragment();
    }

    /**
     * Skipped on tablets, where there is no recommend strip, and while keyword is null.
     */
    private void loadRecommendList(String keyword, String category) {
        if (recommendPagination.isPageMoreExist && keyword != null && presenter != null &&
                !isTablet()) {
            // Clearing the flag before the request means repeated onLoadMore calls send no
            // duplicate fetch until appendRecommendList sets the flag from the reply.
            recommendPagination.isPageMoreExist = false;
            Logger.getInstance().debug(
                    "fetchRecommendList recommend list on page: " + recommendPagination.pageNum.toString());
            presenter.fetchRecommendList(keyword, category, recommendPagination.pageNum, recommendPagination.pageRow);
        }
    }

    /**
     * アクセス履歴を取得する
     */
    private void loadMoreAccessList() {
        // Same guard as the recommend list: the flag stays false until appendAccessList handles
        // the reply.
        if (accessPagination.isPageMoreExist && presenter != null) {
            accessPagination.isPageMoreExist = false;
            Logger.getInstance().debug(
                    "accessList on page: " + accessPagination.pageNum.toString());
            presenter.fetchAccessList(
                    accessPagination.pageNum, accessPagination.pageRow);
        }
    }

    /**
     * 購入済み履歴を取得する
     */
    private void loadMorePurchasedList() {
        // Same guard as the access list; appendPurchasedList or a fresh Pagination in
        // reloadPurchasedList sets the flag again.
        if (purchasedPagination.isPageMoreExist && presenter != null) {
            purchasedPagination.isPageMoreExist = false;
            Logger.getInstance().debug(
                    "purchasedList on page: " + purchasedPagination.pageNum.toString());
            presenter.fetchPurchasedList(
                    purchasedPagination.pageNum, purchasedPagination.pageRow);
        }
    }

    @Nullable
    private BottomItem.PageItem findPageItem() {
        // Scans from the end and returns the last row that has view type 3 and is a PageItem, or
        // null when there is none, as on tablets.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            if (adapter.getItemViewType(i) == 3) {
                final BottomItem item = adapter.getItem(i);
                if (item != null && item instanceof BottomItem.PageItem) {
                    return (BottomItem.PageItem) item;
                }
            }
        }

        return null;
    }

    boolean isTablet() {
        return ScreenUtil.isTablet(getContext());
    }

    void scrollToTop() {
        listView.setSelection(0);
    }

    /**
     * SaveButtonを表示する
     */
    void showSaveButton() {
        // Does nothing unless row 1 is the package row; setSaveButtonEnabled checks this again.
        final BottomItem videoPackageItem = adapter.getItem(1);
        if (videoPackageItem == null) {
            return;
        }

        if (!(videoPackageItem instanceof BottomItem.VideoPackageItem)) {
            return;
        }

        setSaveButtonEnabled(true);

    }

    @Nullable
    Bitmap getThumbnailBitmap() {
        // The adapter exists only after onViewCreated, so earlier calls get null.
        if (adapter == null) {
            return null;
        }

        final BottomItem item = adapter.getItem(1);
        if (item == null) {
            return null;
        }

        if (!(item instanceof BottomItem.VideoPackageItem)) {
            return null;
        }

        return ((BottomItem.VideoPackageItem) item).getThumbnailBitmap();
    }

    void updatePageIndex(final int page) {
        // Does nothing when there is no page row, so it is safe on tablets.
        final BottomItem.PageItem pageItem = findPageItem();
        if (pageItem != null) {
            pageItem.setCurrentPage(page);
            adapter.notifyDataSetChanged();
        }
    }

    void updatePageRange(final int count, final int pageRow) {
        final BottomItem.PageItem pageItem = findPageItem();
        if (pageItem != null) {
            // More pages exist only when the total exceeds one page. For example, 45 items with 20
            // per page gives true, and 20 items with 20 per page gives false.
            pageItem.setHasMorePages(count > pageRow);
            pageItem.setTotalCount(count);
            pageItem.setPageRow(pageRow);

            adapter.notifyDataSetChanged();
        }
    }

    void showContentList(int pageIndex, @NonNull List<Content> contentList) {
        // Tablets have no content rows, so the call is ignored there.
        if (isTablet()) {
            return;
        }

        int index;

        // 全コンテンツを消す
        for (index = adapter.getCount() - 1; index >= 0;  index--) {
            if (adapter.getItemViewType(index) == 2) {
                break;
            }
        }

        if (index > 1) {
            // Removes index - 1 rows, always at position 2, because each removal shifts the next
            // row into that slot. If the last type-2 row is at index 6, the five rows at 2 through
            // 6 are removed.
            for (int i = 2; i <= index; ++i) {
                final BottomItem item = adapter.getItem(2);
                adapter.remove(item);
            }
        }

        BottomItem placeholder = null;

        // Looks for an existing placeholder row, scanning from the end.
        for (index = adapter.getCount() - 1; index >= 0; --index) {
            final BottomItem item = adapter.getItem(index);
            if (item == null || !(item instanceof BottomItem.PlaceholderItem)) {
                continue;
            }

            placeholder = item;
            break;
        }

        if (contentList.size() == 0) {
            // An empty first page shows a single placeholder row at position 2. An empty later
            // page adds nothing, and a non-empty page drops any placeholder.
            if (pageIndex == 0 && placeholder == null) {
                adapter.insert(
                        new BottomItem.PlaceholderItem(),
                        2);
            }
        } else {
            if (placeholder != null) {
                adapter.remove(placeholder);
            }
        }

        // コンテンツはOGPとパッケージの後ろ(位置2)から挿入する
        index = 1;
        // index starts at 1 and is pre-incremented, so the first content goes to position 2, the
        // next to 3, and so on; three items fill positions 2, 3 and 4 in list order.
        for (Content content : contentList) {
            adapter.insert(
                    new BottomItem.ContentItem(content, pageIndex),
                    ++index);
        }

        // Scrolls the whole list back to its first row after a page change.
        listView.smoothScrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    void addLayoutChangeListener(View.OnLayoutChangeListener listener) {
        rootView.addOnLayoutChangeListener(listener);
    }

    void setRecommendKeys(String keyword, String category) {
        // Parsed as (same non-null keyword) or tablet. A repeated keyword therefore reloads
        // nothing, and the first call, while searchKeyword is still null, always goes on.
        if (searchKeyword != null && searchKeyword.equals(keyword) || isTablet()) {
            return;
        }

        searchKeyword = keyword;
        searchCategory = category;

        // The access and purchased strips get their first fetch here as well, so all three strips
        // start once the first keyword arrives.
        loadRecommendList(keyword, category);

        loadMoreAccessList();
        loadMorePurchasedList();
    }

    void appendAccessList(@NonNull List<ImagePreviewData> list) {
        // Walks every row, but only the AccessHistoryItem row matches.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            BottomItem item = adapter.getItem(i);
            if (item == null) {
                continue;
            }

            if (item instanceof BottomItem.AccessHistoryItem) {
                // On the first reply the five null placeholders are cleared and the accumulated
                // list is created. An empty first reply still refreshes the outer list so the
                // cleared strip is redrawn.
                if (accessPagination.list == null) {
                    ((BottomItem.AccessHistoryItem) item).getAdapter().clear();
                    accessPagination.list = new ArrayList<>();
                    if (list.size() == 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                accessPagination.list.addAll(list);
                ((BottomItem.AccessHistoryItem) item).getAdapter().addAll(list);
                ((BottomItem.AccessHistoryItem) item).getAdapter().notifyDataSetChanged();
                accessPagination.incrementPage();
                // An empty page ends paging for this strip; any non-empty page allows another
                // onLoadMore fetch.
                accessPagination.isPageMoreExist = list.size() > 0;
            }
        }
    }

    void updateContent(@NonNull Content content) {
        if (adapter == null) {
            return;
        }

        // Replaces the last content row, scanning from the end, whose content has the same uid.
        // Rows with null content are skipped.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            BottomItem item = adapter.getItem(i);
            if (item instanceof BottomItem.ContentItem) {
                BottomItem.ContentItem contentItem = (BottomItem.ContentItem) item;
                if (contentItem.getContent() == null) {
                    continue;
                }

                if (contentItem.getContent().getUid().equals(content.getUid())) {
                    adapter.remove(item);
                    // A new ContentItem goes in at the same index with the old row's page index,
                    // so the row keeps its place and page.
                    adapter.insert(new BottomItem.ContentItem(content, contentItem.getPageIndex()), i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    void showImageData(ImageData imageData) {
        // The uid is stored first so that onSaveInstanceState can keep it even when row 1 is not
        // the package row.
        imageUid = imageData.getUid();

        final BottomItem item = adapter.getItem(1);
        if (item != null && item instanceof BottomItem.VideoPackageItem) {
            final BottomItem.VideoPackageItem videoPackageItem = (BottomItem.VideoPackageItem) item;
            videoPackageItem.setImageData(imageData);

            adapter.notifyDataSetChanged();
        }

        int contentCount = imageData != null ? imageData.getContentCount() : 0;
        // With no image data, the page row gets a count of 0 and a page size of 20, which gives no
        // further pages.
        int contentPageRow = imageData != null ? imageData.getContentPageRow() : 20;
        updatePageRange(contentCount, contentPageRow);

    }

    void showOgp(OGPData ogpData) {
        // Only the last OgpItem found from the end is updated. The data may be null, as setOgpData
        // allows.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            final BottomItem item = adapter.getItem(i);
            if (item == null) {
                continue;
            }

            if (item instanceof BottomItem.OgpItem) {
                final BottomItem.OgpItem ogpItem = (BottomItem.OgpItem) item;
                ogpItem.setOgpData(ogpData);

                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    void setSaveButtonEnabled(boolean enabled) {
        // Row 1 is the package row from onViewCreated; any other row type is left alone.
        final BottomItem videoPackageItem = adapter.getItem(1);
        if (videoPackageItem == null) {
            return;
        }

        if (!(videoPackageItem instanceof BottomItem.VideoPackageItem)) {
            return;
        }

        ((BottomItem.VideoPackageItem) videoPackageItem).setSaveButtonEnabled(enabled);

        // リストの更新
        adapter.notifyDataSetChanged();
    }

    @NonNull
    Rect getPackageImageRect() {
        if (adapter != null) {
            final BottomItem videoPackageItem = adapter.getItem(1);
            if (videoPackageItem != null && videoPackageItem instanceof BottomItem.VideoPackageItem) {
                // getChildAt counts only the visible rows, so child 1 is the package row only
                // while position 0 is the first visible row.
                View childView = listView.getChildAt(1);
                if (childView != null) {
                    final View imageView = childView.findViewById(R.id.brilatro___video_package_image);
                    if (imageView != null) {
                        int imageLocation[] = new int[2];
                        imageView.getLocationOnScreen(imageLocation);

                        return new Rect(
                                imageLocation[0],
                                imageLocation[1],
                                imageLocation[0] + imageView.getWidth(),
                                imageLocation[1] + imageView.getHeight());
                    }
                }
            }
        }

        // If no image view is found, it returns an estimated box inset by space_medium from the
        // list's top-left corner, 40dp wide and 56dp tall.
        int listLocation[] = new int[2];
        listView.getLocationOnScreen(listLocation);
        return new Rect(
                listLocation[0] + getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                listLocation[1] + getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                listLocation[0] + getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium) + (int) ScreenUtil.convertDp2Px(40f, getContext()),
                listLocation[1] + getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium) + (int) ScreenUtil.convertDp2Px(56f, getContext()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs only when there is no presenter. onDetach clears the presenter, so every
        // new attach injects again.
        if (presenter == null) {
            PublicBrilatroComponent brilatroComponent = PublicBrilatroComponent.extractPublic(context);
            if (brilatroComponent == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                // Without the component the method returns before attach, so the presenter stays
                // null and no bridge is set.
                return;
            }
            brilatroComponent.getAppComponent().inject(this);
        }

        // The presenter is attached to this fragment and then resumed on every attach.
        presenter.attach(this);
        presenter.resume();

        this.bridge = (ActivityBridge) context;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.brilatro___fragment_video_bottom, container, false);
    }

    @Override
    public void onDetach() {
        // The presenter is detached and then dropped, so the next onAttach injects a new one.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;

        if (layoutChangeListener != null && rootView != null &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        super.onDetach();
    }

    @Override
    public void onHidden() {
        // Pauses the presenter while the fragment is hidden; onVisible resumes it. Both assume a
        // presenter was injected.
        presenter.pause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written while no image has been shown yet.
        if (imageUid != null) {
            outState.putString("imageUID", imageUid);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the uid saved by onSaveInstanceState when the view is recreated.
            imageUid = savedInstanceState.getString("imageUID");
        }

        rootView = view;

        listView = view.findViewById(R.id.brilatro___bottom_list);

        List<BottomItem> bottomList = new ArrayList<>();

        // OGP
        bottomList.add(new BottomItem.OgpItem());

        // パッケージ
        bottomList.add(new BottomItem.VideoPackageItem());

        // This row order fixes the positions used elsewhere: OGP at 0, package at 1, content from
        // 2, and the footer last.
        if (!isTablet()) {

            // コンテンツ一覧
            for (int i = 1; i <= 5; ++i) {
                // Five rows with null content and page index 0 act as a loading layout. The tap
                // handler ignores them because their content is null.
                bottomList.add(new BottomItem.ContentItem(null, 0));
            }

            // ページ
            bottomList.add(new BottomItem.PageItem(false));


            // 他の人が買った
            final BottomItem.RecommendItem recommendItem = new BottomItem.RecommendItem(getContext());
            // Five null entries per strip serve as placeholders until the first reply, which its
            // append method clears.
            for (int i = 0; i < 5; ++i) {
                recommendItem.getAdapter().add(null);
            }


            bottomList.add(recommendItem);

            // あなたのアクセス履歴
            final BottomItem.RecommendItem accessHistoryItem = new BottomItem.AccessHistoryItem(getContext());
            for (int i = 0; i < 5; ++i) {
                accessHistoryItem.getAdapter().add(null);
            }


            bottomList.add(accessHistoryItem);

            // あなたの購入履歴
            final BottomItem.RecommendItem purchasedHistoryItem = new BottomItem.PurchasedHistoryItem(getContext());
            for (int i = 0; i < 5; ++i) {
                purchasedHistoryItem.getAdapter().add(null);
            }


            bottomList.add(purchasedHistoryItem);
        }

        // フッター
        bottomList.add(new BottomItem.FooterItem());

        adapter = new BottomAdapter(getContext(), bottomList);

        adapter.setCallback(new BottomAdapter.BottomAdapterCallback() {

            @Override
            public void onSaveButtonClicked(boolean onVideo) {
                // Reports a save button press on the package row to the click listener.
                clickListener.saveButtonClicked(BottomFragment.this, onVideo);
            }

            @Override
            public void onFooterClicked(BottomItem item) {
                if (item == null || BottomFragment.this.clickListener == null) {
                    return;
                }

                // The two history types are tested before RecommendItem because they are also
                // RecommendItems; with the order reversed, every strip would open the recommend
                // page.
                if (item instanceof BottomItem.PurchasedHistoryItem) {
                    clickListener.openPurchasedHistoryPage(BottomFragment.this);

                } else if (item instanceof BottomItem.AccessHistoryItem) {
                    clickListener.openAccessHistoryPage(BottomFragment.this);

                } else if (item instanceof BottomItem.RecommendItem) {
                    clickListener.openRecommendHistoryPage(BottomFragment.this);

                }
            }

            @Override
            public void onLoadMore(BottomItem item) {
                if (item == null) {
                    return;
                }

                // Same order as in onFooterClicked, so each strip loads its own next page.
                if (item instanceof BottomItem.PurchasedHistoryItem) {
                    loadMorePurchasedList();

                } else if (item instanceof BottomItem.AccessHistoryItem) {
                    loadMoreAccessList();

                } else if (item instanceof BottomItem.RecommendItem) {
                    // Uses the keyword and category stored by setRecommendKeys, so nothing loads
                    // before the first key arrives.
                    loadRecommendList(searchKeyword, searchCategory);
                }
            }

            @Override
            public void onContentClicked(Object object) {
                if (object == null || activityManager == null) {
                    return;
                }

                // A preview is opened by its uid alone. A payment history entry also passes its
                // content uid. Any other object is ignored.
                if (object instanceof ImagePreviewData) {
                    ImagePreviewData preview = (ImagePreviewData) object;
                    activityManager.openContents(
                            getContext(),
                            preview.getUid(),
                            null,
                            true
                    );

                } else if (object instanceof PaymentHistoryData) {
                    PaymentHistoryData payment = (PaymentHistoryData) object;
                    activityManager.openContents(
                            getContext(),
                            payment.getEncodedImageUID(),
                            payment.getContentUID(),
                            true
                    );

                }
            }

            @Override
            public void onPageSelected(int pageIndex) {
                if (clickListener != null) {
                    clickListener.onContentPageClicked(pageIndex);
                }
            }

            @Override
            public void onOgpClicked(BottomItem item) {
                // Reports a tap on the OGP row to the click listener.
                clickListener.openOGP(BottomFragment.this);
            }
        });

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The time is updated even for ignored taps, so fast repeated tapping stays
                // blocked. With a last tap at 700 ms and a new one at 1000 ms, 300 < 500, so the
                // tap is dropped and 1000 becomes the new reference.
                long lastClick = lastClickTime;
                lastClickTime = System.currentTimeMillis();
                if (lastClickTime - lastClick < 500) { //0.5秒以内の連打は無視する
                    return;
                }

                // Only content rows respond; taps on other rows do nothing here.
                if (adapter.getItem(position) instanceof BottomItem.ContentItem) {
                    BottomItem.ContentItem contentItem = ((BottomItem.ContentItem) adapter.getItem(position));
                    if (contentItem == null) {
                        return;
                    }
                    Content content = contentItem.getContent();
                    if (content == null) {
                        return;
                    }

                    // オンラインで0ではなくて購入してないコンテンツ
                    if (!content.getDistributionStatus() && !content.isPlayable()) {
                        bridge.onReceivePrivateContent(content);

                    } else {
                        // Every other combination, including distributed or playable content, goes
                        // to onReceiveContent.
                        bridge.onReceiveContent(content);

                    }
                }
            }
        });
    }

    @Override
    public void onVisible() {
        presenter.resume();
    }

    void removeLayoutChangeListener(View.OnLayoutChangeListener listener) {
        rootView.removeOnLayoutChangeListener(listener);
    }

    void appendPurchasedList(@NonNull List<? extends Object> list) {
        // Mirrors appendAccessList for the purchased strip, which accepts any element type.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            BottomItem item = adapter.getItem(i);
            if (item == null) {
                continue;
            }

            if (item instanceof BottomItem.PurchasedHistoryItem) {
                if (purchasedPagination.list == null) {
                    // 初回はプレースホルダーをクリア
                    ((BottomItem.PurchasedHistoryItem) item).getAdapter().clear();

                    if (purchasedPagination.list == null) {
                        purchasedPagination.list = new ArrayList<>();
                        if (list.size() == 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                purchasedPagination.list.addAll(list);
                ((BottomItem.PurchasedHistoryItem) item).getAdapter().addAll(list);
                ((BottomItem.PurchasedHistoryItem) item).getAdapter().notifyDataSetChanged();
                purchasedPagination.incrementPage(); // next page.
                // An empty page ends paging for this strip until reloadPurchasedList sets up a new
                // Pagination.
                purchasedPagination.isPageMoreExist = (list.size() > 0);
            }
        }
    }

    public void reloadPurchasedList() {
        // Resets the presenter's purchased state, then starts a fresh Pagination with a null list,
        // so the next reply is handled as a first reply.
        if (presenter != null) {
            presenter.resetPurchasedList();
        }
        purchasedPagination = new Pagination<>();
        // Clears the strip without adding placeholders; it stays empty until the reply arrives.
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            BottomItem item = adapter.getItem(i);
            if (item != null && item instanceof BottomItem.PurchasedHistoryItem) {
                ((BottomItem.PurchasedHistoryItem) item).getAdapter().clear();
                adapter.notifyDataSetChanged();
            }
        }
        loadMorePurchasedList();
    }

    public void setOnClickListener(@Nullable BottomFragment.OnClickListener listener) {
        this.clickListener = listener;
    }

    void refreshContent(@NonNull Content modifiedContent) {
        // Lets the adapter apply the modified content itself and then redraws the list.
        adapter.updateContent(modifiedContent);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    Rect getSaveButtonRect() {
        // Uses the same visible-child lookup as getPackageImageRect, so it is exact only while the
        // package row is the second visible child.
        if (adapter != null) {
            final BottomItem videoPackageItem = adapter.getItem(1);
            if (videoPackageItem != null && videoPackageItem instanceof BottomItem.VideoPackageItem) {

                // VideoPackageItemだけ
                final View childView = listView.getChildAt(1);
                if (childView != null) {
                    final View button = childView.findViewById(R.id.brilatro___video_save_button);
                    if (button != null) {
                        int location[] = new int[2];
                        button.getLocationOnScreen(location);

                        return new Rect(
                                location[0],
                                location[1],
                                location[0] + button.getWidth(),
                                location[1] + button.getHeight());
                    }
                }

            }
        }

        // The estimate is aligned to the list's right edge: right = list right - space_medium,
        // left = right - the save button width, top = list top + space_medium + 6dp, bottom = list
        // top + the button height + 56dp.
        int listLocation[] = new int[2];
        listView.getLocationOnScreen(listLocation);
        return new Rect(
                listLocation[0] + listView.getWidth() - getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium) - getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_main_save_button_width),
                listLocation[1] + getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium) + (int) ScreenUtil.convertDp2Px(6f, getContext()),
                listLocation[0] + listView.getWidth() - getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                listLocation[1] + getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_main_save_button_height) + (int) ScreenUtil.convertDp2Px(56f, getContext()));

    }

    void appendRecommendList(@NonNull List<ImagePreviewData> list) {
        for (int i = adapter.getCount() - 1; i >= 0; --i) {
            BottomItem item = adapter.getItem(i);

            if (item == null) {
                continue;
            }

            // The subtype checks keep the recommend reply out of the two history strips, which are
            // also RecommendItems.
            if (item instanceof BottomItem.RecommendItem
                    && !(item instanceof BottomItem.AccessHistoryItem)
                    && !(item instanceof BottomItem.PurchasedHistoryItem)) {
                if (recommendPagination.list == null) {
                    // 初回はプレースホルダーをクリア
                    ((BottomItem.RecommendItem) item).getAdapter().clear();

                    if (recommendPagination.list == null) {
                        recommendPagination.list = new ArrayList<>();
                        if (list.size() == 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                recommendPagination.list.addAll(list);
                ((BottomItem.RecommendItem) item).getAdapter().addAll(list);
                ((BottomItem.RecommendItem) item).getAdapter().notifyDataSetChanged();
                recommendPagination.incrementPage(); // next page.
                recommendPagination.isPageMoreExist = (list.size() > 0);
            }
        }
    }

    boolean isScrolledToTop() {
        // Counts as at the top when the first row is position 0 and either no rows are laid out or
        // the first row is at most 5dp above the list top. If 5dp converts to 10px, a top of -8
        // counts as at the top and -12 does not.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildAt(0) == null
                || listView.getChildAt(0).getTop() >= -ScreenUtil.convertDp2Px(5f, getContext()));
    }

    void setOgpData(@Nullable OGPData ogpData) {
        // Alias for showOgp.
        showOgp(ogpData);
    }

    void setCurrentContent(@NonNull Content content) {
        // Alias for updateContent, which replaces the matching content row.
        updateContent(content);
    }

    void setImageData(@NonNull ImageData imageData) {
        // Alias for showImageData, which also updates the page row's range.
        showImageData(imageData);
    }

    /**
     * A saved image needs no save button.
     */
    void setSaved(boolean saved) {
        setSaveButtonEnabled(!saved);
    }

    void startSavedAnimation() {
        // Calls setSaved(true), which disables the package row's save button.
        setSaved(true);
    }

    @Nullable
    Bitmap getPackageImageBitmap() {
        // Alias for getThumbnailBitmap; it returns null when row 1 is not the package row.
        return getThumbnailBitmap();
    }

    void addSaveButtonLayoutChangeListener(View.OnLayoutChangeListener listener) {
        // Listens for layout changes on the whole root view, not only on the save button.
        addLayoutChangeListener(listener);
    }

    void removeSaveButtonLayoutChangeListener(View.OnLayoutChangeListener listener) {
        removeLayoutChangeListener(listener);
    }

    void setCurrentPageNum(int page) {
        // Alias for updatePageIndex.
        updatePageIndex(page);
    }

    void setContentPageInfo(int count, int pageRow) {
        // Alias for updatePageRange.
        updatePageRange(count, pageRow);
    }

    /**
     * Recommendations follow the encoded image, within its company.
     */
    void setEncodedImage(@Nullable String companyUID, @Nullable String encodedImageUID) {
        // The encoded image uid becomes the recommend keyword and the company uid becomes the
        // category, so changing only the company does not reload when the image is unchanged.
        setRecommendKeys(encodedImageUID, companyUID);
    }
}
