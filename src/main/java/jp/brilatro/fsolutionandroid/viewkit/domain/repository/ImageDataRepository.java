/*
 * Declares the ImageData store. Only fetch declares an exception and guarantees a result. Update,
 * reset, the lookups and delete return nullable values or nothing.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;

public interface ImageDataRepository extends DomainRepository<ImageData> {
    /**
     * fetchType, extra and option may be null. option pairs a String with a Boolean, and
     * forceImageResourceUpdate is a required flag.
     */
    @NonNull ImageData fetch(@NonNull String microImageUID, @Nullable ImageFetchType fetchType, @Nullable String extra, @Nullable Pair<String, Boolean> option, boolean forceImageResourceUpdate) throws Exception;

    /**
     * update takes an int status and may return null.
     */
    @Nullable ImageData update(@NonNull String imageUID, int status);

    void reset();

    @Nullable List<ImageData> findAll();

    @Nullable ImageData findByUID(@NonNull String imageUID);

    @Nullable ImageData findLatest();

    @Nullable Long deleteByUID(@NonNull String uid);
}
