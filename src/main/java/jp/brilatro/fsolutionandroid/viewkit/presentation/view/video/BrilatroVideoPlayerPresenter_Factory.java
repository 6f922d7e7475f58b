/*
 * Implements Dagger's Factory for the video player presenter by keeping one javax.inject Provider
 * per constructor argument and resolving them only when get() is called. get() takes one value
 * from each provider and passes them to the static newInstance, which calls the presenter
 * constructor. create() is a static form of the constructor. newInstance can also be called
 * directly with ready values, skipping the providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a BrilatroVideoPlayerPresenter from nine providers. Every get() call constructs a new
 * presenter. Whether the dependencies are shared depends on the providers passed in.
 */
public final class BrilatroVideoPlayerPresenter_Factory implements Factory<BrilatroVideoPlayerPresenter> {
  /**
   * The nine provider fields follow the presenter constructor's parameter order, and get() reads
   * them in that same order.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<SessionUseCase> sessionUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<PlayTimeUseCase> playTimeUseCaseProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<MicroContentUseCase> microContentUseCaseProvider;

  private final Provider<AudioUseCase> audioUseCaseProvider;

  /**
   * Providers are stored without checks, so a null provider is only noticed when get() calls it
   * and throws NullPointerException.
   */
  public BrilatroVideoPlayerPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadVideoUseCaseProvider = downloadVideoUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.playTimeUseCaseProvider = playTimeUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.microContentUseCaseProvider = microContentUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public BrilatroVideoPlayerPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one
    // throws, the providers after it are not asked and no presenter is built.
    return newInstance(eventBusProvider.get(), downloadVideoUseCaseProvider.get(), statUseCaseProvider.get(), sessionUseCaseProvider.get(), contentUseCaseProvider.get(), playTimeUseCaseProvider.get(), deviceUseCaseProvider.get(), microContentUseCaseProvider.get(), audioUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor and keeps no cache, so two calls give two separate factories
   * over the same providers.
   */
  public static BrilatroVideoPlayerPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<DownloadVideoUseCase> downloadVideoUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider) {
    return new BrilatroVideoPlayerPresenter_Factory(eventBusProvider, downloadVideoUseCaseProvider, statUseCaseProvider, sessionUseCaseProvider, contentUseCaseProvider, playTimeUseCaseProvider, deviceUseCaseProvider, microContentUseCaseProvider, audioUseCaseProvider);
  }

  /**
   * The arguments must stay in the presenter constructor's order. Swapping two arguments of
   * different types fails to compile, and nothing is checked here for null.
   */
  public static BrilatroVideoPlayerPresenter newInstance(EventBus eventBus,
      DownloadVideoUseCase downloadVideoUseCase,
      StatUseCase statUseCase,
      SessionUseCase sessionUseCase,
      ContentUseCase contentUseCase,
      PlayTimeUseCase playTimeUseCase,
      DeviceUseCase deviceUseCase,
      MicroContentUseCase microContentUseCase,
      AudioUseCase audioUseCase) {
    return new BrilatroVideoPlayerPresenter(eventBus, downloadVideoUseCase, statUseCase, sessionUseCase, contentUseCase, playTimeUseCase, deviceUseCase, microContentUseCase, audioUseCase);
  }
}
