/*
 * Shows a sliding panel of recommended image previews over a dimmed background, loaded page by
 * page through the injected presenter, which calls back into this fragment with items, loading
 * state, errors and save results. The host passes owner id, image uid and margins through
 * newInstance and learns of closing through EventListener. On phones a SnapScrollListener sizes
 * the list after layout, slides the panel in, snaps it between a collapsed and an expanded offset
 * and closes it when dragged to the top. On tablets the panel appears at once with a fixed-height
 * list and a close button. Loading is gated by the loading flag, the more-pages flag and
 * initialLoadRequested, and the list starts with six null placeholder rows that are dropped when
 * the first items arrive.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.GalleryUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.Pagination;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.holder.PackageItemHolder;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SavePreviewAssetDialogFragment;

/**
 * Requires API level 16; the onVisible and onHidden hooks inherited from MultiWindowFragment are
 * forwarded to the presenter's resume and pause.
 */
@RequiresApi(api = 16)
public class RecommendGuideFragment extends MultiWindowFragment {
    /**
     * Reuses rows through a PackageItemHolder stored as the view tag and lets the presenter fill
     * each row; items is the same list object as pagination.list, so appending to that list and
     * calling notifyDataSetChanged is how new rows appear.
     */
    private static class ImagePreviewAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Shared with the fragment's pagination.list; it may hold null entries used as
         * placeholders, and those nulls are handed to the presenter as they are.
         */
        private final List<ImagePreviewData> items;
        private final ImagePreviewPresenter presenter;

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
            // Every row reports id 0, so item clicks look the row up by position rather than by
            // id.
            return 0;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            PackageItemHolder packageItemHolder;

            // A recycled view is reused only when its tag is a PackageItemHolder; instanceof
            // already fails on null, so any other view is inflated afresh and tagged.
            if (cv == null || cv.getTag() == null || !(cv.getTag() instanceof PackageItemHolder)) {
                cv = LayoutInflater.from(context).inflate(PackageItemHolder.LAYOUT_ID, parent, false);
                packageItemHolder = new PackageItemHolder(cv);
                cv.setTag(packageItemHolder);
            } else {
                packageItemHolder = (PackageItemHolder) cv.getTag();
            }

            // The position is overwritten on every bind because a recycled holder moves between
            // rows.
            packageItemHolder.position = position;
            packageItemHolder.setIsWhite(true);

            // For a placeholder row the entity is null, and binding it is left to the presenter.
            ImagePreviewData entity = items.get(position);
            presenter.bindItem(entity, packageItemHolder);

            return cv;
        }

        private ImagePreviewAdapter(Context context, List<ImagePreviewData> items, ImagePreviewPresenter presenter) {
            this.context = context;
            this.items = items;
            this.presenter = presenter;
        }
    }

    /**
     * Callbacks to the host; of these, only onDismissed is invoked in this class.
     */
    public interface EventListener {
        void onDismissed(RecommendGuideFragment fragment);

        void showRecommendList(RecommendGuideFragment fragment, @Nullable String selectedOwnerId);

        void showHistoryList(RecommendGuideFragment fragment, HistoryListActivity.PageType pageType);
    }

    @Inject ImagePreviewPresenter presenter;
    @Inject IActivityManager activityManager;
    @Inject
    @Named("pltGson")
    Gson gson;

    private ImagePreviewAdapter adapter;
    /**
     * Holds the page number, page size, more-pages flag and the backing list shared with the
     * adapter; refresh resets the page number to zero and nextPage advances it.
     */
    private Pagination<ImagePreviewData> pagination = new Pagination<>();
    /**
     * True from loadPage until onItemsLoaded; it keeps loadMoreIfNeeded from starting a second
     * request while one is pending.
     */
    private boolean loading = false;
    private EventListener eventListener;

    private View backgroundView;
    private ViewGroup listLayout;
    private ListView listView;
    private RecommendGuideScrollView scrollView;
    private ViewGroup scrollContainer;
    /**
     * Distance the panel sits below the collapsed position on phones, recomputed on each height
     * change as the scroll view height minus 285dp; it stays 0 on tablets.
     */
    private int extraOffset = 0;
    /**
     * Set to 40dp in pixels in onViewCreated; it is the collapsed scroll position and part of the
     * list layout's top margin.
     */
    private int topOffset = 0;
    /**
     * Keeps end-of-list scroll events from loading before refresh has requested the first page.
     */
    private boolean initialLoadRequested = false;

    /**
     * Arguments travel in the Bundle, but the listener is kept only in a field, so a fragment
     * rebuilt by the system through the no-argument constructor gets the bundle back without the
     * listener, and notifyDismissed then does nothing.
     */
    public static RecommendGuideFragment newInstance(@Nullable String ownerId, @Nullable String imageUid, int topMargin, int bottomMargin, @NonNull EventListener eventListener) {
        final RecommendGuideFragment fragment = new RecommendGuideFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("key.owner.id", ownerId);
        bundle.putString("key.image.uid", imageUid);
        bundle.putInt("key.top.margin", topMargin);
        bundle.putInt("key.bottom.margin", bottomMargin);

        fragment.setArguments(bundle);
        fragment.eventListener = eventListener;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(jp.brilatro.fsolutionandroid.publicviewkit.R.layout.brilatro___fragment_recommend_guide, container, false);
    }

    /**
     * Injection happens only while presenter is null; onDetach clears it, so each new attach
     * injects again. If the component cannot be found, the method returns before attach and
     * presenter stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.presenter == null) {
            final PublicBrilatroComponent viewKitComponent = PublicBrilatroComponent.extractPublic(context);
            if (viewKitComponent == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                return;
            }
            viewKitComponent.getAppComponent().inject(this);
        }
        this.presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            this.presenter.detach();
        }
        // Clearing presenter is what makes the next onAttach inject again.
        this.presenter = null;
    }

    @Override
    public void onVisible() {
        presenter.resume();
    }

    @Override
    public void onHidden() {
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap on the root that no child consumes dismisses the panel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The root must be focusable in touch mode and then focused, as below, to receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed on both down and up so the host does not also handle it, but
                // dismiss runs only once, on up.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        view.requestFocus();

        this.backgroundView = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___background_view);
        this.listLayout = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___list_layout);
        this.listView = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___list_view);
        this.scrollView = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___scroll_view);
        this.scrollContainer = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___scroll_container);

        // Consume clicks on the list area so they don't dismiss the fragment
        this.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Taps on the scroll container outside the list layout dismiss, while the list layout
        // swallows its own clicks.
        this.scrollContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Margins from newInstance inset the scroll view at top and bottom; missing keys fall back
        // to 0.
        final RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
        scrollParams.topMargin = getArguments().getInt("key.top.margin", 0);
        scrollParams.bottomMargin = getArguments().getInt("key.bottom.margin", 0);
        this.scrollView.setLayoutParams(scrollParams);

        // 40dp converted to pixels; at a density of 2.0, topOffset becomes 80.
        topOffset = Math.round(ScreenUtil.convertDp2Px(40, getContext()));
        final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) scrollContainer.getLayoutParams();
        contentParams.topMargin = 0;
        scrollContainer.setLayoutParams(contentParams);
        // Stays invisible on phones until animateIn sets alpha to 1; the tablet branch shows it at
        // once.
        this.listLayout.setAlpha(0);

        // Placeholder rows shown until the first page is loaded
        this.pagination.list = new ArrayList<>();
        // Six null rows act as placeholders; onItemsLoaded clears the list while its last entry is
        // still null, so they disappear when the first page arrives.
        for (int i=0; i<6; i++) {
            this.pagination.list.add(null);
        }

        adapter = new ImagePreviewAdapter(getContext(), pagination.list, this.presenter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder rows return null and are ignored.
                ImagePreviewData item = (ImagePreviewData) adapter.getItem(position);
                if (item != null) {
                    // Opens the item with no owner id and share set to true.
                    openContents(item.getUid(), null, true);
                }
            }
        });
        listView.setAdapter(adapter);

        // On phones one SnapScrollListener plays three roles: it resizes on layout, snaps the
        // scroll view and triggers paging from the list.
        if (!ScreenUtil.isTablet(getContext())) {
            final SnapScrollListener scrollListener = new SnapScrollListener();

            view.addOnLayoutChangeListener(scrollListener);

            this.scrollView.setScrollListener(scrollListener);
            this.listView.setOnScrollListener(scrollListener);
        } else {
            listLayout.setAlpha(1);
            // On tablets the scroll view is told to intercept touches but never to scroll, and the
            // touch hooks do nothing, so snapping and drag-to-dismiss are not used.
            scrollView.setScrollListener(new RecommendGuideScrollView.ScrollListener() {
                @Override
                public boolean shouldInterceptTouch(RecommendGuideScrollView scrollView) {
                    return true;
                }

                @Override
                public boolean canScroll(RecommendGuideScrollView scrollView) {
                    return false;
                }

                @Override
                public void onTouchDown(RecommendGuideScrollView scrollView) {

                }

                @Override
                public void onScrollChanged(RecommendGuideScrollView scrollView, int x, int y, int oldx, int oldy) {

                }

                @Override
                public void onTouchUp(RecommendGuideScrollView scrollView) {

                }
            });

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    // List height is the modal height minus 44dp minus two medium spaces; for
                    // example, a 400px modal, 88px for 44dp at density 2 and a 16px space give 400
                    // - 88 - 32 = 280px. It is reapplied on every layout change, not only when the
                    // size changes.
                    listParams.height = (int) getResources().getDimension(jp.brilatro.fsolutionandroid.publicviewkit.R.dimen.brilatro___video_save_animation_modal_height) - (int) ScreenUtil.convertDp2Px(44, getContext()) - (int) getResources().getDimension(jp.brilatro.fsolutionandroid.publicviewkit.R.dimen.brilatro___space_medium) * 2;
                    listView.setLayoutParams(listParams);
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // True once the last visible row reaches the last item; with 6 items, first
                    // visible 2 and 4 visible, 2 + 4 >= 6 asks for more.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMoreIfNeeded();
                    }
                }
            });

            Button closeButton = view.findViewById(jp.brilatro.fsolutionandroid.publicviewkit.R.id.brilatro___close_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Starts the first page load on both phones and tablets.
        refresh();
    }

    public void openContents(@NonNull String uid, @Nullable String ownerId, @Nullable Boolean share) {
        activityManager.openContents(this.getContext(), uid, ownerId, share);
    }

    private void loadMoreIfNeeded() {
        // All three conditions must hold; the page number is not advanced here, and nextPage is
        // the only place in this class that advances it.
        if (pagination.isPageMoreExist && !loading && initialLoadRequested) {
            loadPage(pagination.pageNum, pagination.pageRow);
        }
    }

    private void notifyDismissed() {
        if (this.eventListener != null) {
            this.eventListener.onDismissed(this);
        }
    }

    /**
     * Tablets notify the host at once; phones first run a 300ms animation that fades the
     * background and slides the list layout down to the scroll view's height, then notify when it
     * ends or is cancelled.
     */
    public void dismiss() {
        if (ScreenUtil.isTablet(getContext())) {
            notifyDismissed();
            return;
        }
        // The animator callbacks reach the fragment only through this weak reference and skip
        // their work once it has been cleared.
        final WeakReference<RecommendGuideFragment> weakFragment = new WeakReference<>(this);
        final AnimatorSet animatorSet = new AnimatorSet();
        // Starts from the list's visible top, its top margin minus the current scroll, so the
        // slide begins where the panel is; a margin of 600 with scrollY 80 animates from 520 down
        // to the scroll view height.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(((LinearLayout.LayoutParams)listLayout.getLayoutParams()).topMargin - scrollView.getScrollY(), scrollView.getHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RecommendGuideFragment fragment = weakFragment.get();
                if (fragment != null) {
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.listLayout.getLayoutParams();
                    layoutParams.topMargin = (Integer) animation.getAnimatedValue();

                    fragment.listLayout.setLayoutParams(layoutParams);
                }
            }

        });

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(backgroundView, "alpha", 1.0f, 0.0f),
                valueAnimator);

        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                RecommendGuideFragment fragment = weakFragment.get();
                if (fragment != null) {
                    if (fragment.eventListener != null) {
                        notifyDismissed();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                RecommendGuideFragment fragment = weakFragment.get();
                if (fragment != null) {
                    if (fragment.eventListener != null) {
                        notifyDismissed();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        animatorSet.start();
    }

    /**
     * Over 500ms, slides the list layout's top margin from the full scroll view height to that
     * height minus 285dp plus topOffset while fading the background in; the end value equals the
     * margin SnapScrollListener sets, extraOffset + topOffset.
     */
    private void animateIn() {
        // The background must start transparent because it is faded in.
        backgroundView.setAlpha(0.0f);
        listLayout.setAlpha(1.0f);
        final WeakReference<RecommendGuideFragment> weakFragment = new WeakReference<>(this);
        final ValueAnimator valueAnimator = ValueAnimator
                .ofInt(scrollView.getHeight(), scrollView.getHeight() - Math.round(ScreenUtil.convertDp2Px(285, getContext())) + topOffset);
        final AnimatorSet animatorSet = new AnimatorSet();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RecommendGuideFragment fragment = weakFragment.get();
                if (fragment != null) {
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
                    layoutParams.topMargin = (Integer) animation.getAnimatedValue();

                    RecommendGuideFragment.this.listLayout.setLayoutParams(layoutParams);
                }
            }

        });

        animatorSet.playTogether(ObjectAnimator.ofFloat(backgroundView, "alpha", 0.0f, 1.0f), valueAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Marks the first load as requested and restarts from page zero with the current page size;
     * the assignment inside the call resets pagination.pageNum before it is passed.
     */
    void refresh() {
        initialLoadRequested = true;
        loadPage(this.pagination.pageNum = BigInteger.ZERO, pagination.pageRow);
    }

    /**
     * Shows the error text and, if the save preview dialog is open under its class-name tag,
     * closes it at once.
     */
    void handleError(Throwable e) {
        Context context = this.getContext();
        if (context != null) {
            MessageAlertDialog.create(context, e.getLocalizedMessage());
        }

        FragmentManager fm = this.getFragmentManager();
        if (fm != null) {
            // Looked up by the same tag that showSaveDialog uses when showing the dialog.
            Fragment savePreviewFragment = fm.findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
            if (savePreviewFragment != null && savePreviewFragment instanceof SavePreviewAssetDialogFragment) {
                ((SavePreviewAssetDialogFragment)savePreviewFragment).dismissDirectly();
            }
        }
    }

    void onItemsLoaded(@NonNull List<ImagePreviewData> items) {
        // A null last entry means the placeholders are still there, so the list is cleared before
        // appending; later pages end in real items and are simply appended.
        if (pagination.list.size() > 0 && pagination.list.get(pagination.list.size() - 1) == null) {
            pagination.list.clear();
        }
        setLoading(false);
        pagination.list.addAll(items);
        // Adapter and pagination share one list, so this call is all that is needed to show the
        // new rows.
        adapter.notifyDataSetChanged();
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void nextPage() {
        pagination.incrementPage();
    }

    void showError(Throwable e) {
        Context context = this.getContext();

        MessageAlertDialog.create(context, e.getLocalizedMessage());
    }

    /**
     * Stops with a no-internet alert when offline; otherwise it measures the row's image and save
     * button against the visible window frame and packs them, with the item as JSON, into a
     * bundle.
     */
    void saveItem(@NonNull final ImagePreviewData item, @NonNull final PackageItemHolder holder) {
        Context context = this.getContext();

        if (!NetworkUtil.isOnline(context)) {
            MessageAlertDialog.create(context, getString(R.string.brilatro___error_no_internet));
            return;
        }

        final Rect contentRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(contentRect);

        final Rect imageRect = ScreenUtil.getLocationInScreen(holder.packageImage, contentRect);
        // The image rectangle is trimmed by 2dp at the bottom.
        imageRect.bottom -= ScreenUtil.convertDp2Px(2, getContext());

        final Rect saveRect = ScreenUtil.getLocationInScreen(holder.saveButton, contentRect);

        final Bundle arguments = new Bundle();
        // Rects are flattened to strings and the item to JSON; showSaveDialog reverses both, so
        // the bundle carries only strings.
        arguments.putString("data", gson.toJson(item));
        arguments.putString("imageWebviewRect", imageRect.flattenToString());
        arguments.putString("saveWebviewRect", saveRect.flattenToString());

        // A non-null asset sends showSaveDialog to the gallery branch instead of the dialog.
        final EncodedImageAsset asset = presenter.findSavedAsset(item.getUid());

        showSaveDialog(asset, holder, arguments);
    }

    /**
     * With no asset, shows the save dialog animated from the image and save button rectangles;
     * otherwise it opens the asset in the gallery and hands a failure to the presenter.
     */
    void showSaveDialog(final EncodedImageAsset asset, final PackageItemHolder holder, Bundle arguments) {
        final ImagePreviewData item = this.gson.fromJson(arguments.getString("data"), ImagePreviewData.class);
        final Rect imageRect = Rect.unflattenFromString(arguments.getString("imageWebviewRect"));
        final Rect saveRect = Rect.unflattenFromString(arguments.getString("saveWebviewRect"));

        if (asset == null) {
            final WeakReference<RecommendGuideFragment> weakFragment = new WeakReference<>(this);
            final SavePreviewAssetDialogFragment fragment = SavePreviewAssetDialogFragment.newInstance(imageRect, saveRect, item.getEncodedImageData().getImageURL(), true, new SavePreviewAssetDialogFragment.EventListener() {
                @Override
                public int headerHeight(SavePreviewAssetDialogFragment fragment) {
                    // Header height plus separator height, in pixels, reported to the dialog.
                    return getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_height) +
                            getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_separator_height);
                }

                @Override
                public void onAnimationStart(SavePreviewAssetDialogFragment.AnimationType animationType) {

                }

                @Override
                public void onAnimationEnd(SavePreviewAssetDialogFragment.AnimationType animationType) {
                    // The row is marked saved only when the Dimm animation ends.
                    if (animationType == SavePreviewAssetDialogFragment.AnimationType.Dimm) {
                        holder.setSaved(true);
                    }
                }

                @Override
                public void onDismissed() {

                }

                @Override
                public void saveAsset(SavePreviewAssetDialogFragment fragment) {
                    RecommendGuideFragment guideFragment = weakFragment.get();
                    if (guideFragment != null) {
                        if (guideFragment.presenter != null) {
                            // Request code 8006 is wrapped by BundleUtil; progress updates are
                            // ignored.
                            guideFragment.presenter.saveAsset(getActivity(), item, BundleUtil.requestCodeBundle(8006), new AssetUseCase.ProgressListener() {
                                @Override
                                public void assetUseCaseProgressUpdated(int progress) {
                                }
                            });
                        }
                    }
                }
            });
            // The target fragment is this one, and the tag is the dialog class name that
            // handleError and onContentSaved look up.
            fragment.setTargetFragment(this, 0);
            fragment.show(getFragmentManager(), SavePreviewAssetDialogFragment.class.getName());

            return;
        }

        if(!GalleryUtil.openGallery(this.getContext(), asset.getUri())) {
            if(this.presenter != null) {
                this.presenter.handleGalleryOpenFailure(asset);
            }
        }
    }

    /**
     * Tells the open save dialog, if there is one, that saving finished.
     */
    void onContentSaved() {
        FragmentManager fm = this.getFragmentManager();
        if (fm != null) {
            Fragment savePreviewFragment = fm.findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());
            if (savePreviewFragment != null && savePreviewFragment instanceof SavePreviewAssetDialogFragment) {
                ((SavePreviewAssetDialogFragment)savePreviewFragment).contentSaved(true);
            }
        }
    }

    void setPageMoreExist(boolean pageMoreExist) {
        pagination.isPageMoreExist = pageMoreExist;
    }

    /**
     * Both ids are required; without either, no request is sent and loading stays true, which also
     * blocks loadMoreIfNeeded.
     */
    private void loadPage(BigInteger nextPageNum, BigInteger row) {
        setLoading(true);

        final String ownerId = getArguments().getString("key.owner.id");
        final String uid = getArguments().getString("key.image.uid");
        if (ownerId != null && uid != null) {
            this.presenter.loadRecommendList(ownerId, uid, nextPageNum, row);
        }
    }

    /**
     * Snaps the scroll view between its collapsed and expanded positions and
     * requests the next page when the list is scrolled to the end.
     */
    private class SnapScrollListener implements
            RecommendGuideScrollView.ScrollListener,
            AbsListView.OnScrollListener,
            View.OnLayoutChangeListener {
        /**
         * True between touch down and touch up; only drags change the snap state.
         */
        private boolean dragging = false;
        /**
         * Scroll position when the current drag first moved; null until then and reset on touch
         * up.
         */
        private Point scrollPoint = null;
        private boolean snapEnabled = true;
        /**
         * True when the first step of the drag lowered scrollY.
         */
        private boolean scrolledDown = false;

        @Override
        public boolean shouldInterceptTouch(RecommendGuideScrollView scrollView) {
            // Interception is reported once the scroll view is at or past the expanded offset,
            // topOffset + extraOffset.
            return scrollView.getScrollY() >= RecommendGuideFragment.this.topOffset + RecommendGuideFragment.this.extraOffset;
        }

        @Override
        public boolean canScroll(RecommendGuideScrollView scrollView) {
            // The outer scroll view may scroll when the list is empty, or when the list shows its
            // first row and the scroll view's first child top is at or above 0.
            boolean scroll = RecommendGuideFragment.this.adapter.getCount() == 0;
            if (!scroll && RecommendGuideFragment.this.listView.getFirstVisiblePosition() == 0) {
                View childAt = scrollView.getChildAt(0);
                scroll = childAt != null && childAt.getTop() <= 0;
            }
            return scroll && snapEnabled;
        }

        @Override
        public void onTouchDown(RecommendGuideScrollView scrollView) {
            this.dragging = true;
        }

        @Override
        public void onScrollChanged(RecommendGuideScrollView scrollView, int x, int y, int oldx, int oldy) {
            // The direction is judged from the first scroll step of a drag only.
            if (this.dragging && this.scrollPoint == null) {
                this.scrollPoint = new Point(oldx, oldy);
                this.scrolledDown = oldy > y;
            }

            // Dragging the scroll view to scrollY 0 or less dismisses the panel.
            if (this.dragging && y <= 0) {
                RecommendGuideFragment.this.dismiss();
            }
        }

        @Override
        public void onTouchUp(RecommendGuideScrollView scrollView) {
            if (this.scrollPoint != null) {
                // Snaps to collapsed, topOffset minus the container's bottom padding, when the
                // drag began above topOffset or its first step lowered scrollY; otherwise snaps to
                // expanded, topOffset + extraOffset minus padding. With topOffset 80, extraOffset
                // 700 and padding 0, a drag starting at 50 snaps to 80, and one starting at 300
                // that raises scrollY snaps to 780.
                if (this.scrollPoint.y < RecommendGuideFragment.this.topOffset || this.scrolledDown) {
                    scrollView.smoothScrollTo(0, RecommendGuideFragment.this.topOffset - RecommendGuideFragment.this.scrollContainer.getPaddingBottom());
                } else {
                    scrollView.smoothScrollTo(0, (RecommendGuideFragment.this.topOffset + RecommendGuideFragment.this.extraOffset)- RecommendGuideFragment.this.scrollContainer.getPaddingBottom());
                }
            }
            this.scrollPoint = null;
            this.dragging = false;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only height changes resize, so layouts that keep the same height leave the offsets
            // alone.
            final int newHeight = bottom - top;
            final int oldHeight = oldBottom - oldTop;

            if (newHeight != oldHeight) {
                LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams)RecommendGuideFragment.this.listView.getLayoutParams();
                // The list fills from its own top down to the root's bottom.
                listParams.height = view.getHeight() - RecommendGuideFragment.this.listView.getTop();
                RecommendGuideFragment.this.listView.setLayoutParams(listParams);

                LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams)RecommendGuideFragment.this.listLayout.getLayoutParams();
                // For a 1200px scroll view at density 2, 285dp is 570px, so extraOffset is 630,
                // and with topOffset 80 the top margin becomes 710.
                RecommendGuideFragment.this.extraOffset = RecommendGuideFragment.this.scrollView.getHeight() - Math.round(ScreenUtil.convertDp2Px(285, RecommendGuideFragment.this.getContext()));
                listLayoutParams.topMargin = RecommendGuideFragment.this.extraOffset + RecommendGuideFragment.this.topOffset;
                RecommendGuideFragment.this.listLayout.setLayoutParams(listLayoutParams);

                // When scrollY is still 0, as on the first layout, the panel is put at topOffset;
                // 300ms later it is put there again inside the delayed task, just before
                // animateIn.
                if (RecommendGuideFragment.this.scrollView.getScrollY() == 0) {
                    RecommendGuideFragment.this.scrollView.scrollTo(0, RecommendGuideFragment.this.topOffset);

                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RecommendGuideFragment.this.scrollView.scrollTo(0, RecommendGuideFragment.this.topOffset);

                            animateIn();
                        }
                    }, 300);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Uses the same end-of-list test as the tablet listener.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadMoreIfNeeded();
            }
        }
    }
}
