package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public interface BookParseResultRepository extends DomainRepository<BookParseResult> {
    void save(@NonNull List<BookParseResult> results);

    /**
     * A result is identified by contentUID, output type, index and page together.
     */
    @Nullable
    BookParseResult findUnique(@NonNull String contentUID, @NonNull FileOutputType type, long index, int page);

    @Nullable
    List<BookParseResult> findAll(@NonNull String contentUID, @NonNull FileOutputType type);

    /**
     * clear takes no arguments, so it is not limited to one contentUID.
     */
    void clear();
}
