package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header rows above its items. Each header takes a whole row: its cell spans the
 * grid's width and the other cells of the row stay empty.
 */
public class HeaderGridView extends GridView {
    private static final class Header {
        final View view;
        final Object data;
        final boolean selectable;

        Header(View view, Object data, boolean selectable) {
            this.view = view;
            this.data = data;
            this.selectable = selectable;
        }
    }

    private final List<Header> headers = new ArrayList<>();
    @Nullable
    private HeaderAdapter wrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v, @Nullable Object data, boolean isSelectable) {
        headers.add(new Header(v, data, isSelectable));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapper = adapter != null ? new HeaderAdapter(adapter) : null;
        super.setAdapter(wrapper);
    }

    private int columns() {
        final int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /**
     * Lays a header out at the full width of the grid, whatever the cell width is.
     */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private final class HeaderAdapter extends BaseAdapter {
        private final ListAdapter inner;

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                return position % columns() == 0 ? headers.get(position / columns()).data : null;
            }
            return inner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : inner.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % columns() == 0 && headers.get(position / columns()).selectable;
            }
            return inner.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                return IGNORE_ITEM_VIEW_TYPE;
            }
            final int type = inner.getItemViewType(position - headerCells());
            return type == IGNORE_ITEM_VIEW_TYPE ? type : type + 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                final Header header = headers.get(position / columns());
                if (position % columns() == 0) {
                    final FullWidthLayout container = new FullWidthLayout(parent.getContext());
                    if (header.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.view.getParent()).removeView(header.view);
                    }
                    container.addView(header.view);
                    return container;
                }
                // The rest of a header row: empty cells as tall as the header.
                final View filler = new View(parent.getContext());
                filler.setVisibility(View.INVISIBLE);
                filler.setMinimumHeight(header.view.getHeight());
                return filler;
            }
            return inner.getView(position - headerCells(), convertView, parent);
        }
    }
}
