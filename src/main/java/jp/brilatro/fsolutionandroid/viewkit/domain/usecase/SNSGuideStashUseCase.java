/*
 * Stores, finds and deletes an SNSGuideStash by UID. Only save is asynchronous: deleteByUID
 * returns nothing and findByUID may return null. The result of a save comes as a holder with the
 * saved stash or one with a Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.SNSGuideStash;

public interface SNSGuideStashUseCase {
    Future<?> save(@NonNull String uid);

    void deleteByUID(@NonNull String uid);

    @Nullable
    SNSGuideStash findByUID(@NonNull String uid);

    class GotSNSGuideStashSaved {
        public final SNSGuideStash stash;

        public GotSNSGuideStashSaved(SNSGuideStash stash) {
            this.stash = stash;
        }
    }

    class GotSNSGuideStashSaveError {
        public final Throwable reason;

        public GotSNSGuideStashSaveError(Throwable reason) {
            this.reason = reason;
        }
    }
}
