/*
 * Declares a fetch that returns a non-null list of ContentPPLData for a content UID and may throw.
 * delete comes from DomainRepository.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;

public interface ContentPPLDataRepository extends DomainRepository<ContentPPLData> {
    @NonNull List<ContentPPLData> fetch(@NonNull String contentUID) throws Exception;
}
