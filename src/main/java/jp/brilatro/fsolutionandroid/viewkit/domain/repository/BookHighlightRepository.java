package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;

public interface BookHighlightRepository extends DomainRepository<BookHighlight> {
    /**
     * save returns nothing. Read a highlight back with findUnique, using its contentUID and elmId.
     */
    void save(@NonNull BookHighlight highlight);

    @Nullable
    BookHighlight findUnique(@NonNull String contentUID, @NonNull String elmId);

    @Nullable
    List<BookHighlight> findByContentUID(@NonNull String contentUID);

    /**
     * This overload also filters by a long pageNum; both overloads may return null.
     */
    @Nullable
    List<BookHighlight> findByContentUID(@NonNull String contentUID, long pageNum);
}
