/*
 * Declares storage for SNSGuideStash. save takes only a content UID and may throw, while findByUID
 * and deleteByUID take a UID and return nullable values.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.SNSGuideStash;

public interface SNSGuideStashRepository extends DomainRepository<SNSGuideStash> {
    @NonNull SNSGuideStash save(@NonNull String contentUID) throws Exception;

    @Nullable SNSGuideStash findByUID(@NonNull String uid);

    @Nullable Long deleteByUID(@NonNull String uid);
}
