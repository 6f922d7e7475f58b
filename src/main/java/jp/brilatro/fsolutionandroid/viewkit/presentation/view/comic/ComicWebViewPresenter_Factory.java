/*
 * Provides ComicWebViewPresenter instances for Dagger from three providers: the highlight
 * repository, the comic page use case and the session use case. Each get() pulls a value from
 * every provider and passes them through newInstance. Whether presenters share dependencies
 * therefore depends on the providers given to create.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;

public final class ComicWebViewPresenter_Factory
        implements Factory<ComicWebViewPresenter> {
    private final Provider<BookHighlightRepository> repositoryProvider;

    private final Provider<ComicPageUseCase> comicPageUseCaseProvider;

    private final Provider<SessionUseCase> sessionUseCaseProvider;

    public ComicWebViewPresenter_Factory(
            Provider<BookHighlightRepository> repositoryProvider,
            Provider<ComicPageUseCase> comicPageUseCaseProvider,
            Provider<SessionUseCase> sessionUseCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.comicPageUseCaseProvider = comicPageUseCaseProvider;
        this.sessionUseCaseProvider = sessionUseCaseProvider;
    }

    @Override
    public ComicWebViewPresenter get() {
        // Provider values are passed in the presenter constructor's parameter order: repository,
        // page use case, then session use case.
        return newInstance(repositoryProvider.get(), comicPageUseCaseProvider.get(), sessionUseCaseProvider.get());
    }

    /**
     * Only wraps the three providers; nothing is fetched until get() is called.
     */
    public static ComicWebViewPresenter_Factory create(
            Provider<BookHighlightRepository> repositoryProvider,
            Provider<ComicPageUseCase> comicPageUseCaseProvider,
            Provider<SessionUseCase> sessionUseCaseProvider) {
        return new ComicWebViewPresenter_Factory(repositoryProvider, comicPageUseCaseProvider, sessionUseCaseProvider);
    }

    /**
     * Lets a caller that already holds the dependencies build a presenter without providers.
     */
    public static ComicWebViewPresenter newInstance(
            BookHighlightRepository repository,
            ComicPageUseCase comicPageUseCase,
            SessionUseCase sessionUseCase) {
        return new ComicWebViewPresenter(repository, comicPageUseCase, sessionUseCase);
    }
}
