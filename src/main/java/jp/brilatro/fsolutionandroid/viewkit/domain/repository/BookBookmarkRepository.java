package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;

public interface BookBookmarkRepository extends DomainRepository<BookBookmark> {

    /**
     * Width and height are part of the lookup, along with key, path and contentHash.
     */
    @Nullable List<BookBookmark> findAll(@NonNull String key, @NonNull String path, long contentHash, float width, float height);

    @Nullable List<BookBookmark> findByContentUID(@NonNull String key);

    @Nullable BookBookmark findUnique(@NonNull String key, @NonNull String path, long contentHash, float width, float height, float page, int x, int y);

    /**
     * save takes a page but no x or y, unlike findUnique, and it may return null.
     */
    @Nullable BookBookmark save(@NonNull String key, @NonNull String path, long contentHash, float width, float height, float page);
}
