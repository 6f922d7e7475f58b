/*
 * Declares storage linking a content UID to its input image, with save, lookup and delete keyed on
 * the content UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentInputImageMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.InputImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;

public interface ContentInputImageMapRepository extends DomainRepository<ContentInputImageMap> {
    /**
     * save takes the API ImageData and returns the domain InputImageData, not the
     * ContentInputImageMap this repository is typed on.
     */
    @NonNull InputImageData save(@NonNull String contentUID, @NonNull ImageData inputImage) throws Exception;

    @Nullable ContentInputImageMap findByContentUID(@NonNull String contentUID);

    /**
     * findByContentUID returns the map itself, while this returns the InputImageData. Both may
     * return null.
     */
    @Nullable InputImageData findInputImageByContentUID(@NonNull String contentUID);

    @NonNull Integer deleteByContentUID(@NonNull String contentUID) throws Exception;
}
