/*
 * Supplies ContentUseCase objects by collecting nine dependencies from their providers and passing
 * them to UseCaseModule.provideGetContentUseCase. The inputs are a mix of repositories, a
 * ContentsService, an EventBus, a StatUseCase, a ContentTranslator and a Gson instance. Every
 * get() repeats all nine provider calls and the module call, so sharing depends entirely on how
 * those providers are bound. Unlike most factories here, the EventBus is the sixth argument rather
 * than the second, and the module must declare its parameters in this same order. A null from the
 * module produces a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideGetContentUseCaseFactory implements Factory<ContentUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ImageDataRepository> imageDataRepositoryProvider;

  private final Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Another use case used as an input; its provider runs on every get(), so any construction work
   * it does is repeated whenever this factory is asked.
   */
  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<ContentTranslator> contentTranslatorProvider;

  /**
   * Supplies the Gson instance handed to the module; whether it is shared depends on how this
   * provider is bound.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Keeps all ten references as given, without checking them or fetching anything yet.
   */
  public UseCaseModule_ProvideGetContentUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider,
      Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<ContentTranslator> contentTranslatorProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.imageDataRepositoryProvider = imageDataRepositoryProvider;
    this.advertiseDTORepositoryProvider = advertiseDTORepositoryProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.contentTranslatorProvider = contentTranslatorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ContentUseCase get() {
    // The nine providers are called left to right in the order shown, which must line up with
    // provideGetContentUseCase's parameters. For example, the EventBus goes to the sixth slot,
    // between ContentsService and StatUseCase. A provider that throws stops every provider after
    // it.
    return Preconditions.checkNotNull(
        module.provideGetContentUseCase(
            applicationProvider.get(),
            contentRepositoryProvider.get(),
            imageDataRepositoryProvider.get(),
            advertiseDTORepositoryProvider.get(),
            contentsServiceProvider.get(),
            eventBusProvider.get(),
            statUseCaseProvider.get(),
            contentTranslatorProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module and the nine providers in the same
   * order.
   */
  public static UseCaseModule_ProvideGetContentUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider,
      Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<ContentTranslator> contentTranslatorProvider,
      Provider<Gson> gsonProvider) {
    return new UseCaseModule_ProvideGetContentUseCaseFactory(
        module,
        applicationProvider,
        contentRepositoryProvider,
        imageDataRepositoryProvider,
        advertiseDTORepositoryProvider,
        contentsServiceProvider,
        eventBusProvider,
        statUseCaseProvider,
        contentTranslatorProvider,
        gsonProvider);
  }

  /**
   * Builds the use case from objects the caller already has. The parameter order matches get(),
   * including EventBus in sixth place, so argument lists can be moved between the two without
   * reordering.
   */
  public static ContentUseCase provideGetContentUseCase(
      UseCaseModule instance,
      Application application,
      ContentRepository contentRepository,
      ImageDataRepository imageDataRepository,
      AdvertiseDTORepository advertiseDTORepository,
      ContentsService contentsService,
      EventBus eventBus,
      StatUseCase statUseCase,
      ContentTranslator contentTranslator,
      Gson gson) {
    // The null check makes both entry points fail with the same exception and message when the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.provideGetContentUseCase(
            application,
            contentRepository,
            imageDataRepository,
            advertiseDTORepository,
            contentsService,
            eventBus,
            statUseCase,
            contentTranslator,
            gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
