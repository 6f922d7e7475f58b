/*
 * Declares storage for ContentThirdAppAd keyed by content UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentThirdAppAd;

public interface ContentThirdAppAdRepository extends DomainRepository<ContentThirdAppAd> {
    /**
     * save takes the API response type of the same simple name and may return null.
     * deleteByContentUID instead returns a non-null Integer.
     */
    @Nullable
    ContentThirdAppAd save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentThirdAppAd contentThirdAppAd) throws Exception;

    @NonNull
    Integer deleteByContentUID(@NonNull String contentUID) throws Exception;

    @Nullable
    ContentThirdAppAd findByContentUID(@NonNull String contentUID);
}
