package jp.brilatro.fsolutionandroid.viewkit.presentation.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Opens a viewer content by its UID. Implementations post ActivityStarted before starting the
 * viewer screen.
 */
public interface IActivityManager {

    void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid);

    void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid, @Nullable Boolean series);

    void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid, @Nullable Boolean series,
                      @Nullable String query, @Nullable Bundle bundle);

    /**
     * Posted when a viewer screen is about to open for the content with this UID.
     */
    class ActivityStarted {
        public final String uid;

        public ActivityStarted(String uid) {
            this.uid = uid;
        }
    }
}
