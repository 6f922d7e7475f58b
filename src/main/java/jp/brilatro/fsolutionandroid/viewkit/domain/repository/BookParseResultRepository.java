package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

public interface BookParseResultRepository extends DomainRepository<BookParseResult> {
    void save(@NonNull List<BookParseResult> results);

    /**
     * A result is identified by uploadUID, output type, originalPageNum and webViewDPWidth
     * together.
     */
    @Nullable
    BookParseResult findUnique(@NonNull String uploadUID, @NonNull FileOutputType type, long originalPageNum, int webViewDPWidth);

    @Nullable
    List<BookParseResult> findAll(@NonNull String uploadUID, @NonNull FileOutputType type);

    /**
     * clear takes no arguments, so it is not limited to one uploadUID.
     */
    void clear();
}
