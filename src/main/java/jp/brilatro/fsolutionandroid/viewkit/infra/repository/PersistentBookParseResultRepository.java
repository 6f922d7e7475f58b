/*
 * Caches parsed book page layouts in the local database and rebuilds their object fields when
 * reading them back. save flattens each result's viewport, per-page anchor id lists and image
 * links into plain and JSON columns. It also stamps every row with the current line-height mode,
 * font type, font size and system font scale. findUnique filters on those same four values, so a
 * row matches only while the reader's display settings and system font scale are unchanged. Both
 * finders pass rows through restoreJsonFields, and failures are logged and swallowed, giving
 * callers null or no effect instead of an exception.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResultDao.Properties;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebViewPreference;

public class PersistentBookParseResultRepository implements BookParseResultRepository {
    private final DaoSession daoSession;
    /**
     * One Gson instance serves both directions: save writes JSON columns and restoreJsonFields
     * reads them back.
     */
    private final Gson gson = new Gson();
    /**
     * Used to read display preferences and the system font scale at each call, not only at
     * construction.
     */
    private final Context context;

    PersistentBookParseResultRepository(Context context, DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;
    }

    /**
     * Matches on upload UID, type, original page number and WebView width, plus the display
     * settings current at call time. A row saved under a different font size or font scale is
     * therefore not found. Returns null on no match or on any exception.
     */
    @Override
    @Nullable
    public BookParseResult findUnique(@NonNull String uploadUID, @NonNull FileOutputType type, long originalPageNum, int webViewDPWidth) {
        try {
            List<BookParseResult> results = daoSession.getBookParseResultDao()
                    .queryBuilder()
                    .where(
                            Properties.UploadUID.eq(uploadUID),
                            Properties.Type.eq(type.getValue()),
                            Properties.OriginalPageNum.eq(originalPageNum),
                            Properties.WebViewDPWidth.eq(webViewDPWidth),
                            Properties.LineHeightMode.eq(ComicWebViewPreference.getDefaultLineHeightMode(context).name()),
                            Properties.FontTypeMode.eq(ComicWebViewPreference.getDefaultFontType(context).name()),
                            Properties.FontSize.eq(ComicWebViewPreference.getDefaultFontSize(context)),
                            Properties.SystemFontScale.eq(context.getResources().getConfiguration().fontScale)
                    )
            .list();
            // An empty or null list gives null; if several rows match, only the first is used.
            final BookParseResult result = results != null && results.size() > 0 ? results.get(0) : null;
            if (result != null) {
                restoreJsonFields(result);
                return result;
            }
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    /**
     * Fills the entity in place and returns that same object. Each group is rebuilt only when all
     * of its source columns are non-null, so a row saved without a viewport keeps viewPort unset.
     */
    private BookParseResult restoreJsonFields(BookParseResult bookParseResult) {
        if (bookParseResult.getViewPortWidth() != null && bookParseResult.getViewPortHeight() != null) {
            ComicPageData.BrilatroSize viewPort = new ComicPageData.BrilatroSize(
                    bookParseResult.getViewPortWidth(), bookParseResult.getViewPortHeight());
            bookParseResult.setViewPort(viewPort);
        }
        if (bookParseResult.getAnchorIdsInPageJson() != null) {

            // The JSON holds one inner list per page, in page order.
            List<List<String>> anchorIdsInPage = gson.fromJson(bookParseResult.getAnchorIdsInPageJson(), new TypeToken<List<List<String>>>() {
            }.getType());
            bookParseResult.setAnchorIdsInPage(anchorIdsInPage);
            // Flattens the per-page lists in order, so [["a","b"],["c"]] gives anchorIds
            // ["a","b","c"].
            List<String> anchorIds = new ArrayList<>();
            for (List<String> anchorIdsInThePage : anchorIdsInPage) {
                anchorIds.addAll(anchorIdsInThePage);
            }
            bookParseResult.setAnchorIds(anchorIds);
        }
        // Needs base width, base height and link JSON all present. The Pair holds the base size as
        // first and the parsed SVG link list as second.
        if (bookParseResult.getImageLinkBaseWidth() != null && bookParseResult.getImageLinkBaseHeight() != null && bookParseResult.getImageLinkJson() != null) {
            Pair<ComicPageData.BrilatroSize, List<ComicPageData.SVGLink>> imageLinks = Pair.create(
                    new ComicPageData.BrilatroSize(bookParseResult.getImageLinkBaseWidth(), bookParseResult.getImageLinkBaseHeight()),
                    gson.fromJson(bookParseResult.getImageLinkJson(), new TypeToken<List<ComicPageData.SVGLink>>() {
                    }.getType()));
            bookParseResult.setImageLinks(imageLinks);
        }
        return bookParseResult;
    }

    /**
     * Changes each entity in place before writing it, copying in-memory objects into their storage
     * columns.
     */
    @Override
    public void save(@NonNull List<BookParseResult> contents) {
        try {
            for (BookParseResult bookParseResult : contents) {
                if (bookParseResult.getViewPort() != null) {
                    bookParseResult.setViewPortWidth(bookParseResult.getViewPort().getWidth());
                    bookParseResult.setViewPortHeight(bookParseResult.getViewPort().getHeight());
                }
                if (bookParseResult.getAnchorIdsInPage() != null) {
                    bookParseResult.setAnchorIdsInPageJson(gson.toJson(bookParseResult.getAnchorIdsInPage()));
                }
                if (bookParseResult.getImageLinks() != null) {
                    bookParseResult.setImageLinkBaseWidth(bookParseResult.getImageLinks().first.getWidth());
                    bookParseResult.setImageLinkBaseHeight(bookParseResult.getImageLinks().first.getHeight());
                    bookParseResult.setImageLinkJson(gson.toJson(bookParseResult.getImageLinks().second));
                }
                // These four values are read the same way as the filter in findUnique, so a lookup
                // under the same settings finds these rows again.
                bookParseResult.setLineHeightMode(ComicWebViewPreference.getDefaultLineHeightMode(context).name());
                bookParseResult.setFontTypeMode(ComicWebViewPreference.getDefaultFontType(context).name());
                bookParseResult.setFontSize(ComicWebViewPreference.getDefaultFontSize(context));
                bookParseResult.setSystemFontScale(context.getResources().getConfiguration().fontScale);
            }
            // The whole list is written in one transaction, and a row with an existing key
            // replaces the stored one.
            daoSession.getBookParseResultDao().insertOrReplaceInTx(contents);
        } catch (Exception e) {
            Logger.getInstance().error("Transaction failed", e);
        }
    }

    /**
     * Errors are logged here and not rethrown, despite the throws clause.
     */
    @Override
    public void delete(@NonNull BookParseResult content) throws Exception {
        try {
            daoSession.delete(content);
        } catch (Exception e) {
            Logger.getInstance().error(PersistentBookParseResultRepository.class.getSimpleName(), e);
        }
    }

    /**
     * DBの内容をすべて削除する。
     */
    @Override
    public void clear() {
        try {
            // When this thread already holds the database lock, as inside an enclosing
            // transaction, the delete runs directly in it. Otherwise runInTx wraps it in its own
            // transaction.
            if (daoSession.getDatabase().isDbLockedByCurrentThread()) {
                daoSession.getBookParseResultDao().deleteAll();
            } else {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        daoSession.getBookParseResultDao().deleteAll();
                    }
                });
            }
        } catch (Exception e) {
            Logger.getInstance().error("Transaction failed", e);
        }
    }

    /**
     * Returns every row for the upload UID and type whatever display settings they were saved
     * under, each with restored fields. Returns null on any exception.
     */
    @Override
    @Nullable
    public List<BookParseResult> findAll(@NonNull String uploadUID, @NonNull FileOutputType type) {
        try {
            List<BookParseResult> results = daoSession.getBookParseResultDao()
                    .queryBuilder()
                    .where(
                            Properties.UploadUID.eq(uploadUID),
                            Properties.Type.eq(type.getValue())
                    )
                    .list();
            if (results != null) {
                for (BookParseResult result: results) {
                    restoreJsonFields(result);
                }
            }
            return results;
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }
}
