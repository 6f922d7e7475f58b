package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageAccessHistory;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;

/**
 * Playback positions and image access history in the local database. A position is keyed by the
 * image UID alone or, for a content inside it, by the image UID and the content UID together.
 */
class PlayTimeRepositoryImpl implements PlayTimeRepository {
    private final DaoSession daoSession;

    PlayTimeRepositoryImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    private static String key(@NonNull String uid, @Nullable String contentUID) {
        return contentUID == null ? uid : uid + "/" + contentUID;
    }

    @NonNull
    @Override
    public PlayTime save(@NonNull String uid, @Nullable String contentUID, double playTime, float reading) throws Exception {
        PlayTime entity = new PlayTime(key(uid, contentUID), uid, contentUID, playTime, reading);
        daoSession.getPlayTimeDao().insertOrReplace(entity);
        return entity;
    }

    @Nullable
    @Override
    public Long deleteByUID(@NonNull String uid) {
        try {
            long count = 0;
            for (PlayTime entity : daoSession.getPlayTimeDao().loadAll()) {
                String k = daoSession.getPlayTimeDao().getKey(entity);
                if (uid.equals(k) || (k != null && k.startsWith(uid + "/"))) {
                    daoSession.getPlayTimeDao().deleteByKey(k);
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            Logger.getInstance().error(PlayTimeRepositoryImpl.class.getSimpleName(), e);
            return null;
        }
    }

    @Nullable
    @Override
    public PlayTime findByUID(@NonNull String uid) {
        return daoSession.getPlayTimeDao().load(uid);
    }

    @Nullable
    @Override
    public PlayTime findByUID(@NonNull String uid, @NonNull String contentUID) {
        return daoSession.getPlayTimeDao().load(key(uid, contentUID));
    }

    @Nullable
    @Override
    public ImageAccessHistory findAccessHistoryByUID(@NonNull String uid) {
        return daoSession.getImageAccessHistoryDao().load(uid);
    }

    @NonNull
    @Override
    public ImageAccessHistory save(@NonNull String uid, @NonNull Date date) throws Exception {
        ImageAccessHistory history = findAccessHistoryByUID(uid);
        if (history == null) {
            history = new ImageAccessHistory();
            history.setUid(uid);
        }
        history.setAccessDate(date);
        daoSession.getImageAccessHistoryDao().insertOrReplace(history);
        return history;
    }

    @Override
    public void upsert(@NonNull ImageAccessHistory accessHistory) throws Exception {
        daoSession.getImageAccessHistoryDao().insertOrReplace(accessHistory);
    }

    @Override
    public void delete(@NonNull PlayTime model) throws Exception {
        daoSession.getPlayTimeDao().delete(model);
    }
}
