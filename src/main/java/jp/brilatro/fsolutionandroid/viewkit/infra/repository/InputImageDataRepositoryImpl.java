package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.InputImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.InputImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.InputImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;

/**
 * The image a content was made from, stored as its own record.
 */
class InputImageDataRepositoryImpl implements InputImageDataRepository {
    private final DaoSession daoSession;
    private final InputImageDataTranslator translator;
    private final UploadImageDataTranslator uploadImageDataTranslator;

    InputImageDataRepositoryImpl(DaoSession daoSession, InputImageDataTranslator translator, UploadImageDataTranslator uploadImageDataTranslator) {
        this.daoSession = daoSession;
        this.translator = translator;
        this.uploadImageDataTranslator = uploadImageDataTranslator;
    }

    @NonNull
    @Override
    public InputImageData save(@NonNull ImageData model) throws Exception {
        InputImageData data = translator.translate(model);
        if (model.getOriginalImageData() != null) {
            daoSession.getUploadImageDataDao().insertOrReplace(uploadImageDataTranslator.translate(model.getOriginalImageData()));
        }
        if (model.getEncodedImageData() != null) {
            daoSession.getUploadImageDataDao().insertOrReplace(uploadImageDataTranslator.translate(model.getEncodedImageData()));
        }
        daoSession.getInputImageDataDao().insertOrReplace(data);
        return data;
    }

    @Nullable
    @Override
    public Long deleteByUID(@NonNull String uid) {
        if (findByUID(uid) == null) {
            return 0L;
        }
        daoSession.getInputImageDataDao().deleteByKey(uid);
        return 1L;
    }

    @Nullable
    @Override
    public InputImageData findByUID(@NonNull String uid) {
        return daoSession.getInputImageDataDao().load(uid);
    }

    @Override
    public void delete(@NonNull InputImageData model) throws Exception {
        daoSession.getInputImageDataDao().delete(model);
    }
}
