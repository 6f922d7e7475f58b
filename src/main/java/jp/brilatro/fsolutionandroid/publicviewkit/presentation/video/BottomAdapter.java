package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.PageListView;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.HorizontalListView;

/**
 * The rows under the video player, one view per BottomItem kind.
 */
public class BottomAdapter extends ArrayAdapter<BottomItem> {
    public interface BottomAdapterCallback {
        void onSaveButtonClicked(boolean onVideo);

        void onFooterClicked(BottomItem item);

        void onLoadMore(BottomItem item);

        void onContentClicked(Object object);

        void onPageSelected(int pageIndex);

        void onOgpClicked(BottomItem item);
    }

    @Nullable
    private BottomAdapterCallback callback;

    public BottomAdapter(@NonNull Context context, @NonNull List<BottomItem> items) {
        super(context, 0, items);
    }

    public void setCallback(@Nullable BottomAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the content row of the same UID with the modified content.
     */
    public void updateContent(@NonNull Content content) {
        for (int i = getCount() - 1; i >= 0; --i) {
            final BottomItem item = getItem(i);
            if (item instanceof BottomItem.ContentItem) {
                final BottomItem.ContentItem contentItem = (BottomItem.ContentItem) item;
                if (contentItem.getContent() != null && contentItem.getContent().getUid().equals(content.getUid())) {
                    remove(item);
                    insert(new BottomItem.ContentItem(content, contentItem.getPageIndex()), i);
                    return;
                }
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return BottomItem.TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        final BottomItem item = getItem(position);
        return item != null ? item.getViewType() : BottomItem.TYPE_FOOTER;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final BottomItem item = getItem(position);
        if (item instanceof BottomItem.OgpItem) {
            return ogpRow((BottomItem.OgpItem) item);
        } else if (item instanceof BottomItem.VideoPackageItem) {
            return packageRow((BottomItem.VideoPackageItem) item);
        } else if (item instanceof BottomItem.ContentItem) {
            return contentRow((BottomItem.ContentItem) item);
        } else if (item instanceof BottomItem.PageItem) {
            return pageRow((BottomItem.PageItem) item);
        } else if (item instanceof BottomItem.RecommendItem) {
            return listRow((BottomItem.RecommendItem) item);
        }
        return new View(getContext());
    }

    private TextView text(@Nullable CharSequence text) {
        final TextView view = new TextView(getContext());
        final int padding = getContext().getResources().getDimensionPixelSize(R.dimen.brilatro___space_small);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    private View ogpRow(@NonNull final BottomItem.OgpItem item) {
        final TextView view = text(item.getOgpData() != null ? item.getOgpData().getTitle() : null);
        view.setVisibility(item.getOgpData() != null ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onOgpClicked(item);
            }
        });
        return view;
    }

    private View packageRow(@NonNull final BottomItem.VideoPackageItem item) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView image = new ImageView(getContext());
        image.setId(R.id.brilatro___video_package_image);
        row.addView(image, new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_main_save_button_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        final ImageData imageData = item.getImageData();
        row.addView(text(imageData != null ? TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()) : null),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final Button save = new Button(getContext());
        save.setId(R.id.brilatro___video_save_button);
        save.setEnabled(item.isSaveButtonEnabled());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onSaveButtonClicked(false);
            }
        });
        row.addView(save);
        if (item.getThumbnailBitmap() != null) {
            image.setImageBitmap(item.getThumbnailBitmap());
        } else if (imageData != null && imageData.getOriginalImageData() != null && imageData.getOriginalImageData().getThumbnailImageUrl() != null) {
            ImageLoader.with(getContext()).load(imageData.getOriginalImageData().getThumbnailImageUrl()).into(new ImageLoader.ImageHolder.Target(image, new ImageLoader.ImageLoadListener() {
                @Override
                public void imageLoaded(@Nullable Bitmap bitmap) {
                    item.setThumbnailBitmap(bitmap);
                }
            }));
        }
        return row;
    }

    private View contentRow(@NonNull final BottomItem.ContentItem item) {
        final Content content = item.getContent();
        return text(content != null ? TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()) : null);
    }

    private View pageRow(@NonNull final BottomItem.PageItem item) {
        final PageListView view = new PageListView(getContext());
        view.setVisibility(item.hasMorePages() ? View.VISIBLE : View.GONE);
        view.setMaxCount(item.getTotalCount(), Math.max(1, item.getPageRow()));
        view.setSelectedPage(item.getCurrentPage());
        view.setViewBridge(new PageListView.ViewBridge() {
            @Override
            public void pageClicked(PageListView pageListView, int index) {
                if (callback != null) callback.onPageSelected(index);
            }
        });
        return view;
    }

    private View listRow(@NonNull final BottomItem.RecommendItem item) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        final int title = item instanceof BottomItem.PurchasedHistoryItem ? R.string.brilatro___title_purchased
                : item instanceof BottomItem.AccessHistoryItem ? R.string.brilatro___title_menu_watched_list
                : R.string.brilatro___title_recommend;
        final TextView header = text(getContext().getString(title));
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onFooterClicked(item);
            }
        });
        row.addView(header);
        final ArrayAdapter<Object> works = item.getAdapter();
        final HorizontalListView list = new HorizontalListView(getContext());
        list.setAdapter(new ArrayAdapter<Object>(getContext(), 0) {
            @Override
            public int getCount() {
                return works.getCount();
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The last cell asks for the next page.
                if (position == works.getCount() - 1 && works.getItem(position) != null && callback != null) {
                    callback.onLoadMore(item);
                }
                return text(label(works.getItem(position)));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) callback.onContentClicked(works.getItem(position));
            }
        });
        row.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_main_save_button_height) * 2));
        return row;
    }

    @Nullable
    private static String label(@Nullable Object work) {
        if (work instanceof ImagePreviewData) {
            final ImagePreviewData preview = (ImagePreviewData) work;
            return TextUtil.localizedString(preview.getTitle(), preview.getLocalizedTitle());
        } else if (work instanceof PaymentHistoryData) {
            final PaymentHistoryData payment = (PaymentHistoryData) work;
            return TextUtil.localizedString(payment.getContentTitle(), payment.getContentLocalizedTitle());
        }
        return null;
    }
}
