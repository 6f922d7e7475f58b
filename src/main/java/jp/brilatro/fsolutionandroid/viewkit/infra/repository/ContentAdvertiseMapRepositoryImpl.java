package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMapDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentAdvertiseMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;

/**
 * The advertisements placed in a content. Saving a mapping also stores the advertisement it
 * carries; an advertisement no content uses any more is deleted.
 */
class ContentAdvertiseMapRepositoryImpl implements ContentAdvertiseMapRepository {
    private final DaoSession daoSession;
    private final ContentAdvertiseMapTranslator translator;
    private final AdvertiseDTORepository advertiseDTORepository;

    ContentAdvertiseMapRepositoryImpl(DaoSession daoSession, ContentAdvertiseMapTranslator translator, AdvertiseDTORepository advertiseDTORepository) {
        this.daoSession = daoSession;
        this.translator = translator;
        this.advertiseDTORepository = advertiseDTORepository;
    }

    @Nullable
    @Override
    public ContentAdvertiseMap save(@NonNull String contentUID, @NonNull AdvertiseMapping mapping) throws Exception {
        ContentAdvertiseMap map = translator.translate(contentUID, mapping);
        if (map == null) {
            return null;
        }
        if (mapping.getAdvertiseDTO() != null) {
            map.setAdvertiseDTO(advertiseDTORepository.save(mapping.getAdvertiseDTO()));
        }
        daoSession.getContentAdvertiseMapDao().insertOrReplace(map);
        return map;
    }

    @NonNull
    @Override
    public Integer deleteByContentUID(@NonNull String contentUID, @Nullable List<String> excludes) throws Exception {
        List<ContentAdvertiseMap> maps = findByContentUID(contentUID);
        int count = 0;
        for (ContentAdvertiseMap map : maps) {
            if (excludes != null && excludes.contains(map.getUid())) {
                continue;
            }
            daoSession.getContentAdvertiseMapDao().delete(map);
            count++;
            Long rest = map.getAdvertiseUID() != null ? countByAdvertiseUID(map.getAdvertiseUID()) : null;
            if (map.getAdvertiseUID() != null && (rest == null || rest == 0)) {
                jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO dto = advertiseDTORepository.findByUID(map.getAdvertiseUID());
                if (dto != null) {
                    advertiseDTORepository.delete(dto);
                }
            }
        }
        return count;
    }

    @NonNull
    @Override
    public List<ContentAdvertiseMap> findByContentUID(@NonNull String contentUID) {
        List<ContentAdvertiseMap> maps = daoSession.getContentAdvertiseMapDao().queryBuilder()
                .where(ContentAdvertiseMapDao.Properties.ContentUID.eq(contentUID))
                .orderAsc(ContentAdvertiseMapDao.Properties.Time).list();
        return maps != null ? maps : new ArrayList<ContentAdvertiseMap>();
    }

    @Nullable
    @Override
    public List<ContentAdvertiseMap> findByAdvertiseUID(@NonNull String advertiseUID) {
        return daoSession.getContentAdvertiseMapDao().queryBuilder()
                .where(ContentAdvertiseMapDao.Properties.AdvertiseUID.eq(advertiseUID)).list();
    }

    @Nullable
    @Override
    public Long countByAdvertiseUID(@NonNull String advertiseUID) {
        return daoSession.getContentAdvertiseMapDao().queryBuilder()
                .where(ContentAdvertiseMapDao.Properties.AdvertiseUID.eq(advertiseUID)).count();
    }

    @Override
    public void delete(@NonNull ContentAdvertiseMap model) throws Exception {
        daoSession.getContentAdvertiseMapDao().delete(model);
    }
}
