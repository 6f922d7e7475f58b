/*
 * Stores text highlights through greenDAO's DaoSession. They are looked up by content UID,
 * optionally narrowed to one original page, or by content UID plus element id. Queries log and
 * return null when they throw, so null signals failure and an empty list signals no rows. save and
 * delete also log failures and return normally, so callers cannot tell that a write failed.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlightDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;

public class PersistentBookHighlightRepository implements BookHighlightRepository{

    private final DaoSession daoSession;

    PersistentBookHighlightRepository(final Context context, final DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Nullable
    @Override
    public List<BookHighlight> findByContentUID(@NonNull String contentUID) {
        try {
            // Highlights come back newest first, sorted by CreatedAtOnLocal descending, unlike the
            // bookmark repository's oldest-first order.
            final List<BookHighlight> list = this.daoSession.getBookHighlightDao()
                    .queryBuilder()
                    .where(BookHighlightDao.Properties.ContentUID.eq(contentUID))
                    .orderDesc(BookHighlightDao.Properties.CreatedAtOnLocal)
                    .list();
            return list;
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    @Nullable
    @Override
    public List<BookHighlight> findByContentUID(@NonNull String contentUID, long pageNum) {
        try {
            // This uses the same newest-first ordering as the single-argument version, restricted
            // to one original page number.
            final List<BookHighlight> list = this.daoSession.getBookHighlightDao()
                    .queryBuilder()
                    .where(BookHighlightDao.Properties.ContentUID.eq(contentUID), BookHighlightDao.Properties.OriginalPageNum.eq(pageNum))
                    .orderDesc(BookHighlightDao.Properties.CreatedAtOnLocal)
                    .list();
            return list;
        } catch (Exception e) {
            Logger.getInstance().error("findByContentUID failed", e);
        }
        return null;
    }

    @Nullable
    @Override
    public BookHighlight findUnique(@NonNull String contentUID, @NonNull String elmId) {
        try {
            final List<BookHighlight> list = this.daoSession.getBookHighlightDao()
                    .queryBuilder()
                    .where(BookHighlightDao.Properties.ContentUID.eq(contentUID),BookHighlightDao.Properties.ElmId.eq(elmId))
                    .list();
            // If several rows share the content UID and element id, the first one the query
            // returns is used, and the query sets no order.
            return (list != null && list.size() > 0) ? list.get(0) : null;
        } catch (Exception e) {
            Logger.getInstance().error("findUnique failed", e);
        }
        return null;
    }

    @Override
    public void save(@NonNull BookHighlight bookHighlight) {
        try {
            // An existing creation time is kept, so saving an edited highlight again only advances
            // ModifiedAtOnLocal.
            if (bookHighlight.getCreatedAtOnLocal() == null) {
                bookHighlight.setCreatedAtOnLocal(new Date());
            }
            bookHighlight.setModifiedAtOnLocal(new Date());
            // insertOrReplace overwrites a row with the same primary key instead of failing, so
            // save both creates and updates.
            this.daoSession.getBookHighlightDao().insertOrReplaceInTx(bookHighlight);

        } catch (Exception e) {
           Logger.getInstance().error("Transaction failed", e);
        }
    }

    @Override
    public void delete(@NonNull BookHighlight bookHighlight) throws Exception {
        try {
            this.daoSession.delete(bookHighlight);
        } catch (Exception e) {
            Logger.getInstance().error(PersistentBookHighlightRepository.class.getSimpleName(), e);
        }
    }
}
