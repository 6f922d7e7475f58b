package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentUploadFileMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentUploadFileMapDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;

/**
 * Links a content to its upload file. A content has one link; an upload file whose last link goes
 * is deleted with it.
 */
class ContentUploadFileMapRepositoryImpl implements ContentUploadFileMapRepository {
    private final DaoSession daoSession;
    private final UploadFileDataRepository uploadFileDataRepository;

    ContentUploadFileMapRepositoryImpl(DaoSession daoSession, UploadFileDataRepository uploadFileDataRepository) {
        this.daoSession = daoSession;
        this.uploadFileDataRepository = uploadFileDataRepository;
    }

    @NonNull
    @Override
    public ContentUploadFileMap save(@NonNull String contentUID, @NonNull String uploadFileUID) throws Exception {
        ContentUploadFileMap old = findByContentUID(contentUID);
        if (old != null && !uploadFileUID.equals(old.getUploadFileUID())) {
            deleteByContentUID(contentUID, null);
        }
        ContentUploadFileMap map = new ContentUploadFileMap(contentUID, contentUID, uploadFileUID);
        daoSession.getContentUploadFileMapDao().insertOrReplace(map);
        return map;
    }

    @NonNull
    @Override
    public Integer deleteByContentUID(@NonNull String contentUID, @Nullable String uploadFileUID) throws Exception {
        ContentUploadFileMap map = findByContentUID(contentUID);
        if (map == null || (uploadFileUID != null && !uploadFileUID.equals(map.getUploadFileUID()))) {
            return 0;
        }
        daoSession.getContentUploadFileMapDao().delete(map);
        Long rest = countByUploadFileUID(map.getUploadFileUID());
        if (rest == null || rest == 0) {
            uploadFileDataRepository.deleteByUID(map.getUploadFileUID());
        }
        return 1;
    }

    @Nullable
    @Override
    public ContentUploadFileMap findByContentUID(@NonNull String contentUID) {
        return daoSession.getContentUploadFileMapDao().queryBuilder()
                .where(ContentUploadFileMapDao.Properties.ContentUID.eq(contentUID)).limit(1).unique();
    }

    @Nullable
    @Override
    public List<ContentUploadFileMap> findByUploadFileUID(@NonNull String uploadFileUID) {
        return daoSession.getContentUploadFileMapDao().queryBuilder()
                .where(ContentUploadFileMapDao.Properties.UploadFileUID.eq(uploadFileUID)).list();
    }

    @Nullable
    @Override
    public Long countByUploadFileUID(@NonNull String uploadFileUID) {
        return daoSession.getContentUploadFileMapDao().queryBuilder()
                .where(ContentUploadFileMapDao.Properties.UploadFileUID.eq(uploadFileUID)).count();
    }

    @Override
    public void delete(@NonNull ContentUploadFileMap model) throws Exception {
        deleteByContentUID(model.getContentUID(), model.getUploadFileUID());
    }
}
