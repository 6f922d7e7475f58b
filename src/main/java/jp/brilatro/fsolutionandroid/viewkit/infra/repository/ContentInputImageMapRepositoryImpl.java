package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentInputImageMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.InputImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentInputImageMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.InputImageDataRepository;

/**
 * Links a content to the image it was made from; the content UID is the key.
 */
class ContentInputImageMapRepositoryImpl implements ContentInputImageMapRepository {
    private final DaoSession daoSession;
    private final InputImageDataRepository inputImageDataRepository;

    ContentInputImageMapRepositoryImpl(DaoSession daoSession, InputImageDataRepository inputImageDataRepository) {
        this.daoSession = daoSession;
        this.inputImageDataRepository = inputImageDataRepository;
    }

    @NonNull
    @Override
    public InputImageData save(@NonNull String contentUID, @NonNull ImageData inputImage) throws Exception {
        InputImageData data = inputImageDataRepository.save(inputImage);
        daoSession.getContentInputImageMapDao().insertOrReplace(new ContentInputImageMap(contentUID, contentUID, data.getUid()));
        return data;
    }

    @Nullable
    @Override
    public ContentInputImageMap findByContentUID(@NonNull String contentUID) {
        return daoSession.getContentInputImageMapDao().load(contentUID);
    }

    @Nullable
    @Override
    public InputImageData findInputImageByContentUID(@NonNull String contentUID) {
        ContentInputImageMap map = findByContentUID(contentUID);
        return map == null ? null : inputImageDataRepository.findByUID(map.getEncodedImageUID());
    }

    @NonNull
    @Override
    public Integer deleteByContentUID(@NonNull String contentUID) throws Exception {
        if (findByContentUID(contentUID) == null) {
            return 0;
        }
        daoSession.getContentInputImageMapDao().deleteByKey(contentUID);
        return 1;
    }

    @Override
    public void delete(@NonNull ContentInputImageMap model) throws Exception {
        daoSession.getContentInputImageMapDao().delete(model);
    }
}
