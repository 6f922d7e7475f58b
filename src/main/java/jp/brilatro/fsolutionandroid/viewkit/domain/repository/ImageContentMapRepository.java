/*
 * Declares storage of links from one image UID to content UIDs. Replace, delete and find each have
 * a whole-set and a range-based variant.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageContentMap;

public interface ImageContentMapRepository extends DomainRepository<ImageContentMap> {
    /**
     * replaceAll returns a non-null list of maps and may throw, as do both delete methods.
     */
    @NonNull List<ImageContentMap> replaceAll(@NonNull String imageUID, @NonNull List<String> contentUIDList) throws Exception;

    /**
     * The range variants take int start and ended bounds next to the image UID.
     */
    @NonNull List<ImageContentMap> replaceByRange(@NonNull String imageUID, @NonNull List<String> contentUIDList, int start, int ended) throws Exception;

    @NonNull Integer deleteAll(@NonNull String imageUID) throws Exception;

    @NonNull Integer deleteByRange(@NonNull String imageUID, int start, int ended) throws Exception;

    @Nullable List<ImageContentMap> findAll(@NonNull String imageUID);

    @Nullable List<ImageContentMap> findByRange(@NonNull String imageUID, int start, int ended);

    @Nullable ImageContentMap findUnique(@NonNull String imageUID, @NonNull String contentUID);

    /**
     * countByImageUID may return null. None of the find or count methods declares an exception.
     */
    @Nullable Long countByImageUID(@NonNull String imageUID);
}
