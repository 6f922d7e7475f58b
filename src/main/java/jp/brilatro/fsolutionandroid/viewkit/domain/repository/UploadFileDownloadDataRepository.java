/*
 * Declares storage for downloaded upload-file records keyed by a uid plus an output type, adding
 * lookup, save and removal of the oldest entry to the generic DomainRepository contract.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileDownloadData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public interface UploadFileDownloadDataRepository extends DomainRepository<UploadFileDownloadData> {

    /**
     * May return null, so callers must check the result; a match needs both the uid and the
     * fileOutputType.
     */
    @Nullable
    UploadFileDownloadData findByUID(@NonNull String uid, @NonNull FileOutputType fileOutputType);

    @Nullable
    UploadFileDownloadData save(@NonNull String uid, @NonNull FileOutputType fileOutputType,
                                @NonNull String fileName, @NonNull String filePath,
                                @NonNull String version, @Nullable String extra);

    boolean deleteOldestDownload();
}
