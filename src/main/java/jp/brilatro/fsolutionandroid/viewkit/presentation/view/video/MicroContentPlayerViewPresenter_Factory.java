/*
 * Dagger factory that builds a MicroContentPresenter from eight dependencies: the event bus; the
 * micro content, session, device, audio, stat and content use cases; and a
 * ContentAdvertiseMapTranslator, each held as a provider. get resolves all eight and passes them
 * to newInstance, which calls the constructor directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;

import org.greenrobot.eventbus.EventBus;

public final class MicroContentPlayerViewPresenter_Factory implements Factory<MicroContentPresenter> {
  /**
   * One provider per constructor argument, kept in the same order as the MicroContentPresenter
   * constructor.
   */
  private final Provider<EventBus> busProvider;

  private final Provider<MicroContentUseCase> microContentUseCaseProvider;

  private final Provider<SessionUseCase> sessionUseCaseProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<AudioUseCase> audioUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * creates no dependency.
   */
  public MicroContentPlayerViewPresenter_Factory(Provider<EventBus> busProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider, Provider<StatUseCase> statUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider) {
    this.busProvider = busProvider;
    this.microContentUseCaseProvider = microContentUseCaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.contentAdvertiseMapTranslatorProvider = contentAdvertiseMapTranslatorProvider;
  }

  @Override
  public MicroContentPresenter get() {
    // Calls every provider on each invocation and builds a new presenter. Because all eight
    // parameter types differ, a misordered argument fails to compile rather than passing the wrong
    // object.
    return newInstance(busProvider.get(), microContentUseCaseProvider.get(), sessionUseCaseProvider.get(), deviceUseCaseProvider.get(), audioUseCaseProvider.get(), statUseCaseProvider.get(), contentUseCaseProvider.get(), contentAdvertiseMapTranslatorProvider.get());
  }

  /**
   * Static entry point for wiring code; equivalent to calling the constructor.
   */
  public static MicroContentPlayerViewPresenter_Factory create(Provider<EventBus> busProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<AudioUseCase> audioUseCaseProvider, Provider<StatUseCase> statUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider) {
    return new MicroContentPlayerViewPresenter_Factory(busProvider, microContentUseCaseProvider, sessionUseCaseProvider, deviceUseCaseProvider, audioUseCaseProvider, statUseCaseProvider, contentUseCaseProvider, contentAdvertiseMapTranslatorProvider);
  }

  /**
   * Builds a presenter from dependencies already in hand, bypassing the providers.
   */
  public static MicroContentPresenter newInstance(EventBus bus,
      MicroContentUseCase microContentUseCase, SessionUseCase sessionUseCase,
      DeviceUseCase deviceUseCase, AudioUseCase audioUseCase, StatUseCase statUseCase,
      ContentUseCase contentUseCase,
      ContentAdvertiseMapTranslator contentAdvertiseMapTranslator) {
    return new MicroContentPresenter(bus, microContentUseCase, sessionUseCase, deviceUseCase, audioUseCase, statUseCase, contentUseCase, contentAdvertiseMapTranslator);
  }
}
