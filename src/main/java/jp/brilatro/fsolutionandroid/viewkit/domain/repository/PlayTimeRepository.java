/*
 * Declares storage for both PlayTime records and ImageAccessHistory records keyed by UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageAccessHistory;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;

public interface PlayTimeRepository extends DomainRepository<PlayTime> {
    /**
     * contentUID is optional here. playTime is a double and reading is a float.
     */
    @NonNull PlayTime save(@NonNull String uid, @Nullable String contentUID, double playTime, float reading) throws Exception;

    @Nullable Long deleteByUID(@NonNull String uid);

    @Nullable PlayTime findByUID(@NonNull String uid);

    /**
     * This overload takes uid and contentUID, and both are required.
     */
    @Nullable PlayTime findByUID(@NonNull String uid, @NonNull String contentUID);

    /**
     * Access history is read by UID, separately from the PlayTime lookups, and the result may be
     * null.
     */
    @Nullable ImageAccessHistory findAccessHistoryByUID(@NonNull String uid);

    /**
     * This save overload takes a Date and returns an ImageAccessHistory instead of a PlayTime.
     */
    @NonNull ImageAccessHistory save(@NonNull String uid, @NonNull Date date) throws Exception;

    /**
     * upsert takes a whole ImageAccessHistory and returns nothing.
     */
    void upsert(@NonNull ImageAccessHistory accessHistory) throws Exception;
}
