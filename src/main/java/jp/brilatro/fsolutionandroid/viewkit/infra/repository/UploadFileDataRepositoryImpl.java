package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalDataDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutputDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileOutputData;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;

/**
 * Upload files with their outputs and additional data. Saving replaces the outputs and the
 * additional data that were stored for the file before.
 */
class UploadFileDataRepositoryImpl implements UploadFileDataRepository {
    private final DaoSession daoSession;
    private final UploadFileDataTranslator translator;
    private final UploadFileOutputTranslator outputTranslator;
    private final UploadFileAdditionalDataTranslator additionalDataTranslator;

    UploadFileDataRepositoryImpl(DaoSession daoSession, UploadFileDataTranslator translator,
                                 UploadFileOutputTranslator outputTranslator,
                                 UploadFileAdditionalDataTranslator additionalDataTranslator) {
        this.daoSession = daoSession;
        this.translator = translator;
        this.outputTranslator = outputTranslator;
        this.additionalDataTranslator = additionalDataTranslator;
    }

    @NonNull
    @Override
    public UploadFileData save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileData apiData) throws Exception {
        UploadFileData data = translator.translate(apiData);
        deleteChildren(data.getUid());
        daoSession.getUploadFileDataDao().insertOrReplace(data);
        List<UploadFileOutputData> outputs = new ArrayList<>();
        if (apiData.getOutputs() != null) {
            outputs.addAll(apiData.getOutputs());
        }
        if (apiData.getTrial() != null) {
            outputs.add(apiData.getTrial());
        }
        List<UploadFileOutput> outputList = outputTranslator.translateAll(data, outputs);
        if (outputList != null) {
            daoSession.getUploadFileOutputDao().insertOrReplaceInTx(outputList);
        }
        if (apiData.getAdditionalList() != null) {
            List<UploadFileAdditionalData> additional = additionalDataTranslator.translateAll(data, apiData.getAdditionalList());
            if (additional != null) {
                daoSession.getUploadFileAdditionalDataDao().insertOrReplaceInTx(additional);
            }
        }
        data.resetOutputs();
        data.resetAdditionalList();
        return data;
    }

    private void deleteChildren(String uid) {
        daoSession.getUploadFileOutputDao().queryBuilder()
                .where(UploadFileOutputDao.Properties.InputUID.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getUploadFileAdditionalDataDao().queryBuilder()
                .where(UploadFileAdditionalDataDao.Properties.InputUID.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }

    @Nullable
    @Override
    public UploadFileData findByUID(@NonNull String uid) {
        return daoSession.getUploadFileDataDao().load(uid);
    }

    @Nullable
    @Override
    public Long deleteByUID(@NonNull String uid) {
        UploadFileData data = findByUID(uid);
        if (data == null) {
            return 0L;
        }
        deleteChildren(uid);
        daoSession.getUploadFileDataDao().deleteByKey(uid);
        return 1L;
    }

    @Override
    public void delete(@NonNull UploadFileData model) throws Exception {
        deleteByUID(model.getUid());
    }
}
