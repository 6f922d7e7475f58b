package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;

public class ComicWebViewPresenter {
    private final BookHighlightRepository repository;
    private final ComicPageUseCase comicPageUseCase;
    private final SessionUseCase sessionUseCase;

    @Inject
    ComicWebViewPresenter(final BookHighlightRepository repository, final ComicPageUseCase comicPageUseCase, final SessionUseCase sessionUseCase) {
        this.repository = repository;
        this.comicPageUseCase = comicPageUseCase;
        this.sessionUseCase = sessionUseCase;
    }
}
