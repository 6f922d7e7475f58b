/*
 * Declares storage for the domain AdvertiseDTO. save takes the API response AdvertiseDTO of the
 * same simple name. fetch by UID may throw, while findByUID declares no exception and may return
 * null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;

public interface AdvertiseDTORepository extends DomainRepository<AdvertiseDTO> {
    @NonNull
    AdvertiseDTO save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseDTO advertiseDTO) throws Exception;

    @NonNull
    AdvertiseDTO fetch(@NonNull String uid) throws Exception;

    @Nullable
    AdvertiseDTO findByUID(@NonNull String uid);
}
