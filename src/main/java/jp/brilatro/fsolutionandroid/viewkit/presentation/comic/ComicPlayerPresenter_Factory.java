/*
 * Builds ComicPlayerPresenter instances for Dagger from three use-case providers. get pulls one
 * value from each provider, in the order stat, play time, comic page, and passes them to
 * newInstance, which calls the presenter constructor. create and newInstance let a caller skip
 * holding the factory or the providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

public final class ComicPlayerPresenter_Factory implements Factory<ComicPlayerPresenter> {
  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<PlayTimeUseCase> playTimeUseCaseProvider;

  private final Provider<ComicPageUseCase> comicPageUseCaseProvider;

  public ComicPlayerPresenter_Factory(Provider<StatUseCase> statUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider) {
    this.statUseCaseProvider = statUseCaseProvider;
    this.playTimeUseCaseProvider = playTimeUseCaseProvider;
    this.comicPageUseCaseProvider = comicPageUseCaseProvider;
  }

  @Override
  public ComicPlayerPresenter get() {
    // Each call asks every provider again, so whether the use cases are shared between presenters
    // depends on how the providers are scoped.
    return newInstance(statUseCaseProvider.get(), playTimeUseCaseProvider.get(), comicPageUseCaseProvider.get());
  }

  public static ComicPlayerPresenter_Factory create(Provider<StatUseCase> statUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider) {
    return new ComicPlayerPresenter_Factory(statUseCaseProvider, playTimeUseCaseProvider, comicPageUseCaseProvider);
  }

  /**
   * Usable without providers, for example when the three use cases are already in hand.
   */
  public static ComicPlayerPresenter newInstance(StatUseCase statUseCase,
      PlayTimeUseCase playTimeUseCase, ComicPageUseCase comicPageUseCase) {
    return new ComicPlayerPresenter(statUseCase, playTimeUseCase, comicPageUseCase);
  }
}
