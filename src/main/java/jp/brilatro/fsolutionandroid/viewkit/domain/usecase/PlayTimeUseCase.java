/*
 * Looks up, saves and deletes stored PlayTime records by UID, and updates history access for
 * content with an offline flag. Lookups are synchronous and may return null, while writes return
 * Futures. The outcome of a save is carried either by a holder with the saved PlayTime or by one
 * with a Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;

public interface PlayTimeUseCase {
    @Nullable
    PlayTime findByUID(@NonNull String uid, @NonNull String contentUID);

    /**
     * Same lookup without a contentUID.
     */
    @Nullable
    PlayTime findByUID(@NonNull String uid);

    /**
     * Deletion needs both uid and contentUID, while a lookup can also be done by uid alone.
     */
    Future<?> delete(@NonNull String uid, @NonNull String contentUID);

    /**
     * playTime is a double and speed a float; only title may be null.
     */
    Future<?> save(@NonNull String uid, @Nullable String title, double playTime, float speed);

    Future<?> updateHistoryAccess(@NonNull String contentUid, boolean isOffline);

    class GotPlayTimeSave {
        public final PlayTime playTime;

        public GotPlayTimeSave(PlayTime data) {
            this.playTime = data;
        }
    }

    class GotPlayTimeSaveError {
        public final Throwable reason;

        public GotPlayTimeSaveError(Throwable reason) {
            this.reason = reason;
        }
    }
}
