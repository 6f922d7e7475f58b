/*
 * Declares storage for InputImageData. save takes the API ImageData and returns the domain type or
 * throws, while deleteByUID and findByUID return nullable values without declaring exceptions.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.InputImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;

public interface InputImageDataRepository extends DomainRepository<InputImageData> {
    @NonNull InputImageData save(@NonNull ImageData model) throws Exception;

    @Nullable Long deleteByUID(@NonNull String uid);

    @Nullable InputImageData findByUID(@NonNull String uid);
}
