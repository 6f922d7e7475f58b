/*
 * Fetches RSS for series, either as a raw String or parsed into a list of Series. Both are
 * selected by an int type, an optional companyUID and an optional page number, and both have a
 * success holder and an error holder with a Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series.Series;

public interface SeriesUseCase {
    /**
     * pageNum is a String, not a number; both RSS calls share the same parameter shape.
     */
    Future<String> requestRSS(int type, @Nullable String companyUID, @Nullable String pageNum);

    Future<List<Series>> requestRSSFeed(int type, @Nullable String companyUID, @Nullable String pageNum);

    class GotRSS {
        /**
         * rss is public and not final, unlike the fields of the other holders, so any holder of a
         * GotRSS can reassign it.
         */
        public String rss;

        public GotRSS(String rss) {
            this.rss = rss;
        }
    }

    class GotRSSError {
        public final Throwable reason;

        public GotRSSError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotRSSFeed {
        public final List<Series> list;

        public GotRSSFeed(List<Series> list) {
            this.list = list;
        }
    }

    class GotRSSFeedError {
        public final Throwable reason;

        public GotRSSFeedError(Throwable reason) {
            this.reason = reason;
        }
    }
}
