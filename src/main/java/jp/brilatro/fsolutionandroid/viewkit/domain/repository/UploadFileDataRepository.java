/*
 * Declares storage for UploadFileData. save takes the API response type of the same simple name
 * and returns non-null or throws, while findByUID and deleteByUID return nullable values without
 * declaring exceptions.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;

public interface UploadFileDataRepository extends DomainRepository<UploadFileData> {
    @NonNull
    UploadFileData save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileData uploadFileData) throws Exception;

    @Nullable UploadFileData findByUID(@NonNull String uid);

    @Nullable Long deleteByUID(@NonNull String uid);
}
