/*
 * Declares storage for links between an advertise UID and an upload file UID. It adds save,
 * delete, find and count to the delete inherited from DomainRepository.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseUploadFileMap;

public interface AdvertiseUploadFileMapRepository extends DomainRepository<AdvertiseUploadFileMap> {
    @NonNull
    AdvertiseUploadFileMap save(@NonNull String advertiseUID, @NonNull String uploadFileUID) throws Exception;

    /**
     * uploadFileUID is optional here. The Integer result is declared non-null, and the call may
     * throw.
     */
    @NonNull
    Integer deleteByAdvertiseUID(@NonNull String advertiseUID, @Nullable String uploadFileUID) throws Exception;

    @Nullable
    AdvertiseUploadFileMap findByAdvertiseUID(@NonNull String advertiseUID);

    /**
     * A lookup by upload file UID returns a list, while a lookup by advertise UID returns a single
     * map. None of the lookups or the count declares an exception.
     */
    @Nullable
    List<AdvertiseUploadFileMap> findByUploadFileUID(@NonNull String uploadFileUID);

    @Nullable
    Long countByUploadFileUID(@NonNull String uploadFileUID);
}
