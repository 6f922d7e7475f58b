/*
 * Declares storage for links between a content UID and an upload file UID. It adds save, delete,
 * find and count to the delete inherited from DomainRepository.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentUploadFileMap;

public interface ContentUploadFileMapRepository extends DomainRepository<ContentUploadFileMap> {
    @NonNull
    ContentUploadFileMap save(@NonNull String contentUID, @NonNull String uploadFileUID) throws Exception;

    /**
     * uploadFileUID is optional here. The Integer result is declared non-null, and the call may
     * throw.
     */
    @NonNull
    Integer deleteByContentUID(@NonNull String contentUID, @Nullable String uploadFileUID) throws Exception;

    @Nullable
    ContentUploadFileMap findByContentUID(@NonNull String contentUID);

    /**
     * A lookup by upload file UID returns a list, while a lookup by content UID returns one map.
     * Neither declares an exception.
     */
    @Nullable
    List<ContentUploadFileMap> findByUploadFileUID(@NonNull String uploadFileUID);

    @Nullable
    Long countByUploadFileUID(@NonNull String uploadFileUID);
}
