package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageContentMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageContentMapDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;

/**
 * The ordered contents of an image. The first argument of each call is the image UID the
 * contents belong to; contentOrder is the position in the image's list.
 */
class ImageContentMapRepositoryImpl implements ImageContentMapRepository {
    private final DaoSession daoSession;

    ImageContentMapRepositoryImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    private static String key(String imageUID, String contentUID) {
        return imageUID + "/" + contentUID;
    }

    @NonNull
    @Override
    public List<ImageContentMap> replaceAll(@NonNull String imageUID, @NonNull List<String> contentUIDList) throws Exception {
        deleteAll(imageUID);
        return insert(imageUID, contentUIDList, 0);
    }

    @NonNull
    @Override
    public List<ImageContentMap> replaceByRange(@NonNull String imageUID, @NonNull List<String> contentUIDList, int start, int ended) throws Exception {
        deleteByRange(imageUID, start, ended);
        return insert(imageUID, contentUIDList, start);
    }

    private List<ImageContentMap> insert(String imageUID, List<String> contentUIDList, int start) {
        List<ImageContentMap> maps = new ArrayList<>();
        for (int i = 0; i < contentUIDList.size(); i++) {
            String contentUID = contentUIDList.get(i);
            maps.add(new ImageContentMap(key(imageUID, contentUID), imageUID, contentUID, start + i));
        }
        daoSession.getImageContentMapDao().insertOrReplaceInTx(maps);
        return maps;
    }

    @NonNull
    @Override
    public Integer deleteAll(@NonNull String imageUID) throws Exception {
        List<ImageContentMap> maps = findAll(imageUID);
        daoSession.getImageContentMapDao().deleteInTx(maps);
        return maps.size();
    }

    @NonNull
    @Override
    public Integer deleteByRange(@NonNull String imageUID, int start, int ended) throws Exception {
        List<ImageContentMap> maps = findByRange(imageUID, start, ended);
        daoSession.getImageContentMapDao().deleteInTx(maps);
        return maps.size();
    }

    @NonNull
    @Override
    public List<ImageContentMap> findAll(@NonNull String imageUID) {
        return daoSession.getImageContentMapDao().queryBuilder()
                .where(ImageContentMapDao.Properties.EncodedImageUID.eq(imageUID))
                .orderAsc(ImageContentMapDao.Properties.ContentOrder).list();
    }

    @NonNull
    @Override
    public List<ImageContentMap> findByRange(@NonNull String imageUID, int start, int ended) {
        return daoSession.getImageContentMapDao().queryBuilder()
                .where(ImageContentMapDao.Properties.EncodedImageUID.eq(imageUID),
                        ImageContentMapDao.Properties.ContentOrder.ge(start),
                        ImageContentMapDao.Properties.ContentOrder.lt(ended))
                .orderAsc(ImageContentMapDao.Properties.ContentOrder).list();
    }

    @Nullable
    @Override
    public ImageContentMap findUnique(@NonNull String imageUID, @NonNull String contentUID) {
        return daoSession.getImageContentMapDao().load(key(imageUID, contentUID));
    }

    @Nullable
    @Override
    public Long countByImageUID(@NonNull String imageUID) {
        return daoSession.getImageContentMapDao().queryBuilder()
                .where(ImageContentMapDao.Properties.EncodedImageUID.eq(imageUID)).count();
    }

    @Override
    public void delete(@NonNull ImageContentMap model) throws Exception {
        daoSession.getImageContentMapDao().delete(model);
    }
}
