package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.SNSGuideStash;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;

/**
 * SNS guide stashes in the local database. A stash is keyed by the content UID it was saved for.
 */
class SNSGuideStashRepositoryImpl implements SNSGuideStashRepository {
    private final DaoSession daoSession;

    SNSGuideStashRepositoryImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @NonNull
    @Override
    public SNSGuideStash save(@NonNull String contentUID) throws Exception {
        SNSGuideStash stash = new SNSGuideStash(contentUID, contentUID, new Date());
        daoSession.getSNSGuideStashDao().insertOrReplace(stash);
        return stash;
    }

    @Nullable
    @Override
    public SNSGuideStash findByUID(@NonNull String uid) {
        return daoSession.getSNSGuideStashDao().load(uid);
    }

    @Nullable
    @Override
    public Long deleteByUID(@NonNull String uid) {
        try {
            daoSession.getSNSGuideStashDao().deleteByKey(uid);
            return 1L;
        } catch (Exception e) {
            Logger.getInstance().error(SNSGuideStashRepositoryImpl.class.getSimpleName(), e);
            return null;
        }
    }

    @Override
    public void delete(@NonNull SNSGuideStash model) throws Exception {
        daoSession.getSNSGuideStashDao().delete(model);
    }
}
