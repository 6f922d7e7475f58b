/*
 * Adapts RepositoryFragmentedModule.provideAdvertiseDTORepository to Dagger's Factory interface.
 * The constructor or create() stores the module and one Provider per parameter. Each get() then
 * takes a value from every provider, passes them to the module method and checks that the result
 * is not null. The static provideAdvertiseDTORepository makes the same call with values the caller
 * already holds. The factory keeps no instance, so each get() yields a new repository.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.AdvertiseDTOTranslator;

public final class RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory implements Factory<AdvertiseDTORepository> {
  /**
   * Kept because the provider method is an instance method of the module.
   */
  private final RepositoryFragmentedModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<DaoSession> sessionProvider;
  private final Provider<AdvertiseDTOTranslator> translatorProvider;
  private final Provider<AdvertiseUploadFileMapRepository> uploadFileMapRepositoryProvider;
  private final Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider;
  private final Provider<ContentsService> serviceProvider;
  private final Provider<Gson> gsonProvider;

  public RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider,
      Provider<AdvertiseDTOTranslator> translatorProvider,
      Provider<AdvertiseUploadFileMapRepository> uploadFileMapRepositoryProvider,
      Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider,
      Provider<ContentsService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.translatorProvider = translatorProvider;
    this.uploadFileMapRepositoryProvider = uploadFileMapRepositoryProvider;
    this.uploadFileDataRepositoryProvider = uploadFileDataRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AdvertiseDTORepository get() {
    // Java evaluates arguments left to right, so the providers are resolved in the module method's
    // parameter order. Each call may therefore build the session, translator, upload-file
    // repositories, service and Gson before the module runs. checkNotNull throws a
    // NullPointerException with the given message if the module returns null. That cannot happen
    // here, because the module body returns a new expression.
    return Preconditions.checkNotNull(
        module.provideAdvertiseDTORepository(
            applicationProvider.get(),
            sessionProvider.get(),
            translatorProvider.get(),
            uploadFileMapRepositoryProvider.get(),
            uploadFileDataRepositoryProvider.get(),
            serviceProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor, taking the same arguments in the same order.
   */
  public static RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider,
      Provider<AdvertiseDTOTranslator> translatorProvider,
      Provider<AdvertiseUploadFileMapRepository> uploadFileMapRepositoryProvider,
      Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider,
      Provider<ContentsService> serviceProvider,
      Provider<Gson> gsonProvider) {  
    return new RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory(
        module, applicationProvider, sessionProvider, translatorProvider, uploadFileMapRepositoryProvider, uploadFileDataRepositoryProvider, serviceProvider, gsonProvider);
  }

  /** Proxies {@link RepositoryFragmentedModule#provideAdvertiseDTORepository(Application, DaoSession, AdvertiseDTOTranslator, AdvertiseUploadFileMapRepository, UploadFileDataRepository, ContentsService, Gson)}. */
  public static AdvertiseDTORepository provideAdvertiseDTORepository(
      RepositoryFragmentedModule instance,
      Application application,
      DaoSession session,
      AdvertiseDTOTranslator translator,
      AdvertiseUploadFileMapRepository advertiseUploadFileMapRepository,
      UploadFileDataRepository uploadFileDataRepository,
      ContentsService service,
      Gson gson) {
    // Applies the same null check as get(), for callers that already hold every argument and need
    // no providers.
    return Preconditions.checkNotNull(
        instance.provideAdvertiseDTORepository(application, session, translator, advertiseUploadFileMapRepository, uploadFileDataRepository, service, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
