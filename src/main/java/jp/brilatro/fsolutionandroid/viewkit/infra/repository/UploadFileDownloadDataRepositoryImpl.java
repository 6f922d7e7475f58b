package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileDownloadData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileDownloadDataDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;

/**
 * Where a downloaded output of an upload file lies on the device, one record per file and output
 * type. The version goes into the key path, the extra into the playlist path.
 */
class UploadFileDownloadDataRepositoryImpl implements UploadFileDownloadDataRepository {
    private final DaoSession daoSession;
    private final BookParseResultRepository bookParseResultRepository;
    private final FileRepository fileRepository;

    UploadFileDownloadDataRepositoryImpl(DaoSession daoSession, BookParseResultRepository bookParseResultRepository, FileRepository fileRepository) {
        this.daoSession = daoSession;
        this.bookParseResultRepository = bookParseResultRepository;
        this.fileRepository = fileRepository;
    }

    private static String key(String uid, FileOutputType type) {
        return uid + "/" + type.getValue();
    }

    @Nullable
    @Override
    public UploadFileDownloadData findByUID(@NonNull String uid, @NonNull FileOutputType fileOutputType) {
        return daoSession.getUploadFileDownloadDataDao().load(key(uid, fileOutputType));
    }

    @Nullable
    @Override
    public UploadFileDownloadData save(@NonNull String uid, @NonNull FileOutputType fileOutputType, @NonNull String fileName,
                                       @NonNull String filePath, @NonNull String version, @Nullable String extra) {
        try {
            UploadFileDownloadData old = findByUID(uid, fileOutputType);
            Date now = new Date();
            UploadFileDownloadData data = new UploadFileDownloadData(key(uid, fileOutputType), uid, fileOutputType, fileName,
                    filePath, extra, version, old != null ? old.getCreatedAtOnLocal() : now, now);
            daoSession.getUploadFileDownloadDataDao().insertOrReplace(data);
            return data;
        } catch (Exception e) {
            Logger.getInstance().error(UploadFileDownloadDataRepositoryImpl.class.getSimpleName(), e);
            return null;
        }
    }

    @Override
    public boolean deleteOldestDownload() {
        UploadFileDownloadData oldest = daoSession.getUploadFileDownloadDataDao().queryBuilder()
                .orderAsc(UploadFileDownloadDataDao.Properties.ModifiedAtOnLocal).limit(1).unique();
        if (oldest == null) {
            return false;
        }
        try {
            delete(oldest);
            return true;
        } catch (Exception e) {
            Logger.getInstance().error(UploadFileDownloadDataRepositoryImpl.class.getSimpleName(), e);
            return false;
        }
    }

    @Override
    public void delete(@NonNull UploadFileDownloadData model) throws Exception {
        if (model.getBasePath() != null) {
            deleteRecursive(new File(model.getBasePath()));
        }
        daoSession.getUploadFileDownloadDataDao().delete(model);
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }
}
