/*
 * Declares one request for the PPL data of a Content. The success and error holders both keep the
 * Content that was asked about, so either outcome can be tied back to it. The success holder adds
 * a list of ContentPPLData.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;

public interface GetPPLUseCase {

    Future<?> requestGet(@NonNull Content content);

    class GotPPL {

        @NonNull public final Content content;
        @NonNull public final List<ContentPPLData> pplList;

        public GotPPL(@NonNull final Content content, @NonNull final List<ContentPPLData> pplList) {
            this.content = content;
            this.pplList = pplList;
        }
    }

    class GotPPLError {

        /**
         * Unlike the error holders in the other use-case interfaces, reason is marked non-null
         * here.
         */
        @NonNull public final Throwable reason;
        @NonNull public final Content content;

        public GotPPLError(@NonNull final Throwable reason, @NonNull final Content content) {
            this.reason = reason;
            this.content = content;
        }
    }
}
