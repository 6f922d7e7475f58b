/*
 * Declares the news operations: a paged article list that needs credentials, a lifestyle article
 * list, a recent feed tied to content or micro content UIDs, and a restricted fetch of feed CSS.
 * Each article-list success holder pairs the listKey with a list of ArticleData, so a receiver can
 * tell which list a result belongs to. Their error holders carry only a Throwable. The success and
 * error holders for the recent feed both carry the optional Bundle.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleData;

/**
 * pageNum and pageRow are passed as Strings, not numbers. userId and password are required for
 * article lists; the feed and lifestyle calls take no required values.
 */
public interface NewsUseCase {
    Future<?> requestArticleList(@NonNull String userId, @NonNull String password, @Nullable String listKey, @Nullable String pageNum,
                                 @Nullable String pageRow);

    Future<?> requestRecentFeed(@Nullable String contentUID, @Nullable String microUID, @Nullable Bundle bundle);

    Future<?> requestLifeStyleArticleList(@Nullable String listKey, @Nullable String pageNum, @Nullable String pageRow);

    /**
     * Only this method has a typed Future, resolving to a String; the other news calls return
     * Future<?>.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    Future<String> requestFeedCSS();

    class GotRecentFeedError {
        public final Throwable reason;
        @Nullable
        public final Bundle bundle;

        public GotRecentFeedError(Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    /**
     * data may be null, so a success holder does not guarantee an article; check data before use.
     */
    class GotRecentFeed {
        @Nullable
        public final ArticleData data;
        @Nullable
        public final Bundle bundle;

        public GotRecentFeed(@Nullable ArticleData articleData, @Nullable Bundle bundle) {
            this.data = articleData;
            this.bundle = bundle;
        }
    }

    /**
     * Carries no listKey, so this holder alone cannot show which list failed.
     */
    class GotArticleError {
        public final Throwable reason;

        public GotArticleError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotArticle {
        public final String listKey;
        public final List<ArticleData> list;

        public GotArticle(String listKey, List<ArticleData> list) {
            this.listKey = listKey;
            this.list = list;
        }
    }

    class GotLifeStyleArticle {
        public final String listKey;
        public final List<ArticleData> list;

        public GotLifeStyleArticle(String listKey, List<ArticleData> list) {
            this.listKey = listKey;
            this.list = list;
        }
    }

    /**
     * As with GotArticleError, only the Throwable is kept, with no listKey or Bundle.
     */
    class GotLifeStyleArticleError {
        public final Throwable reason;

        public GotLifeStyleArticleError(Throwable reason) {
            this.reason = reason;
        }
    }
}
