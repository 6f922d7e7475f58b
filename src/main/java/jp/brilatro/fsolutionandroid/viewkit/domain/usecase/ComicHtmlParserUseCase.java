/*
 * Declares a parser that turns nullable EPUB data into a BookParseResult and reports failures as
 * EPUBParseException. setComicPageData supplies the page to work on, and resume, pause, clear and
 * detach are lifecycle hooks.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.EPUBData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.exception.EPUBParseException;

public interface ComicHtmlParserUseCase {
    void resume();

    void setComicPageData(@NonNull ComicPageData comicPageData);

    BookParseResult parseHtml(@Nullable EPUBData data) throws EPUBParseException;

    void pause();

    void clear();

    void detach();
}
