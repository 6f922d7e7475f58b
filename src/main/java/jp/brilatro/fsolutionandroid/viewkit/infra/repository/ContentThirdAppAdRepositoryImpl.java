package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentThirdAppAd;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentThirdAppAdRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentThirdAppAdTranslator;

/**
 * The app advertisement of a content, one per content, keyed by the content UID.
 */
class ContentThirdAppAdRepositoryImpl implements ContentThirdAppAdRepository {
    private final DaoSession daoSession;
    private final ContentThirdAppAdTranslator translator;

    ContentThirdAppAdRepositoryImpl(DaoSession daoSession, ContentThirdAppAdTranslator translator) {
        this.daoSession = daoSession;
        this.translator = translator;
    }

    @Nullable
    @Override
    public ContentThirdAppAd save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentThirdAppAd contentThirdAppAd) throws Exception {
        ContentThirdAppAd ad = translator.translate(contentThirdAppAd);
        if (ad == null) {
            return null;
        }
        daoSession.getContentThirdAppAdDao().insertOrReplace(ad);
        return ad;
    }

    @NonNull
    @Override
    public Integer deleteByContentUID(@NonNull String contentUID) throws Exception {
        if (findByContentUID(contentUID) == null) {
            return 0;
        }
        daoSession.getContentThirdAppAdDao().deleteByKey(contentUID);
        return 1;
    }

    @Nullable
    @Override
    public ContentThirdAppAd findByContentUID(@NonNull String contentUID) {
        return daoSession.getContentThirdAppAdDao().load(contentUID);
    }

    @Override
    public void delete(@NonNull ContentThirdAppAd model) throws Exception {
        daoSession.getContentThirdAppAdDao().delete(model);
    }
}
