/*
 * Shows a horizontal strip of page numbers and reports taps on pages other than the current one
 * through a ViewBridge. setMaxCount turns an item count and a page size into page indices 0 to n-1
 * held in pages, which PageAdapter draws as labels starting at 1. setSelectedPage marks one page
 * at full opacity while the rest are dimmed. updatePadding centers the strip when all the pages
 * fit within the view's width.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.HorizontalListView;

public class PageListView extends FrameLayout {
    public interface ViewBridge {
        void pageClicked(PageListView pageListView, int index);
    }

    static class PageViewHolder {
        final View itemView;
        final TextView label;

        PageViewHolder(View itemView) {
            this.itemView = itemView;
            this.label = (TextView) itemView.findViewById(R.id.brilatro___item_text);
        }
    }

    static class PageAdapter extends ArrayAdapter<Integer> {
        /**
         * -1 matches no page, so every label is dimmed until setSelectedPage runs.
         */
        private int selectedIndex = -1;

        public PageAdapter(@NonNull Context context, List<Integer> objects) {
            super(context, 0, objects);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            PageViewHolder holder;
            // A row is reused only when its tag is a PageViewHolder; otherwise a new row is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PageViewHolder) {
                holder = (PageViewHolder)convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___item_page_list, parent, false);
                holder = new PageViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Reset to dim first so that a recycled row that was selected does not stay bright.
            holder.itemView.setAlpha(0.4F);

            Integer item = getItem(position);
            if (item != null) {
                // Labels are one-based: index 0 shows 1.
                holder.label.setText(String.valueOf(item + 1));
                holder.itemView.setTag(item);
                if (item == selectedIndex) holder.itemView.setAlpha(1.0F);
            } else {
                holder.label.setText(null);
                holder.itemView.setTag(null);
            }
            return convertView;
        }

        void setSelectedIndex(int index) {
            this.selectedIndex = index;
            this.notifyDataSetChanged();
        }
    }

    private ViewBridge viewBridge;
    private PageAdapter adapter;
    private HorizontalListView pageList;
    private int maxCount = 0;
    /**
     * Items per page; getMaxPage divides maxCount by it.
     */
    private int pageSize = 10;
    /**
     * Index last accepted by setSelectedPage; taps on this page are not reported.
     */
    private int selectedPage = 0;
    private List<Integer> pages = new ArrayList<>();
    /**
     * Estimated width of one page label in pixels, used to decide whether the strip can be
     * centered.
     */
    private int pageWidth;

    public PageListView(Context context) {
        this(context, null);
    }

    public PageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PageListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.brilatro___view_page_list, this);
        pageList = (HorizontalListView)rootView.findViewById(R.id.brilatro___page_list_layout);
        // 18 dp of label plus the tsmall spacing on each side, rounded to whole pixels.
        pageWidth = Math.round(ScreenUtil.convertDp2Px(18, context) + getResources().getDimensionPixelSize(R.dimen.brilatro___space_tsmall) * 2);
        adapter = new PageAdapter(context, pages);
        pageList.setAdapter(adapter);
        pageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index equals position here, since pages holds 0 to n-1 in order.
                if (position < pages.size()) {
                    int index = pages.get(position);
                    if (viewBridge != null && selectedPage != index) {
                        viewBridge.pageClicked(PageListView.this, index);
                    }
                }
            }
        });
    }

    /**
     * Rounds up so that a partial page counts: 25 items with a page size of 10 give 3 pages, and 0
     * items give 0.
     */
    public int getMaxPage() {
        return (int)Math.ceil((double)maxCount / (double)pageSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding depends only on width, so height-only changes are ignored.
        if (w != oldw) {
            updatePadding(w);
        }
    }

    private void updatePadding(int width) {
        int maxPage = getMaxPage();
        // With no pages the padding is left as it was.
        if (maxPage > 0 && getResources() != null) {
            int totalWidth = pageWidth * maxPage;
            int padding = getResources().getDimensionPixelSize(R.dimen.brilatro___space_small);
            if (totalWidth < width) {
                // Example: a width of 1080 px, pageWidth 60 px and 3 pages give 180 px of labels,
                // so each side gets (1080 - 180) / 2 = 450 px unless the small spacing is larger.
                padding = Math.max(padding, (width - totalWidth) / 2);
                pageList.setPadding(padding, 0, padding, 0);
            } else {
                pageList.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Rebuilds pages from the new count and size; the current selection is not changed here.
     */
    public void setMaxCount(int maxCount, int pageSize) {
        this.maxCount = maxCount;
        this.pageSize = pageSize;
        this.pages.clear();
        int pageCount = getMaxPage();
        for (int i = 0; i < pageCount; ++i) {
            this.pages.add(i);
        }
        adapter.notifyDataSetChanged();
        int width = getWidth();
        // Before the first layout getWidth returns 0, so the screen width is used for the padding
        // instead.
        if (width == 0) {
            width = ScreenUtil.getScreenWidth(getResources());
        }
        updatePadding(width);
    }

    public void setSelectedPage(int index) {
        // Indexes outside 0 to getMaxPage()-1 are ignored and the old selection is kept.
        if (index >= 0 && index < getMaxPage()) {
            this.selectedPage = index;
            adapter.setSelectedIndex(index);
            adapter.notifyDataSetChanged();
        }
    }

    public void setViewBridge(ViewBridge viewBridge) {
        this.viewBridge = viewBridge;
    }
}
