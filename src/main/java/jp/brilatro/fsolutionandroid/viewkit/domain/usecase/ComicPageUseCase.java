/*
 * Declares how the comic pages of a content item are prepared. It covers parsing full or trial
 * page lists, asking for file size, decrypting single pages to bitmaps, mapping highlights and
 * bookmarks onto pages, and saving or deleting page bookmarks. Most asynchronous work returns a
 * Future and defines its outcome with the nested classes; parse results, progress and errors carry
 * an int requestCode so a receiver can tell parse calls apart. Decryption is different: it reports
 * through a PageDecryptedCallback.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;

public interface ComicPageUseCase {
    Future<?> parsePage(@NonNull Activity activity, @NonNull Content content, int id);

    Future<?> parseTrialPage(@NonNull Activity activity, @NonNull Content content, int id);

    /**
     * The Future yields the size as a Double; PageFileSize pairs the same kind of value with a
     * content UID.
     */
    Future<Double> requestFileSize(@NonNull Content content, boolean isComicTrial);

    /**
     * Reports through the callback rather than the Future's value: decrypted gives a nullable
     * bitmap, a nullable pair of strings and the page number, while decryptError gives the
     * failure.
     */
    Future<?> decryptPage(@NonNull ComicPageData comicPageData, @NonNull PageDecryptedCallback callback);

    /**
     * Synchronous check that takes isTrial, so the result can differ for trial and full content.
     */
    boolean isParsableOnLocal(@NonNull Content content, boolean isTrial);

    /**
     * Requires API level KITKAT, so callers on older devices must guard the call;
     * BookHighlightParsed defines the outcome as Integer and BookHighlight pairs.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    Future<?> parseHighlightsWithPages(@NonNull Activity activity, @NonNull String contentUID,
                                       @NonNull List<ComicPageData> pages);

    /**
     * page is a long while rate, x and y are floats, and deleteBookmarkPage takes the same six
     * arguments; BookBookmarkSaved and BookBookmarkDeleted hold contentUID, the page as
     * originalPageNum, and rate, but not x or y.
     */
    Future<?> saveBookmarkPage(@NonNull String contentUID, @NonNull String apiToken, long page, float rate, float x,
                               float y);

    Future<?> deleteBookmarkPage(@NonNull String contentUID, @NonNull String apiToken, long page, float rate, float x,
                                 float y);

    /**
     * May return null, so callers must check before iterating.
     */
    @Nullable
    List<BookBookmark> findBookmarkPages(@NonNull String contentUID, @NonNull String apiToken);

    /**
     * Synchronous, and builds its Integer list against the pages passed in; its return carries no
     * nullability annotation.
     */
    List<Integer> parseBookmarksWithPages(@NonNull String contentUID, @NonNull String apiToken,
                                          @NonNull List<ComicPageData> comicPageDataList);

    class PageParsed {
        public final List<ComicPageData> pages;
        public final List<ComicDoublePageData> doublePages;
        public final boolean isRTL;
        @NonNull
        public final Content content;
        public final int requestCode;

        /**
         * Takes isRTL before content, while TrialPageParsed takes content before isRTL; swapping
         * these classes needs the argument order changed too.
         */
        public PageParsed(List<ComicPageData> pages, List<ComicDoublePageData> doublePages, boolean isRTL,
                          @NonNull Content content, int requestCode) {
            this.pages = pages;
            this.doublePages = doublePages;
            this.isRTL = isRTL;
            this.content = content;
            this.requestCode = requestCode;
        }
    }

    class PageParseProgress {
        public final int progress;
        public final int requestCode;

        public PageParseProgress(int progress, int requestCode) {
            this.progress = progress;
            this.requestCode = requestCode;
        }
    }

    class PageFileSize {
        public final double fileSize;
        @NonNull
        public final String contentUID;

        /**
         * The constructor takes contentUID first, although fileSize is declared first.
         */
        public PageFileSize(@NonNull String contentUID, double fileSize) {
            this.contentUID = contentUID;
            this.fileSize = fileSize;
        }
    }

    class PageParseError {
        public final Throwable reason;
        public final int requestCode;

        public PageParseError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    class TrialPageParsed {
        /**
         * The trial result marks both lists NonNull, whereas PageParsed leaves its lists
         * unannotated.
         */
        @NonNull
        public final List<ComicPageData> pages;
        @NonNull
        public final List<ComicDoublePageData> doublePages;
        public final boolean isRTL;
        @NonNull
        public final Content content;
        public final int requestCode;

        public TrialPageParsed(@NonNull List<ComicPageData> pages, @NonNull List<ComicDoublePageData> doublePages,
                               @NonNull Content content, boolean isRTL, int requestCode) {
            this.pages = pages;
            this.content = content;
            this.doublePages = doublePages;
            this.isRTL = isRTL;
            this.requestCode = requestCode;
        }
    }

    class TrialPageParseError {
        public final Throwable reason;
        public final int requestCode;

        public TrialPageParseError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    class BookHighlightParsed {
        @NonNull
        public final List<Pair<Integer, BookHighlight>> results;

        public BookHighlightParsed(@NonNull List<Pair<Integer, BookHighlight>> results) {
            this.results = results;
        }
    }

    class BookBookmarkSaved {
        @NonNull
        public final String contentUID;
        public final long originalPageNum;
        public final float rate;

        public BookBookmarkSaved(@NonNull String contentUID, long originalPageNum, float rate) {
            this.contentUID = contentUID;
            this.originalPageNum = originalPageNum;
            this.rate = rate;
        }
    }

    class BookBookmarkDeleted {
        @NonNull
        public final String contentUID;
        public final long originalPageNum;
        public final float rate;

        public BookBookmarkDeleted(@NonNull String contentUID, long originalPageNum, float rate) {
            this.contentUID = contentUID;
            this.originalPageNum = originalPageNum;
            this.rate = rate;
        }
    }

    interface PageDecryptedCallback {
        /**
         * Both bitmap and contentUIDAndToken may be null, so implementations must handle a call
         * with no image.
         */
        void decrypted(@Nullable Bitmap bitmap, @Nullable Pair<String, String> contentUIDAndToken, int page);

        void decryptError(Throwable reason);
    }
}
