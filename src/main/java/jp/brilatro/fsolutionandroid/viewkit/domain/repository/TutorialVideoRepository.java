/*
 * Declares storage for TutorialVideo lists. findByUID and fetch both accept a null uid and return
 * lists.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;

public interface TutorialVideoRepository extends DomainRepository<TutorialVideo> {
    @Nullable List<TutorialVideo> findByUID(@Nullable String uid);

    void upsert(@NonNull TutorialVideo video);

    @NonNull List<TutorialVideo> fetch(@Nullable String uid) throws Exception;

    /**
     * save takes an array of API TutorialVideo objects and returns a non-null list of domain ones.
     */
    @NonNull List<TutorialVideo> save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TutorialVideo[] videos) throws Exception;
}
