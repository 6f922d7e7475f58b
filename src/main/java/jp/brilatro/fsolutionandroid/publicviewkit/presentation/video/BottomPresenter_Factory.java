/*
 * Builds BottomPresenter instances for Dagger from three providers: an EventBus, a SearchUseCase
 * and a GetAccessHistoryUseCase. get() resolves all three providers at call time, in constructor
 * order, and passes them to newInstance, which calls the presenter's constructor directly. create
 * only wraps the providers and resolves nothing. Whether each get() returns a new presenter
 * depends on what the providers return, since this factory caches nothing.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;

import org.greenrobot.eventbus.EventBus;

public final class BottomPresenter_Factory implements Factory<BottomPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetAccessHistoryUseCase> accessHistoryUseCaseProvider;

  public BottomPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAccessHistoryUseCase> accessHistoryUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.accessHistoryUseCaseProvider = accessHistoryUseCaseProvider;
  }

  @Override
  public BottomPresenter get() {
    return newInstance(eventBusProvider.get(), searchUseCaseProvider.get(), accessHistoryUseCaseProvider.get());
  }

  public static BottomPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAccessHistoryUseCase> accessHistoryUseCaseProvider) {
    return new BottomPresenter_Factory(eventBusProvider, searchUseCaseProvider, accessHistoryUseCaseProvider);
  }

  public static BottomPresenter newInstance(EventBus eventBus, SearchUseCase searchUseCase,
      GetAccessHistoryUseCase accessHistoryUseCase) {
    return new BottomPresenter(eventBus, searchUseCase, accessHistoryUseCase);
  }
}
