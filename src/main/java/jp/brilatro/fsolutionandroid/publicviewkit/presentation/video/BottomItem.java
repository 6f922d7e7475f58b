package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPData;

/**
 * One row of the list under the video player. The view type of each kind is fixed: 0 the OGP of
 * the linked page, 1 the video package, 2 a content (or the placeholder of an empty page), 3 the
 * page selector, 4 a horizontal list of works, 5 the footer.
 */
public abstract class BottomItem {
    static final int TYPE_OGP = 0;
    static final int TYPE_PACKAGE = 1;
    static final int TYPE_CONTENT = 2;
    static final int TYPE_PAGE = 3;
    static final int TYPE_LIST = 4;
    static final int TYPE_FOOTER = 5;
    static final int TYPE_COUNT = 6;

    abstract int getViewType();

    public static class OgpItem extends BottomItem {
        @Nullable
        private OGPData ogpData;

        @Nullable
        public OGPData getOgpData() {
            return ogpData;
        }

        public void setOgpData(@Nullable OGPData ogpData) {
            this.ogpData = ogpData;
        }

        @Override
        int getViewType() {
            return TYPE_OGP;
        }
    }

    public static class VideoPackageItem extends BottomItem {
        @Nullable
        private ImageData imageData;
        private boolean saveButtonEnabled = false;
        @Nullable
        private Bitmap thumbnailBitmap;

        @Nullable
        public ImageData getImageData() {
            return imageData;
        }

        public void setImageData(@Nullable ImageData imageData) {
            this.imageData = imageData;
        }

        public boolean isSaveButtonEnabled() {
            return saveButtonEnabled;
        }

        public void setSaveButtonEnabled(boolean saveButtonEnabled) {
            this.saveButtonEnabled = saveButtonEnabled;
        }

        /**
         * The package thumbnail once it has been loaded for the row, or null.
         */
        @Nullable
        public Bitmap getThumbnailBitmap() {
            return thumbnailBitmap;
        }

        void setThumbnailBitmap(@Nullable Bitmap thumbnailBitmap) {
            this.thumbnailBitmap = thumbnailBitmap;
        }

        @Override
        int getViewType() {
            return TYPE_PACKAGE;
        }
    }

    /**
     * A content of the video's list; a null content is a row still loading.
     */
    public static class ContentItem extends BottomItem {
        @Nullable
        private final Content content;
        private final int pageIndex;

        public ContentItem(@Nullable Content content, int pageIndex) {
            this.content = content;
            this.pageIndex = pageIndex;
        }

        @Nullable
        public Content getContent() {
            return content;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPage() {
            return pageIndex;
        }

        @Override
        int getViewType() {
            return TYPE_CONTENT;
        }
    }

    /**
     * Shown in place of the contents when the first page has none.
     */
    public static class PlaceholderItem extends BottomItem {
        @Override
        int getViewType() {
            return TYPE_CONTENT;
        }
    }

    public static class PageItem extends BottomItem {
        private boolean hasMorePages;
        private int totalCount = 0;
        private int pageRow = 20;
        private int currentPage = 0;

        public PageItem(boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public boolean hasMorePages() {
            return hasMorePages;
        }

        public void setHasMorePages(boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageRow() {
            return pageRow;
        }

        public void setPageRow(int pageRow) {
            this.pageRow = pageRow;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        @Override
        int getViewType() {
            return TYPE_PAGE;
        }
    }

    /**
     * Recommended works in a horizontal list; a null entry is a cell still loading.
     */
    public static class RecommendItem extends BottomItem {
        private final ArrayAdapter<Object> adapter;

        public RecommendItem(@NonNull Context context) {
            this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>());
        }

        @NonNull
        public ArrayAdapter<Object> getAdapter() {
            return adapter;
        }

        @Override
        int getViewType() {
            return TYPE_LIST;
        }
    }

    /**
     * Works the user has watched.
     */
    public static class AccessHistoryItem extends RecommendItem {
        public AccessHistoryItem(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * Works the user has bought.
     */
    public static class PurchasedHistoryItem extends RecommendItem {
        public PurchasedHistoryItem(@NonNull Context context) {
            super(context);
        }
    }

    public static class FooterItem extends BottomItem {
        @Override
        int getViewType() {
            return TYPE_FOOTER;
        }
    }
}
