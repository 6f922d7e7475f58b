/*
 * Declares bookmark add, delete and check operations keyed by content UID. Each returns a Future
 * and has success and error result classes, and all of those classes hold a nullable Bundle of the
 * kind the caller passes, so a receiver can tell calls apart. The single check yields one Boolean,
 * while the list check yields a Map from String to Boolean.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;

public interface BookmarkUseCase {
    /**
     * imageType is nullable, so a bookmark can be added without one; deleteBookmark takes no type
     * at all.
     */
    Future<?> addBookmark(@NonNull String contentUID, @Nullable ImageType imageType, @Nullable Bundle bundle);

    Future<?> deleteBookmark(@NonNull String contentUID, @Nullable Bundle bundle);

    Future<Boolean> checkBookmark(@NonNull String contentUID, @Nullable Bundle bundle);

    /**
     * Batch form of the check above: the Future yields a Map from String to Boolean, and its
     * outcome shapes are CheckBookmarkList and CheckBookmarkListError.
     */
    Future<Map<String, Boolean>> checkBookmark(@NonNull List<String> contentUIDs, @Nullable Bundle bundle);

    class AddBookmark {
        @Nullable
        public final Bundle bundle;

        public AddBookmark(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    class AddBookmarkError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public AddBookmarkError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class CancelBookmark {
        @Nullable
        public final Bundle bundle;

        public CancelBookmark(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    class CancelBookmarkError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public CancelBookmarkError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class CheckBookmark {
        /**
         * Unlike the Bundle beside it, isBookmarked is not final, so a receiver can change it
         * after construction.
         */
        public boolean isBookmarked;
        @Nullable
        public final Bundle bundle;

        public CheckBookmark(boolean isBookmarked, @Nullable Bundle bundle) {
            this.isBookmarked = isBookmarked;
            this.bundle = bundle;
        }
    }

    class CheckBookmarkError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public CheckBookmarkError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class CheckBookmarkList {
        /**
         * This field is also not final, and the constructor stores the given map reference as it
         * is, so later changes to that map show through this field.
         */
        public Map<String, Boolean> isBookmarked;
        @Nullable
        public final Bundle bundle;

        public CheckBookmarkList(Map<String, Boolean> isBookmarked, @Nullable Bundle bundle) {
            this.isBookmarked = isBookmarked;
            this.bundle = bundle;
        }
    }

    class CheckBookmarkListError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public CheckBookmarkListError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }
}
