package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;

public interface BookBookmarkRepository extends DomainRepository<BookBookmark> {

    /**
     * rateMin and rateMax are part of the lookup, along with encodedImageUID, contentUID and
     * originalPageNum.
     */
    @Nullable List<BookBookmark> findAll(@NonNull String encodedImageUID, @NonNull String contentUID, long originalPageNum, float rateMin, float rateMax);

    @Nullable List<BookBookmark> findByContentUID(@NonNull String contentUID);

    @Nullable BookBookmark findUnique(@NonNull String encodedImageUID, @NonNull String contentUID, long originalPageNum, float rateMin, float rateMax, float rate, int scaledRate, int scale);

    /**
     * save takes a rate but no scaledRate or scale, unlike findUnique, and it may return null.
     */
    @Nullable BookBookmark save(@NonNull String encodedImageUID, @NonNull String contentUID, long originalPageNum, float rateMin, float rateMax, float rate);
}
