package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseUploadFileMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseUploadFileMapDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;

/**
 * Links an advertise to its upload file. An advertise has one link; an upload file whose last link goes
 * is deleted with it.
 */
class AdvertiseUploadFileMapRepositoryImpl implements AdvertiseUploadFileMapRepository {
    private final DaoSession daoSession;
    private final UploadFileDataRepository uploadFileDataRepository;

    AdvertiseUploadFileMapRepositoryImpl(DaoSession daoSession, UploadFileDataRepository uploadFileDataRepository) {
        this.daoSession = daoSession;
        this.uploadFileDataRepository = uploadFileDataRepository;
    }

    @NonNull
    @Override
    public AdvertiseUploadFileMap save(@NonNull String advertiseUID, @NonNull String uploadFileUID) throws Exception {
        AdvertiseUploadFileMap old = findByAdvertiseUID(advertiseUID);
        if (old != null && !uploadFileUID.equals(old.getUploadFileUID())) {
            deleteByAdvertiseUID(advertiseUID, null);
        }
        AdvertiseUploadFileMap map = new AdvertiseUploadFileMap(advertiseUID, advertiseUID, uploadFileUID);
        daoSession.getAdvertiseUploadFileMapDao().insertOrReplace(map);
        return map;
    }

    @NonNull
    @Override
    public Integer deleteByAdvertiseUID(@NonNull String advertiseUID, @Nullable String uploadFileUID) throws Exception {
        AdvertiseUploadFileMap map = findByAdvertiseUID(advertiseUID);
        if (map == null || (uploadFileUID != null && !uploadFileUID.equals(map.getUploadFileUID()))) {
            return 0;
        }
        daoSession.getAdvertiseUploadFileMapDao().delete(map);
        Long rest = countByUploadFileUID(map.getUploadFileUID());
        if (rest == null || rest == 0) {
            uploadFileDataRepository.deleteByUID(map.getUploadFileUID());
        }
        return 1;
    }

    @Nullable
    @Override
    public AdvertiseUploadFileMap findByAdvertiseUID(@NonNull String advertiseUID) {
        return daoSession.getAdvertiseUploadFileMapDao().queryBuilder()
                .where(AdvertiseUploadFileMapDao.Properties.AdvertiseUID.eq(advertiseUID)).limit(1).unique();
    }

    @Nullable
    @Override
    public List<AdvertiseUploadFileMap> findByUploadFileUID(@NonNull String uploadFileUID) {
        return daoSession.getAdvertiseUploadFileMapDao().queryBuilder()
                .where(AdvertiseUploadFileMapDao.Properties.UploadFileUID.eq(uploadFileUID)).list();
    }

    @Nullable
    @Override
    public Long countByUploadFileUID(@NonNull String uploadFileUID) {
        return daoSession.getAdvertiseUploadFileMapDao().queryBuilder()
                .where(AdvertiseUploadFileMapDao.Properties.UploadFileUID.eq(uploadFileUID)).count();
    }

    @Override
    public void delete(@NonNull AdvertiseUploadFileMap model) throws Exception {
        deleteByAdvertiseUID(model.getAdvertiseUID(), model.getUploadFileUID());
    }
}
