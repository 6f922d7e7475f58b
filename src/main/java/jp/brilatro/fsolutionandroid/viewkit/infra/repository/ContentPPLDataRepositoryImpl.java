package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLDataDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PPLResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;

/**
 * The product placements of a content. Each fetch replaces what was stored for the content.
 */
class ContentPPLDataRepositoryImpl implements ContentPPLDataRepository {
    private final Context context;
    private final DaoSession daoSession;
    private final ContentPPLDataTranslator translator;
    private final ContentsService service;

    ContentPPLDataRepositoryImpl(Context context, DaoSession daoSession, ContentPPLDataTranslator translator, ContentsService service) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.service = service;
    }

    @NonNull
    @Override
    public List<ContentPPLData> fetch(@NonNull String contentUID) throws Exception {
        PPLResponse response = service.getPPL(new UIDRequest(contentUID));
        if (response == null || (!response.isSuccess() && !response.isEmpty())) {
            throw new InternalServerErrorException(context);
        }
        daoSession.getContentPPLDataDao().queryBuilder()
                .where(ContentPPLDataDao.Properties.ContentUID.eq(contentUID)).buildDelete().executeDeleteWithoutDetachingEntities();
        if (response.returnData == null) {
            return new ArrayList<>();
        }
        List<ContentPPLData> list = translator.translateAll(response.returnData);
        daoSession.getContentPPLDataDao().insertOrReplaceInTx(list);
        return list;
    }

    @Override
    public void delete(@NonNull ContentPPLData model) throws Exception {
        daoSession.getContentPPLDataDao().delete(model);
    }
}
