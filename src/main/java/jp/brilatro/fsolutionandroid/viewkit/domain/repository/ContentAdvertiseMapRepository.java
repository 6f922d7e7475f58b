/*
 * Declares storage for links between a content UID and advertise entries, which are saved from API
 * AdvertiseMapping objects.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;

public interface ContentAdvertiseMapRepository extends DomainRepository<ContentAdvertiseMap> {
    /**
     * save may return null even though it takes a non-null mapping, and it may throw.
     */
    @Nullable ContentAdvertiseMap save(@NonNull String contentUID, @NonNull AdvertiseMapping mapping) throws Exception;

    /**
     * excludes is an optional list of strings passed with the content UID. The Integer result is
     * non-null.
     */
    @NonNull Integer deleteByContentUID(@NonNull String contentUID, @Nullable List<String> excludes) throws Exception;

    @Nullable List<ContentAdvertiseMap> findByContentUID(@NonNull String contentUID);

    @Nullable List<ContentAdvertiseMap> findByAdvertiseUID(@NonNull String advertiseUID);

    /**
     * The lookups and the count by UID declare no exception and may return null.
     */
    @Nullable Long countByAdvertiseUID(@NonNull String advertiseUID);

}
