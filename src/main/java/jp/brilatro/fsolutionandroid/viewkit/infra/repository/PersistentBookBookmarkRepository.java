/*
 * Stores page bookmarks in the greenDAO database reached through the DaoSession, keyed by image
 * UID, content UID, original page number and a float rate. Reads return null when the query
 * throws, so null means failure while an empty list means no rows. save replaces the bookmarks
 * already in the given rate range with one new row inside a single transaction, using findAll to
 * pick the rows and delete to remove them. delete rethrows, so a failure can roll that transaction
 * back.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmarkDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;

import org.greenrobot.greendao.query.QueryBuilder;

public class PersistentBookBookmarkRepository implements BookBookmarkRepository {

    private final DaoSession daoSession;

    /**
     * The constructor is package-private, so instances are created by code in this package.
     */
    PersistentBookBookmarkRepository(final Context context, final DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Nullable
    @Override
    public List<BookBookmark> findByContentUID(@NonNull String contentUID) {
        try {
            // Bookmarks come back oldest modification first, because ModifiedAtOnLocal is sorted
            // ascending.
            final List<BookBookmark> list = this.daoSession.getBookBookmarkDao()
                    .queryBuilder()
                    .where(BookBookmarkDao.Properties.ContentUID.eq(contentUID))
                    .orderAsc(BookBookmarkDao.Properties.ModifiedAtOnLocal)
                    .list();
            return list;
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    @Nullable
    @Override
    public List<BookBookmark> findAll(@NonNull String encodedImageUID, @NonNull String contentUID, long originalPageNum, float rateMin, float rateMax) {
        try {
            QueryBuilder<BookBookmark> qb =  this.daoSession.getBookBookmarkDao()
                    .queryBuilder()
                    .where(BookBookmarkDao.Properties.EncodedImageUID.eq(encodedImageUID),
                            BookBookmarkDao.Properties.ContentUID.eq(contentUID),
                            BookBookmarkDao.Properties.OriginalPageNum.eq(originalPageNum));
            // The full range 0 to 1 uses inclusive bounds, so rates of exactly 0 and 1 are found.
            // Any other range excludes both ends: with 0.25 to 0.5, a bookmark at 0.25 or at 0.5
            // is left out.
            if (rateMin == 0 && rateMax == 1) {
                qb.where(BookBookmarkDao.Properties.Rate.ge(rateMin), BookBookmarkDao.Properties.Rate.le(rateMax));
            } else {
                qb.where(BookBookmarkDao.Properties.Rate.gt(rateMin), BookBookmarkDao.Properties.Rate.lt(rateMax));
            }

            final List<BookBookmark> list = qb.orderAsc(BookBookmarkDao.Properties.ModifiedAtOnLocal)
                    .list();
            return list;
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    @Nullable
    @Override
    public BookBookmark findUnique(@NonNull String encodedImageUID, @NonNull String contentUID, long originalPageNum, float rateMin, float rateMax, float rate, int scaledRate, int scale) {
        try {
            // Unlike findAll, this query always uses inclusive bounds.
            final List<BookBookmark> list =  this.daoSession.getBookBookmarkDao()
                    .queryBuilder()
                    .where(BookBookmarkDao.Properties.EncodedImageUID.eq(encodedImageUID),
                            BookBookmarkDao.Properties.ContentUID.eq(contentUID),
                            BookBookmarkDao.Properties.OriginalPageNum.eq(originalPageNum),
                            BookBookmarkDao.Properties.Rate.ge(rateMin),
                            BookBookmarkDao.Properties.Rate.le(rateMax))
                    .list();
            if (list != null && list.size() > 0) {
                for (BookBookmark bookmark : list) {
                    // This compares the rounded scaled rate rather than testing exact float
                    // equality. For example, with scale 100 a stored 0.3333 gives
                    // Math.round(33.33) = 33 and matches scaledRate 33. The first match in query
                    // order is returned.
                    if (Math.round(bookmark.getRate() * scale) == scaledRate) {
                        return bookmark;
                    }
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    @Nullable
    @Override
    public BookBookmark save(@NonNull final String encodedImageUID, @NonNull final String contentUID, final long originalPageNum, final float rateMin, final float rateMax, final float rate) {
        try {
            // callInTx makes the deletes and the insert commit together, and any exception thrown
            // inside rolls all of them back and is caught below.
            return this.daoSession.callInTx(new Callable<BookBookmark>(){

                @Override
                public BookBookmark call() throws Exception {

                    // Remove old data at first.
                    List<BookBookmark> bookmarks = findAll(encodedImageUID, contentUID, originalPageNum, rateMin, rateMax);
                    // A null from findAll means its query failed, so the transaction is aborted
                    // rather than inserting a row next to rows it could not remove.
                    if (bookmarks == null) {
                        throw new Exception("findAll failed");
                    }
                    if (bookmarks != null && bookmarks.size() > 0) {
                        for (BookBookmark bookmark : bookmarks) {
                            delete(bookmark);
                        }
                    }
                    // Create new data.
                    BookBookmark bookmark = new BookBookmark();
                    bookmark.setEncodedImageUID(encodedImageUID);
                    bookmark.setContentUID(contentUID);
                    bookmark.setRate(rate);
                    bookmark.setOriginalPageNum(originalPageNum);
                    // The creation and modification times come from two separate new Date() calls,
                    // so they can differ by a few milliseconds.
                    bookmark.setCreatedAtOnLocal(new Date());
                    bookmark.setModifiedAtOnLocal(new Date());
                    bookmark.makeUniqueKey();
                    daoSession.insert(bookmark);
                    return bookmark;
                }
            });
        } catch (Exception e) {
            // Callers get null on any failure, including a rolled-back transaction.
            Logger.getInstance().error("Transaction failed", e);
        }
        return null;
    }

    @Override
    public void delete(@NonNull BookBookmark bookmark) throws Exception {
        try {
            // Errors are logged and rethrown, so a failed delete inside save aborts its transaction.
            this.daoSession.delete(bookmark);
        } catch (Exception e) {
            Logger.getInstance().error(PersistentBookBookmarkRepository.class.getSimpleName(), e);
            throw e;
        }
    }
}
