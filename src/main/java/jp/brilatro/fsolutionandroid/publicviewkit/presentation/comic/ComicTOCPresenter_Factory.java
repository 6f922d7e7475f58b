/*
 * A Dagger factory that builds ComicTOCPresenter from an EventBus, a ComicPageUseCase and a
 * ContentUseCase. get asks every provider again on each call, so whether instances are shared
 * depends on how those providers are scoped. The static create and newInstance let callers build
 * either the factory from providers or a presenter directly from ready values.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;

import org.greenrobot.eventbus.EventBus;

public final class ComicTOCPresenter_Factory implements Factory<ComicTOCPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<ComicPageUseCase> pageUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  public ComicTOCPresenter_Factory(
      Provider<EventBus> busProvider,
      Provider<ComicPageUseCase> pageUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider) {
    this.busProvider = busProvider;
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
  }

  @Override
  public ComicTOCPresenter get() {
    // The arguments must follow the constructor's order: bus, page use case, then content use
    // case.
    return newInstance(
        busProvider.get(), pageUseCaseProvider.get(), contentUseCaseProvider.get());
  }

  public static ComicTOCPresenter_Factory create(
      Provider<EventBus> busProvider,
      Provider<ComicPageUseCase> pageUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider) {
    return new ComicTOCPresenter_Factory(busProvider, pageUseCaseProvider, contentUseCaseProvider);
  }

  public static ComicTOCPresenter newInstance(
      EventBus bus, ComicPageUseCase pageUseCase, ContentUseCase contentUseCase) {
    return new ComicTOCPresenter(bus, pageUseCase, contentUseCase);
  }
}
