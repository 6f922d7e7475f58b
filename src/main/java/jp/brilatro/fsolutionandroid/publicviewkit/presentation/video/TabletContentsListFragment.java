/*
 * Shows four paged lists (episodes, recommendations, watched and purchased) as the pages of a
 * ViewPager whose pages are ListViews already in the fragment layout, with a row of menu buttons
 * kept in step through setListType. One scroll listener serves all four lists: reaching the bottom
 * asks for the next page, and reaching the top of the episode list asks for an earlier one.
 * Episode pages are requested from the host activity through ActivityBridge and are spliced in by
 * page number in addEpisodes. The other three lists are requested from the injected presenter and
 * grow through the append methods. Each load clears its more-pages flag before requesting, which
 * blocks repeat requests from further scroll callbacks until new results set it again.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomItem.ContentItem;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomItem.PlaceholderItem;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.DoublePagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.Pagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.holder.PackageItemHolder;

/**
 * Also acts as the click and scroll listener for all four ListViews; the handlers tell the lists
 * apart by comparing the incoming view with the stored list fields.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TabletContentsListFragment extends MultiWindowFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @Inject
    ContentsListPresenter presenter;
    /**
     * Host activity cast in onAttach, so the host must implement ActivityBridge.
     */
    private ActivityBridge bridge;
    @Inject
    IActivityManager activityManager;

    private View episodeMenuBorder;
    private View recommendMenuBorder;
    private View watchedMenuBorder;
    private View purchasedMenuBorder;
    private Button episodeMenuButton;
    private Button recommendMenuButton;
    private Button watchedMenuButton;
    private Button purchasedMenuButton;
    private ViewPager viewPager;

    private ListView episodeListView;
    private BottomAdapter episodeAdapter;
    private ListView recommendListView;
    private PackageAdapter recommendAdapter;
    private ListView watchedListView;
    private PackageAdapter watchedAdapter;
    private ListView purchasedListView;
    private PackageAdapter purchasedAdapter;

    private View rootView;
    /**
     * Item count at which each list last fired an end-of-list load; another load fires only when
     * the count at the bottom differs, so repeated onScroll calls at the same bottom do not
     * re-request.
     */
    private int episodeListEndIndex;
    private int recommendListEndIndex;
    private int watchedListEndIndex;
    private int purchasedListEndIndex;

    /**
     * Uid of the selected image; saved under "imageUID" in onSaveInstanceState and restored in
     * onViewCreated.
     */
    String selectedImageUid = null;

    private DoublePagination<BottomItem> episodePagination = new DoublePagination<>();
    private Pagination<ImagePreviewData> recommendPagination = new Pagination<>();
    private Pagination<ImagePreviewData> watchedPagination = new Pagination<>();
    private Pagination<ImagePreviewData> purchasedPagination = new Pagination<>();
    /**
     * True until the first episode page has been added; while true, addEpisodes discards the
     * skeleton rows and scroll-driven episode loads are blocked.
     */
    private boolean isFirstLoad = true;
    private String seriesId;
    private String seriesSubId;
    private ListType listType;
    /**
     * Starts at construction time, so the 500 ms click guard also drops clicks made within half a
     * second of the fragment being created.
     */
    private long lastClickTime = System.currentTimeMillis();
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

    /**
     * Set by the first scroll-state change on the episode list; until then sitting at row 0 after
     * the first layout does not request earlier pages.
     */
    private boolean isEpisodeListScrolled = false;

    /**
     * Dims every menu button to half opacity and hides every border; setListType then highlights
     * the one selected tab.
     */
    private void resetMenuState() {
        this.episodeMenuBorder.setVisibility(View.GONE);
        this.recommendMenuBorder.setVisibility(View.GONE);
        this.watchedMenuBorder.setVisibility(View.GONE);
        this.purchasedMenuBorder.setVisibility(View.GONE);

        this.episodeMenuButton.setAlpha(0.5f);
        this.recommendMenuButton.setAlpha(0.5f);
        this.watchedMenuButton.setAlpha(0.5f);
        this.purchasedMenuButton.setAlpha(0.5f);
    }

    private void loadWatchedPage() {
        if (watchedPagination.isPageMoreExist && presenter != null) {
            // Cleared before the request so further scroll callbacks skip it; appendWatched sets
            // it again from whether the returned page was empty.
            watchedPagination.isPageMoreExist = false;
            Logger.getInstance().debug("accessList on page: " + watchedPagination.pageNum.toString());
            presenter.fetchWatchedList(watchedPagination.pageNum, watchedPagination.pageRow);
        }
    }

    private void loadEpisodePage(String id, String subId) {
        // isFirstLoad blocks scroll-driven requests while only skeleton rows show; the page is
        // asked of the host through the bridge, though the presenter must still be present.
        if (episodePagination.isPageMoreExist && id != null && presenter != null && !isFirstLoad) {
            episodePagination.isPageMoreExist = false;
            this.bridge.onFetchEpisodesList(episodePagination.pageNum.intValue());
        }
    }

    public static TabletContentsListFragment newInstance() {
        return new TabletContentsListFragment();
    }

    private void loadPurchasedPage() {
        if (purchasedPagination.isPageMoreExist && presenter != null) {
            purchasedPagination.isPageMoreExist = false;
            Logger.getInstance().debug("purchasedList on page: " + purchasedPagination.pageNum.toString());
            presenter.fetchPurchasedList(purchasedPagination.pageNum, purchasedPagination.pageRow);
        }
    }

    private void loadEpisodeBeforePage(String id, String subId) {
        if (episodePagination.isBeforePageMoreExist && id != null && presenter != null && !isFirstLoad) {
            // Earlier episode pages use their own flag and the beforePage counter, so backward and
            // forward loading do not block each other.
            episodePagination.isBeforePageMoreExist = false;
            this.bridge.onFetchEpisodesList(episodePagination.beforePage.intValue());
        }
    }

    private void loadRecommendPage(String seriesId, String subId) {
        // Needs a series id, so nothing is requested until setSeries or setEncodedImage has
        // supplied one.
        if (recommendPagination.isPageMoreExist && seriesId != null && presenter != null) {
            recommendPagination.isPageMoreExist = false;
            Logger.getInstance().debug("fetchRecommendList recommend list on page: " + recommendPagination.pageNum.toString());
            presenter.fetchRecommendList(seriesId, subId, recommendPagination.pageNum, recommendPagination.pageRow);
        }
    }

    void addEpisodes(int nextPageNum, @NonNull List<Content> episodes) {
        // The first page replaces the five skeleton rows seeded in onViewCreated.
        if (isFirstLoad) {
            this.episodePagination.list.clear();
            episodeAdapter.notifyDataSetChanged();
        }

        PlaceholderItem placeholderItem = null;
        // Scan from the end for a PlaceholderItem left by an earlier empty result.
        int count = episodeAdapter.getCount();
        for (int i = count - 1; i >= 0; i--) {
            BottomItem item = episodeAdapter.getItem(i);
            if (item != null) {
                if (item instanceof PlaceholderItem) {
                    placeholderItem = (PlaceholderItem) item;
                    break;
                }
            }
        }

        // An empty page 0 with no placeholder puts one placeholder at the top; any non-empty page
        // removes an existing placeholder.
        if (episodes.size() == 0) {
            if (nextPageNum == 0 && placeholderItem == null) {
                episodeAdapter.insert(new PlaceholderItem(), 0);
            }
        } else if (placeholderItem != null) {
            episodeAdapter.remove(placeholderItem);
        }

        // A page at or below beforePage is an earlier page being prepended: with beforePage at 2,
        // a page 2 result goes to the top while a page 4 result is treated as a forward page.
        boolean isBeforeLoad = !isFirstLoad && (this.episodePagination.beforePage.intValue() >= nextPageNum);
        int insertIndex = 0;
        if (!isBeforeLoad) {
            // Forward pages go right after the last row of the previous page. For nextPageNum 4
            // the loop finds the last ContentItem of page 3, say at index 9, and inserts from
            // index 10. If none is found, as on the first load, insertion starts at 0.
            int pageNum = Math.max(nextPageNum - 1, 0);
            for (int i = episodeAdapter.getCount() - 1; i >= 0; i--) {
                BottomItem item = episodeAdapter.getItem(i);
                if (item == null) {
                    continue;
                }
                if (!(item instanceof ContentItem)) {
                    continue;
                }
                ContentItem contentItem = (ContentItem) item;
                if (contentItem.getPage() == pageNum) {
                    insertIndex = i + 1;
                    break;
                }
            }
        }
        // Keeps the index within the list, since List.add throws IndexOutOfBoundsException for an
        // index past the end.
        if (insertIndex > this.episodePagination.list.size()) {
            insertIndex = this.episodePagination.list.size();
        }

        // Adding at a rising index keeps the page's own order.
        for (Content episode : episodes) {
            ContentItem item = new ContentItem(episode, nextPageNum);
            episodePagination.list.add(insertIndex, item);
            insertIndex++;
        }
        // The first load sets both ends of the loaded window from this page number. An earlier
        // page only moves beforePage. A forward page only moves pageNum and records whether more
        // may follow, so an empty page ends forward loading.
        if (isFirstLoad) {
            this.episodePagination.beforePage = BigInteger.valueOf(nextPageNum);
            this.episodePagination.decrementBeforePage();
            this.episodePagination.validate();
            this.episodePagination.isPageMoreExist = episodes.size() > 0;
            this.episodePagination.pageNum = BigInteger.valueOf(nextPageNum);
            this.episodePagination.incrementPage();
            isFirstLoad = false;
        } else if (isBeforeLoad) {
            this.episodePagination.beforePage = BigInteger.valueOf(nextPageNum);
            this.episodePagination.decrementBeforePage();
            this.episodePagination.validate();
        } else {
            this.episodePagination.isPageMoreExist = episodes.size() > 0;
            this.episodePagination.pageNum = BigInteger.valueOf(nextPageNum);
            this.episodePagination.incrementPage();
        }
        episodeAdapter.notifyDataSetChanged();
    }

    /**
     * 無限ページング ListView のスクロールにフックしてページ取得を行う。
     *
     * @param listView List View
     */
    void onListReachEnd(AbsListView listView, int index) {
        // index is the item count at the bottom, so each list requests once per length: a 20-row
        // list asks once at 20 and again only after its count changes.
        if (listView == episodeListView && episodeListEndIndex != index) {
            // 次のページを取得
            Logger.getInstance().debug("reach to episode list end.");
            this.episodeListEndIndex = index;
            loadEpisodePage(this.seriesId, this.seriesSubId);
        } else if (listView == recommendListView && recommendListEndIndex != index) {
            // 次のページを取得
            Logger.getInstance().debug("reach to recommend list end.");
            this.recommendListEndIndex = index;
            loadRecommendPage(this.seriesId, this.seriesSubId);
        } else if (listView == watchedListView && watchedListEndIndex != index) {
            // 次のページを取得
            Logger.getInstance().debug("reach to watched list end.");
            this.watchedListEndIndex = index;
            loadWatchedPage();
        } else if (listView == purchasedListView && purchasedListEndIndex != index) {
            // 次のページを取得
            Logger.getInstance().debug("reach to purchased list end.");
            this.purchasedListEndIndex = index;
            loadPurchasedPage();
        }
    }

    void onEpisodeListReachStart(AbsListView listView) {
        // A negative beforePage means no earlier page is left to fetch.
        if (
                listView == episodeListView
                        && episodePagination.beforePage.compareTo(BigInteger.ZERO) >= 0
        ) {
            Logger.getInstance().debug("reach to episode list start.");
            loadEpisodeBeforePage(this.seriesId, this.seriesSubId);
        }
    }

    void setSeries(String seriesId, String seriesSubId) {
        // The same series id again returns without reloading. A null id always proceeds, and then
        // only the watched and purchased lists are requested, because loadRecommendPage needs an
        // id.
        if (this.seriesId != null && this.seriesId.equals(seriesId)) {
            return;
        }
        this.seriesId = seriesId;
        this.seriesSubId = seriesSubId;
        loadRecommendPage(seriesId, seriesSubId);
        loadWatchedPage();
        loadPurchasedPage();
    }

    void appendWatched(@NonNull List<ImagePreviewData> packageList) {
        // Adds to the list the adapter holds, steps the page forward, and stops further loads once
        // a page comes back empty.
        watchedPagination.list.addAll(packageList);
        watchedPagination.incrementPage();
        watchedPagination.isPageMoreExist = packageList.size() > 0;
        watchedAdapter.notifyDataSetChanged();
    }

    void setListType(ListType listType) {
        this.listType = listType;
        resetMenuState();
        switch (this.listType) {
            case EPISODE_LIST:
                this.episodeMenuButton.setAlpha(1.0f);
                this.episodeMenuBorder.setVisibility(View.VISIBLE);
                // Changing the page makes the pager call back into setListType through
                // onPageSelected; this guard lets that second call find the pager already there,
                // so the two do not loop.
                if (this.viewPager.getCurrentItem() != 0) {
                    this.viewPager.setCurrentItem(0);
                }
                break;
            case RECOMMEND_LIST:
                this.recommendMenuButton.setAlpha(1.0f);
                this.recommendMenuBorder.setVisibility(View.VISIBLE);
                if (this.viewPager.getCurrentItem() != 1) {
                    this.viewPager.setCurrentItem(1);
                }
                break;
            case WATCHED_LIST:
                this.watchedMenuButton.setAlpha(1.0f);
                this.watchedMenuBorder.setVisibility(View.VISIBLE);
                if (this.viewPager.getCurrentItem() != 2) {
                    this.viewPager.setCurrentItem(2);
                }
                break;
            case PURCHASED_LIST:
                this.purchasedMenuButton.setAlpha(1.0f);
                this.purchasedMenuBorder.setVisibility(View.VISIBLE);
                if (this.viewPager.getCurrentItem() != 3) {
                    this.viewPager.setCurrentItem(3);
                }
                break;
            default:
                break;
        }
    }

    void updateContent(@NonNull Content content) {
        this.episodeAdapter.updateContent(content);
        this.episodeAdapter.notifyDataSetChanged();
    }

    void setImageData(ImageData imageData) {
        // A null image leaves the selection and the episode page size unchanged but still redraws
        // the episode list.
        if (imageData != null) {
            selectedImageUid = imageData.getUid();
            // The episode page size is taken from the image's content page row count.
            this.episodePagination.pageRow = BigInteger.valueOf(imageData.getContentPageRow());
        }
        this.episodeAdapter.notifyDataSetChanged();
    }

    void appendPurchased(@NonNull List<ImagePreviewData> packageList){
        // Same bookkeeping as appendWatched, for the purchased list.
        this.purchasedPagination.list.addAll(packageList);
        this.purchasedPagination.incrementPage();
        this.purchasedPagination.isPageMoreExist = packageList.size() > 0;
        this.purchasedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onDetach nulls the presenter, so a re-attached fragment is injected again here.
        if (presenter == null) {
            PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(context);
            // Returning here skips attach and leaves presenter and bridge unset, so every load
            // guard that checks presenter does nothing.
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                return;
            }
            component.getAppComponent().inject(this);
        }
        presenter.attach(this);
        presenter.resume();
        // Throws ClassCastException unless the host context implements ActivityBridge.
        bridge = (ActivityBridge) context;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_tablet_contents_list, container, false);
    }

    @Override
    public void onDetach() {
        if (this.presenter != null) {
            this.presenter.detach();
        }
        // With the presenter gone, every load method becomes a no-op after detach.
        this.presenter = null;
        if (this.globalLayoutListener != null && this.rootView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
                this.globalLayoutListener = null;
            }
        }
        super.onDetach();
    }

    /**
     * Pauses the presenter while hidden; onVisible resumes it.
     */
    @Override
    public void onHidden() {
        this.presenter.pause();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The stored time is updated even for dropped clicks, so a click is accepted only 500 ms
        // after the previous click of any kind: taps at 0, 300 and 900 ms accept the first and the
        // last, since 900 minus 300 is 600.
        long newClickTime = System.currentTimeMillis();
        long previousClickTime = lastClickTime;
        lastClickTime = newClickTime;
        if (newClickTime - previousClickTime < 500) {
            return;
        }
        if (adapterView == this.episodeListView) {
            // Skeleton rows carry null content, so tapping them does nothing.
            ContentItem item = (ContentItem) episodeAdapter.getItem(i);
            if (item == null) {
                return;
            }
            Content content = item.getContent();
            if (content == null) {
                return;
            }
            if (content.isPlayable()) {
                this.bridge.onReceiveContent(content);
            } else {
                this.bridge.onReceivePrivateContent(content);
            }
        } else if (adapterView == this.recommendListView) {
            ImagePreviewData imageData = (ImagePreviewData) recommendAdapter.getItem(i);
            if (imageData != null && this.activityManager != null) {
                this.activityManager.openContents(getContext(), imageData.getUid(), null, Boolean.TRUE);
            }
        } else if (adapterView == this.watchedListView) {
            ImagePreviewData imageData = (ImagePreviewData) watchedAdapter.getItem(i);
            if (imageData != null && this.activityManager != null) {
                this.activityManager.openContents(getContext(), imageData.getUid(), null, Boolean.TRUE);
            }
        } else if (adapterView == this.purchasedListView) {
            Object item = purchasedAdapter.getItem(i);
            if (item != null && this.activityManager != null) {
                if (item instanceof ImagePreviewData) {
                    ImagePreviewData imageData = (ImagePreviewData) item;
                    this.activityManager.openContents(getContext(), imageData.getUid(), null, Boolean.TRUE);
                } else if (item instanceof PaymentHistoryData) {
                    PaymentHistoryData paymentData = (PaymentHistoryData) item;
                    // For a payment record the input image uid is preferred, falling back to the
                    // encoded image uid, and the content uid is passed too; the other lists pass
                    // only an image uid.
                    this.activityManager.openContents(getContext(),
                            paymentData.getInputImageUID() != null ? paymentData.getInputImageUID() : paymentData.getEncodedImageUID(),
                            paymentData.getContentUID(), Boolean.TRUE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedImageUid != null) {
            outState.putString("imageUID", selectedImageUid);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the last row is visible: first 14, 6 visible and 20
        // total gives an end index of 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // 最下部に到達
            onListReachEnd(absListView, firstVisibleItem + visibleItemCount);
        }
        // Runs for any list at row 0; onEpisodeListReachStart ignores all but the episode list.
        if (firstVisibleItem == 0 && isEpisodeListScrolled) {
            onEpisodeListReachStart(absListView);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (this.episodeListView == absListView) {
            isEpisodeListScrolled = true;
        }
    }

    /**
     * Creates no views: each page is a ListView already in the layout, looked up by id in the
     * pager and returned as its own key, so isViewFromObject compares identity and destroyItem
     * leaves the view in place.
     */
    class ContentsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = container.findViewById(R.id.brilatro___episode_list_view);
                    break;
                case 1:
                    view = container.findViewById(R.id.brilatro___recommend_list_view);
                    break;
                case 2:
                    view = container.findViewById(R.id.brilatro___watched_list_view);
                    break;
                case 3:
                    view = container.findViewById(R.id.brilatro___purchased_list_view);
                    break;
                default:
                    break;
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the selection saved in onSaveInstanceState.
            selectedImageUid = savedInstanceState.getString("imageUID");
        }
        this.rootView = view;
        episodeMenuButton = (Button) view.findViewById(R.id.brilatro___episode_menu_button);
        recommendMenuButton = (Button) view.findViewById(R.id.brilatro___recommend_menu_button);
        watchedMenuButton = (Button) view.findViewById(R.id.brilatro___watched_menu_button);
        purchasedMenuButton = (Button) view.findViewById(R.id.brilatro___purchased_menu_button);

        episodeMenuBorder = view.findViewById(R.id.brilatro___episode_menu_border);
        recommendMenuBorder = view.findViewById(R.id.brilatro___recommend_menu_border);
        watchedMenuBorder = view.findViewById(R.id.brilatro___watched_menu_border);
        purchasedMenuBorder = view.findViewById(R.id.brilatro___purchased_menu_border);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == episodeMenuButton) {
                    setListType(ListType.EPISODE_LIST);
                } else if (view == recommendMenuButton) {
                    setListType(ListType.RECOMMEND_LIST);
                } else if (view == watchedMenuButton) {
                    setListType(ListType.WATCHED_LIST);
                } else if (view == purchasedMenuButton) {
                    setListType(ListType.PURCHASED_LIST);
                }
            }
        };
        episodeMenuButton.setOnClickListener(clickListener);
        recommendMenuButton.setOnClickListener(clickListener);
        watchedMenuButton.setOnClickListener(clickListener);
        purchasedMenuButton.setOnClickListener(clickListener);

        ContentsPagerAdapter pagerAdapter = new ContentsPagerAdapter();
        this.viewPager = (ViewPager) view.findViewById(R.id.brilatro___content_viewpager);
        // A limit of 4 is at least the three other pages, so the pager keeps all four lists alive.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setListType(ListType.EPISODE_LIST);
                        break;
                    case 1:
                        setListType(ListType.RECOMMEND_LIST);
                        break;
                    case 2:
                        setListType(ListType.WATCHED_LIST);
                        break;
                    case 3:
                        setListType(ListType.PURCHASED_LIST);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // ** episodes **
        this.episodeListView = (ListView) view.findViewById(R.id.brilatro___episode_list_view);
        this.episodePagination.list = new ArrayList<>();

        // Five skeleton rows with no content and page 0 stand in until the first page is added;
        // addEpisodes clears them.
        for (int i = 1; i <= 5; i++) {
            ContentItem item = new ContentItem(null, 0);
            episodePagination.list.add(item);
        }
        this.episodeAdapter = new BottomAdapter(getContext(), episodePagination.list);
        this.episodeListView.setAdapter(this.episodeAdapter);
        this.episodeListView.setOnItemClickListener(this);
        this.episodeListView.setOnScrollListener(this);
        // Each new view starts a fresh first load.
        isFirstLoad = true;
        // ** recommend **
        this.recommendListView = (ListView) view.findViewById(R.id.brilatro___recommend_list_view);
        this.recommendPagination.list = new ArrayList<>();
        // PackageAdapter keeps this same list object, so whatever the append methods add to the
        // pagination list is what the adapter shows.
        this.recommendAdapter = new PackageAdapter(getContext(), this.recommendPagination.list);
        this.recommendListView.setAdapter(this.recommendAdapter);
        this.recommendListView.setOnItemClickListener(this);
        this.recommendListView.setOnScrollListener(this);
        // ** watched **
        this.watchedListView = (ListView) view.findViewById(R.id.brilatro___watched_list_view);
        this.watchedPagination.list = new ArrayList<>();
        this.watchedAdapter = new PackageAdapter(getContext(), this.watchedPagination.list);
        this.watchedListView.setAdapter(this.watchedAdapter);
        this.watchedListView.setOnItemClickListener(this);
        this.watchedListView.setOnScrollListener(this);
        // ** purchased **
        this.purchasedListView = (ListView) view.findViewById(R.id.brilatro___purchased_list_view);
        this.purchasedPagination.list = new ArrayList<>();
        this.purchasedAdapter = new PackageAdapter(getContext(), this.purchasedPagination.list);
        this.purchasedListView.setAdapter(this.purchasedAdapter);
        this.purchasedListView.setOnItemClickListener(this);
        this.purchasedListView.setOnScrollListener(this);

        // The pager is already on page 0, so this only sets the menu highlight.
        setListType(ListType.EPISODE_LIST);
    }

    @Override
    public void onVisible() {
        this.presenter.resume();
    }

    void appendRecommend(@NonNull List<ImagePreviewData> packageList) {
        // Same bookkeeping as appendWatched, for the recommendation list.
        recommendPagination.list.addAll(packageList);
        recommendPagination.incrementPage();
        recommendPagination.isPageMoreExist = packageList.size() > 0;
        recommendAdapter.notifyDataSetChanged();
    }

    public void reloadPurchasedList() {
        if (presenter != null) {
            presenter.clearPurchasedList();
        }
        purchasedPagination.list.clear();
        // Page zero and a raised flag let loadPurchasedPage pass its guard and start over from the
        // first page.
        purchasedPagination.pageNum = BigInteger.ZERO;
        purchasedPagination.isPageMoreExist = true;
        purchasedAdapter.notifyDataSetChanged();
        loadPurchasedPage();
    }

    /**
     * Host-side callbacks: tapped episodes go out through the first two, and episode pages are
     * requested through the third with a page number.
     */
    public interface ActivityBridge {
        void onReceiveContent(@NonNull Content content);
        void onReceivePrivateContent(@NonNull Content content);
        void onFetchEpisodesList(int page);
    }

    /**
     * Draws the recommend, watched and purchased lists over a pagination list it shares by
     * reference; getItemId returns 0 for every row.
     */
    private class PackageAdapter extends BaseAdapter {

        private final List<ImagePreviewData> items;
        private final Context context;

        private PackageAdapter(Context context, List<ImagePreviewData> items) {
            this.context = context;
            this.items = items;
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
            PackageItemHolder holder;
            // Reuses a recycled row only when its tag holds a PackageItemHolder; otherwise
            // inflates a new one.
            if (convertView != null
                    && convertView.getTag() != null
                    && convertView.getTag() instanceof PackageItemHolder) {
                holder = (PackageItemHolder) convertView.getTag();
            } else {
                convertView= LayoutInflater.from(context).inflate(PackageItemHolder.LAYOUT_ID, parent, false);
                holder = new PackageItemHolder(convertView);
                convertView.setTag(holder);
            }

            holder.position = position;
            holder.setIsWhite(jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat.isWhiteUI(context));

            bindHolder(items.get(position), holder);
            return convertView;
        }

        private void bindHolder(@Nullable ImagePreviewData data, @NonNull PackageItemHolder holder) {
            // A null entry shows the shimmer loading state and drops click listeners; a later bind
            // with data stops the shimmer.
            if (data == null) {
                holder.packageImage.setOnClickListener(null);
                holder.shimmerTitle.setVisibility(View.VISIBLE);
                holder.saveButton.setOnClickListener(null);
                holder.shimmerFrameLayout.startShimmerAnimation();
            } else {
                holder.shimmerTitle.setVisibility(View.GONE);
                if (data.getOriginalImageData().getThumbnailImageURL() != null) {
                    ImageLoader.with(TabletContentsListFragment.this.getContext())
                            .load(Uri.parse(data.getOriginalImageData().getThumbnailImageURL()))
                            .into(new ImageLoader.ImageHolder.Target(holder, holder.packageImage));
                } else {
                    // Clearing the bitmap stops a recycled row from showing the previous item's
                    // thumbnail.
                    holder.packageImage.setImageBitmap(null);
                }
                holder.titleText.setText(TextUtil.localizedString(data.getTitle(), data.getLocalizedTitle()));
                holder.typeLabel.setImageType(ImageType.fromValue(data.getImageType()));
                holder.saveButton.setVisibility(View.GONE);
                holder.typePeriodTextView.setVisibility(View.GONE);

                // Comic shows a book count, Video an episode count, and a type that fromValue does
                // not recognise hides the label.
                ImageType imageType = ImageType.fromValue(data.getImageType());
                if (imageType != null) {
                    holder.statusLabel.setVisibility(View.VISIBLE);
                    switch (imageType) {
                        case Comic:
                            holder.statusLabel.setText(getString(
                                    R.string.brilatro___title_all_book_with_n, data.getContentCount().toString()));
                            break;
                        case Video:
                            holder.statusLabel.setText(getString(
                                    R.string.brilatro___title_all_episode_with_n, data.getContentCount().toString()));
                            break;
                    }
                } else {
                    holder.statusLabel.setVisibility(View.GONE);
                }
                holder.shimmerFrameLayout.stopShimmerAnimation();
            }
        }
    }

    /**
     * Declared in pager order: setListType and onPageSelected map positions 0 to 3 to these four
     * constants.
     */
    public enum ListType {
        EPISODE_LIST,
        RECOMMEND_LIST,
        WATCHED_LIST,
        PURCHASED_LIST
    }

    /**
     * Recommendations follow the encoded image, within its company.
     */
    void setEncodedImage(@Nullable String companyUID, @Nullable String encodedImageUID) {
        // encodedImageUID becomes the series id and companyUID the sub id, so setSeries skips the
        // call when the encoded image is unchanged, even if the company differs.
        setSeries(encodedImageUID, companyUID);
    }
}
