/*
 * Declares ticket calls: getting a ticket from a URL as a File, making an entry for a Content,
 * checking entry status for a list of Content, and cancelling an entry. The successes of entry and
 * cancel carry the content UID, and the status check yields a map from String to Boolean.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;

public interface TicketUseCase {
    Future<?> getTicketUrl(@NonNull String url);

    Future<?> entryTicket(@NonNull Content content);

    /**
     * Results arrive in GotEntryTicketStatus as a HashMap keyed by String with Boolean values, and
     * HashMap permits null keys and values.
     */
    Future<?> checkEntryTicket(@NonNull List<Content> contentList);

    Future<?> cancelEntry(@NonNull Content content);

    class GotTicketUrl {
        public final File file;

        public GotTicketUrl(File file) {
            this.file = file;
        }
    }

    class GotTicketUrlError {
        public final Throwable reason;

        public GotTicketUrlError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotEntry {
        public final String contentUID;

        public GotEntry(String contentUID) {
            this.contentUID = contentUID;
        }
    }

    /**
     * Holds only the Throwable, so it does not identify which content's entry failed.
     */
    class GotEntryError {
        public final Throwable reason;

        public GotEntryError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotEntryTicketStatus {
        public final HashMap<String, Boolean> entryTicketStatus;

        public GotEntryTicketStatus(HashMap<String, Boolean> entryTicketStatus) {
            this.entryTicketStatus = entryTicketStatus;
        }
    }

    class GotCancelEntry {
        public final String contentUID;

        public GotCancelEntry(String contentUID) {
            this.contentUID = contentUID;
        }
    }
}
