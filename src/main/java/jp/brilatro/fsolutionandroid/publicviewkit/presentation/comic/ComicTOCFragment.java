/*
 * A fragment that shows a comic's table of contents, bookmarks or memos in one ListView, switched
 * by three menu tabs, and reports back-button taps, row taps and tab changes to its host through
 * Listener. On attach it takes the host as the listener and gets the presenter injected. Once the
 * view exists it asks the presenter to load page data. The loaded pages arrive through
 * setPageData, which stores them and the reading direction, then opens the tab named by the
 * "key_page_type" argument. TOC entries and bookmark pages are built once and cached in fields,
 * while memos arrive through displayMemos after an asynchronous load. Every list holds zero-based
 * page indexes, which the adapters mirror for right-to-left comics before showing them one-based.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class ComicTOCFragment extends MultiWindowFragment {

    /**
     * Tab underline markers: each show method makes exactly one of the three visible, marking the
     * active tab.
     */
    private BrilatroActionBar actionBar;
    private ListView listView;
    private View leftMenuBorder;
    private View middleMenuBorder;
    private View rightMenuBorder;

    /**
     * Injected in onAttach only while null, and cleared in onDetach, so each new attach injects a
     * fresh presenter.
     */
    @Inject
    ComicTOCPresenter presenter;

    /**
     * 表示するページの種類
     */
    public enum PageType {
        /**
         * The constant names are what setPageData compares against the "key_page_type" string
         * argument.
         */
        TOC, BOOKMARK, MEMO,
    }

    /**
     * 表示するページの種類。
     * 行をタップしたときの動作に影響する。
     */
    PageType pageType = null;

    /**
     * Pairs of TOC title and zero-based index into pages. It stays null until the TOC tab is first
     * shown, and is then cached for the fragment's life.
     */
    private List<Pair<String, Integer>> tocEntries = null;
    // 1ページ目が"0"
    private List<Integer> bookmarkPages = null;
    /**
     * first is the zero-based page index used for jumping; second is the highlight and memo shown
     * in the row.
     */
    private List<Pair<Integer, BookHighlight>> memos = null;

    /**
     * Null until setPageData runs; while null, the adapters are given a page count of 0.
     */
    private List<ComicPageData> pages;
    /**
     * When true, the adapters mirror page numbers as pageCount - 1 - index, and the bookmark list
     * is reversed.
     */
    private boolean rightToLeft;

    /**
     * pageType is matched against PageType names; null or an unknown name ends up on the TOC tab.
     */
    public static ComicTOCFragment newInstance(String title, String imageUid, String contentUid, @Nullable String pageType) {
        ComicTOCFragment fragment = new ComicTOCFragment();
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_image_uid", imageUid);
        args.putString("key_content_uid", contentUid);
        args.putString("key_page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement Listener, or this cast throws ClassCastException.
        listener = (Listener) context;

        // A presenter set beforehand is kept; the component is consulted only when none is
        // present.
        if (presenter == null) {
            PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(context);
            if (component == null) {
                // Component initializing failed. => Brilatro is disabled.
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                // Returning here skips presenter.attach below.
                return;
            }
            component.getAppComponent().inject(this);
        }
        // Registers this fragment with the presenter.
        presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic_toc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action bar id comes from the viewkit module's R, not this module's.
        actionBar = view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___action_bar);

        if (ScreenUtil.isTablet(getContext())) {
            actionBar.setDialogMode(true);
        }

        actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel(ComicTOCFragment.this);
                }
            }
        });
        // Arguments must exist, so the fragment is expected to be created through newInstance.
        actionBar.setTitle(getArguments().getString("key_title"));

        listView = view.findViewById(R.id.brilatro___list_view);

        leftMenuBorder = view.findViewById(R.id.brilatro___left_menu_border);
        middleMenuBorder = view.findViewById(R.id.brilatro___middle_menu_border);
        rightMenuBorder = view.findViewById(R.id.brilatro___right_menu_border);

        // Each tab's show method returns at once if that tab is already active, so repeated taps
        // neither rebuild the list nor notify the listener again.
        view.findViewById(R.id.brilatro___left_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToc();
            }
        });

        view.findViewById(R.id.brilatro___middle_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookmarks();
            }
        });

        view.findViewById(R.id.brilatro___right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemos();
            }
        });

        // No adapter is set until a tab is shown, so pageType is set by the time a row can be
        // tapped. The position indexes the same list that was handed to the adapter. The stored
        // zero-based index is passed to jumpToPage without the right-to-left mirroring used for
        // display.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (pageType) {
                    case TOC:
                        if (tocEntries != null) {
                            Pair<String, Integer> entry = tocEntries.get(position);
                            if (listener != null) {
                                listener.jumpToPage(ComicTOCFragment.this, entry.second);
                            }
                        }
                        break;
                    case BOOKMARK:
                        if (bookmarkPages != null && listener != null) {
                            listener.jumpToPage(ComicTOCFragment.this, bookmarkPages.get(position));
                        }
                        break;
                    case MEMO:
                        if (memos != null && listener != null) {
                            listener.jumpToPage(ComicTOCFragment.this, memos.get(position).first);
                        }
                        break;
                }
            }
        });

        // Starts loading; the pages come back through setPageData, which picks the first tab.
        presenter.loadPageData(getArguments().getString("key_image_uid"), getArguments().getString("key_content_uid"));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        presenter = null;
    }

    /**
     * A version-deprecation error is left to IntentUtil. InterruptedException is dropped silently,
     * and anything else shows an alert with its localized message.
     */
    void handleError(Throwable throwable) {
        if (IntentUtil.handleVersionDeprecated(getActivity(), throwable)) {
            // Version deprecated.
            return;
        }
        if (!(throwable instanceof InterruptedException)) {
            MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
        }
    }

    /**
     * 目次を表示する
     */
    private void showToc() {
        if (pageType == PageType.TOC) {
            return;
        }
        pageType = PageType.TOC;
        if (listener != null) {
            listener.pageTypeChanged(this, pageType);
        }

        leftMenuBorder.setVisibility(View.VISIBLE);
        middleMenuBorder.setVisibility(View.GONE);
        rightMenuBorder.setVisibility(View.GONE);

        // Reads the field into a local copy so the whole build works on one snapshot.
        List<ComicPageData> pages = this.pages;
        if (tocEntries == null) {
            // The TOC is taken only from the first page's data.
            if (pages != null && pages.size() > 0 && pages.get(0).getToc() != null) {
                List<Pair<String, String>> toc = pages.get(0).getToc();
                tocEntries = new ArrayList<Pair<String, Integer>>(toc.size());
                for (Pair<String, String> entry : toc) {
                    // Each TOC entry's first value is a URL. It is matched against pages in order,
                    // and the first matching page's index is kept. An entry that matches no page
                    // is dropped: with three entries where only the middle one matches nothing,
                    // tocEntries ends up with 2 items.
                    Uri tocUri = Uri.parse(entry.first);
                    int pageIndex = 0;
                    for (ComicPageData page : pages) {
                        if (page.equalsWithURL(tocUri)) {
                            tocEntries.add(Pair.create(entry.second, pageIndex));
                            break;
                        }
                        pageIndex++;
                    }
                }
            } else {
                // With no pages or no TOC the list is empty, and because it is cached it stays
                // empty for later visits to this tab.
                tocEntries = new ArrayList<>();
            }
        }
        // The count of 0 when pages is null keeps the adapter's mirroring arithmetic defined.
        listView.setAdapter(new PageAdapter<>(getContext(), tocEntries, pages != null ? pages.size() : 0, rightToLeft));
    }

    /**
     * ブックマークを表示する
     */
    private void showBookmarks() {
        if (pageType == PageType.BOOKMARK) {
            return;
        }
        pageType = PageType.BOOKMARK;
        if (listener != null) {
            listener.pageTypeChanged(this, pageType);
        }

        leftMenuBorder.setVisibility(View.GONE);
        middleMenuBorder.setVisibility(View.VISIBLE);
        rightMenuBorder.setVisibility(View.GONE);

        List<ComicPageData> pages = this.pages;
        if (bookmarkPages == null) {
            String imageUid = getArguments().getString("key_image_uid");
            String contentUid = getArguments().getString("key_content_uid");
            // The presenter returns bookmarked pages as zero-based indexes, computed once and
            // cached.
            bookmarkPages = presenter.getBookmarkPages(imageUid, contentUid, pages);
            if (rightToLeft) {
                // Make editable.
                bookmarkPages = new ArrayList<>(bookmarkPages);
                // Only the order changes; the index values stay unmirrored so row taps still jump
                // to the right page.
                Collections.reverse(bookmarkPages);
            }
        }

        listView.setAdapter(new PageAdapter<>(getContext(), bookmarkPages, pages != null ? pages.size() : 0, rightToLeft));
    }

    /**
     * メモを表示する
     */
    private void showMemos() {
        if (pageType == PageType.MEMO) {
            return;
        }
        pageType = PageType.MEMO;
        if (listener != null) {
            listener.pageTypeChanged(this, pageType);
        }

        leftMenuBorder.setVisibility(View.GONE);
        middleMenuBorder.setVisibility(View.GONE);
        rightMenuBorder.setVisibility(View.VISIBLE);

        // A cached list is shown directly; otherwise the presenter loads memos and the result
        // reaches displayMemos.
        List<Pair<Integer, BookHighlight>> memos = this.memos;
        if (memos == null) {
            List<ComicPageData> pages = this.pages;

            ProgressView.create(getContext());
            String contentUid = getArguments().getString("key_content_uid");
            presenter.loadMemos(contentUid, pages);
        } else {
            displayMemos(memos);
        }
    }

    /**
     * Caches the list so later visits to the memo tab skip the load, then replaces the list's
     * adapter.
     */
    void displayMemos(@NonNull List<Pair<Integer, BookHighlight>> entries) {
        this.memos = entries;
        listView.setAdapter(new MemoAdapter(getContext(), memos, pages != null ? pages.size() : 0, rightToLeft));
    }

    /**
     * The memo tab is hidden unless at least one page is a web page. getView() must be non-null
     * here, so this has to run after onViewCreated.
     */
    void setPageData(List<ComicPageData> list, List<ComicDoublePageData> spreadList, boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        boolean withWebPage = false;
        for (ComicPageData page : list) {
            if (page.isWebPage()) {
                withWebPage = true;
                break;
            }
        }
        if (!withWebPage) {
            // This comic is without WebPage, so memo menu is not available.
            getView().findViewById(R.id.brilatro___right_menu_layout).setVisibility(View.GONE);
        }
        // Pages are stored before any show method runs, because those methods read this field.
        pages = list;

        String argPageType = getArguments().getString("key_page_type");
        // Example: "MEMO" for a comic with no web page falls through to the TOC, and so does an
        // unknown name.
        if (argPageType != null) {
            if (argPageType.equals(ComicTOCFragment.PageType.BOOKMARK.name())) {
                showBookmarks();
            } else if (argPageType.equals(ComicTOCFragment.PageType.TOC.name())) {
                showToc();
            } else if (withWebPage && argPageType.equals(ComicTOCFragment.PageType.MEMO.name())) {
                showMemos();
            } else {
                // Not available. Fail to TOC
                showToc();
            }
        } else {
            showToc();
        }
    }

    /**
     * Visibility changes are forwarded to the presenter as resume and pause.
     */
    @Override
    public void onVisible() {
        presenter.resume();
    }

    @Override
    public void onHidden() {
        presenter.pause();
    }

    /**
     * 目次・ブックマークのリストアダプタ
     */
    private static class PageAdapter<T> extends ArrayAdapter<T> {

        private final int pageCount;
        private final boolean reversed;

        private PageAdapter(Context context, @NonNull List<T> items, int pageCount, boolean reversed) {
            super(context, 0, items);

            this.pageCount = pageCount;
            this.reversed = reversed;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view;
            PageViewHolder holder;

            // A recycled view is reused only if its tag is a PageViewHolder; otherwise a fresh row
            // is inflated and tagged.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PageViewHolder)) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.brilatro___item_comic_toc, parent, false);
                holder = new PageViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PageViewHolder) view.getTag();
            }

            Object item = getItem(position);
            if (item instanceof Pair<?, ?>) {
                @SuppressWarnings("unchecked")
                Pair<String, Integer> entry = (Pair<String, Integer>) item;
                holder.titleView.setText(entry.first);

                // Example with 20 pages in right-to-left order: index 0 becomes 19 and shows as
                // page 20, while index 19 shows as page 1.
                int pageNumber = reversed ? (pageCount - 1 - entry.second) : entry.second;
                holder.statusView.setText(getContext().getString(R.string.brilatro___label_public_comic_pageflip, pageNumber + 1));

            } else if (item instanceof Integer) {
                Integer entry = (Integer) item;
                int pageNumber = reversed ? (pageCount - 1 - entry) : entry;
                holder.titleView.setText(getContext().getString(R.string.brilatro___label_public_comic_pageflip, pageNumber + 1));
                // Bookmark rows show only the page label in the title, so the status line is
                // hidden.
                holder.statusView.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Caches the row's two text views in the view's tag so recycled rows skip findViewById.
     */
    static class PageViewHolder {
        final TextView titleView;
        final TextView statusView;

        PageViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.brilatro___title);
            statusView = (TextView) view.findViewById(R.id.brilatro___status);
        }
    }

    /**
     * メモのリストアダプタ
     */
    private static class MemoAdapter extends ArrayAdapter<Pair<Integer, BookHighlight>> {

        private final int pageCount;
        private final boolean reversed;

        private MemoAdapter(Context context, @NonNull List<Pair<Integer, BookHighlight>> items, int pageCount, boolean reversed) {
            super(context, 0, items);

            this.pageCount = pageCount;
            this.reversed = reversed;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view;
            MemoViewHolder holder;

            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MemoViewHolder)) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.brilatro___item_comic_memo, parent, false);
                holder = new MemoViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MemoViewHolder) view.getTag();
            }

            Pair<Integer, BookHighlight> item = getItem(position);
            if (item != null) {
                // The trim runs after escaped newlines are removed, so the 30-character limit
                // counts the text that is actually shown.
                final int MAX_CONTEXT_TEXT_LENGTH = 30; // 前後文に表示する最大文字数

                SpannableString highlightText;
                {
                    String preStr = item.second.getPreStr().replaceAll("\\\\n", ""); // エスケープされた\nを削除
                    // 表示文字数をMAX_CONTEXT_TEXT_LENGTHに
                    if (preStr.length() >= MAX_CONTEXT_TEXT_LENGTH) {
                        // Keeps the last 30 characters before the highlight: a 45-character prefix
                        // loses its first 15.
                        preStr = preStr.substring(preStr.length() - MAX_CONTEXT_TEXT_LENGTH);
                    }

                    String highlight = item.second.getHighlightText().replaceAll("\\\\n", "");

                    String postStr = item.second.getPostStr().replaceAll("\\\\n", "");
                    // 表示文字数をMAX_CONTEXT_TEXT_LENGTHに
                    if (postStr.length() >= MAX_CONTEXT_TEXT_LENGTH) {
                        // Keeps the first 30 characters after the highlight, the part nearest to
                        // it.
                        postStr = postStr.substring(0, MAX_CONTEXT_TEXT_LENGTH);
                    }

                    highlightText = new SpannableString(preStr + highlight + postStr);
                    ComicWebView.TextHighlightColor color = ComicWebView.TextHighlightColor.forName(item.second.getHighlightColor());
                    if (color != null) {
                        // The span covers only the highlight, from preStr.length() to
                        // preStr.length() + highlight.length(). An unknown color name yields null,
                        // and then no span is added.
                        highlightText.setSpan(new BackgroundColorSpan(color.getColor()), preStr.length(), preStr.length() + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                holder.highlightView.setText(highlightText, TextView.BufferType.SPANNABLE);

                // The memo line is hidden for null or empty memos and made visible again
                // otherwise, since recycled rows may carry either state.
                if (TextUtils.isEmpty(item.second.getMemo())) {
                    holder.memoView.setVisibility(View.GONE);
                } else {
                    holder.memoView.setVisibility(View.VISIBLE);
                    holder.memoView.setText(item.second.getMemo());
                }

                // Uses the same mirroring as PageAdapter, then shows the page one-based.
                int pageNumber = reversed ? ((pageCount - 1 - item.first)) : item.first;
                holder.pageLabelView.setText(getContext().getString(R.string.brilatro___label_public_comic_memo_page,
                        pageNumber + 1, DateUtil.getString(item.second.getModifiedAtOnLocal(),
                                getContext().getString(R.string.brilatro___date_format_yyyyMd))));
            }
            return view;
        }
    }

    /**
     * Caches the memo row's three text views in the view's tag for reuse.
     */
    static class MemoViewHolder {
        final TextView highlightView;
        final TextView memoView;
        final TextView pageLabelView;

        MemoViewHolder(View view) {
            highlightView = (TextView) view.findViewById(R.id.brilatro___highlight);
            memoView = (TextView) view.findViewById(R.id.brilatro___memo);
            pageLabelView = (TextView) view.findViewById(R.id.brilatro___page_label);
        }
    }

    /**
     * 「目次・ブックマーク・メモ参照」画面（ComicTOCFragment）から
     * 外側への通知インターフェース。
     */
    interface Listener {

        /**
         * 処理をキャンセルする。
         * ＜こんなとき＞
         * ・「←」ボタンをタップして画面を閉じなければならないとき
         *
         * @param tocFragment {@link ComicTOCFragment}
         */
        void cancel(ComicTOCFragment tocFragment);

        /**
         * 指定したページにジャンプする。
         * ＜こんなとき＞
         * ・目次・ブックマーク・メモからジャンプするとき
         *
         * @param tocFragment {@link ComicTOCFragment}
         * @param page        ジャンプするページのページ番号
         */
        void jumpToPage(ComicTOCFragment tocFragment, int page);

        /**
         * 一覧で表示されたページの種類が変更されたことを通知する。
         * ＜こんなとき＞
         * ・一覧で表示されたページの種類を変更するとき
         *
         * @param tocFragment {@link ComicTOCFragment}
         * @param pageType    目次・しおり・メモ
         */
        void pageTypeChanged(ComicTOCFragment tocFragment, PageType pageType);
    }
    /**
     * Set from the host context in onAttach; every callback site checks it for null first.
     */
    private Listener listener;
}
