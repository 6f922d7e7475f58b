/*
 * Dagger factory that builds a ControlViewPresenter from an EventBus, a MicroContentUseCase and an
 * AudioUseCase, each taken from its own provider.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;

import org.greenrobot.eventbus.EventBus;

public final class MicroContentPlayerControlViewPresenter_Factory implements Factory<ControlViewPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<MicroContentUseCase> microContentUseCaseProvider;

  private final Provider<AudioUseCase> audioUseCaseProvider;

  public MicroContentPlayerControlViewPresenter_Factory(Provider<EventBus> busProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider) {
    this.busProvider = busProvider;
    this.microContentUseCaseProvider = microContentUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public ControlViewPresenter get() {
    // Each get call asks every provider again and constructs a new presenter; whether the
    // dependencies themselves are shared depends on the providers' scopes.
    return newInstance(busProvider.get(), microContentUseCaseProvider.get(), audioUseCaseProvider.get());
  }

  public static MicroContentPlayerControlViewPresenter_Factory create(
      Provider<EventBus> busProvider, Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider) {
    return new MicroContentPlayerControlViewPresenter_Factory(busProvider, microContentUseCaseProvider, audioUseCaseProvider);
  }

  /**
   * Lets code that already holds the dependencies build a presenter without providers; the
   * argument order follows the ControlViewPresenter constructor.
   */
  public static ControlViewPresenter newInstance(EventBus bus, MicroContentUseCase microContentUseCase,
      AudioUseCase audioUseCase) {
    return new ControlViewPresenter(bus, microContentUseCase, audioUseCase);
  }
}
