/*
 * Supplies ContentsListPresenter objects through dagger's Factory contract. The constructor and
 * create only store the three providers, so nothing is resolved until get runs. get then resolves
 * the event bus, search use case and access-history use case and forwards them in that order to
 * newInstance, which calls the presenter's constructor.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;

import org.greenrobot.eventbus.EventBus;

public final class TabletContentsListPresenter_Factory implements Factory<ContentsListPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetAccessHistoryUseCase> getAccessHistoryUseCaseProvider;

  public TabletContentsListPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAccessHistoryUseCase> getAccessHistoryUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getAccessHistoryUseCaseProvider = getAccessHistoryUseCaseProvider;
  }

  @Override
  public ContentsListPresenter get() {
    // Every call builds a new presenter, and Java evaluates the three provider calls left to
    // right, so a failing provider stops the later ones from being asked.
    return newInstance(eventBusProvider.get(), searchUseCaseProvider.get(), getAccessHistoryUseCaseProvider.get());
  }

  public static TabletContentsListPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAccessHistoryUseCase> getAccessHistoryUseCaseProvider) {
    return new TabletContentsListPresenter_Factory(eventBusProvider, searchUseCaseProvider, getAccessHistoryUseCaseProvider);
  }

  /**
   * Lets a caller build the presenter from objects it already holds, with no providers involved;
   * the arguments are passed through unchanged.
   */
  public static ContentsListPresenter newInstance(EventBus eventBus, SearchUseCase searchUseCase,
      GetAccessHistoryUseCase getAccessHistoryUseCase) {
    return new ContentsListPresenter(eventBus, searchUseCase, getAccessHistoryUseCase);
  }
}
