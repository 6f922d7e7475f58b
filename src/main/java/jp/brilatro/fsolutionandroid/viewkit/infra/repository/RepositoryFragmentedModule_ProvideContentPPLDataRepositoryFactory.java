/*
 * Supplies a ContentPPLDataRepository by resolving an Application, a DaoSession, a
 * ContentPPLDataTranslator and a ContentsService, then passing them to
 * RepositoryFragmentedModule.provideContentPPLDataRepository. The module instance and the four
 * providers are fixed at construction, and all resolution happens inside get(). A static overload
 * makes the same call on instances the caller supplies, and either path refuses a null repository.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;

public final class RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory implements Factory<ContentPPLDataRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ContentPPLDataTranslator> contentPPLDataTranslatorProvider;

  /**
   * ContentsService is the last argument. The ContentRepository factory in this package takes a
   * provider of the same type.
   */
  private final Provider<ContentsService> contentsServiceProvider;

  public RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<ContentPPLDataTranslator> contentPPLDataTranslatorProvider, Provider<ContentsService> contentsServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.contentPPLDataTranslatorProvider = contentPPLDataTranslatorProvider;
    this.contentsServiceProvider = contentsServiceProvider;
  }

  @Override
  public ContentPPLDataRepository get() {
    // Resolution order is application, session, translator, then service. If one provider throws,
    // the ones after it are never asked and the module is not called; if the module returns null,
    // a NullPointerException carries the message below.
    return Preconditions.checkNotNull(
        module.provideContentPPLDataRepository(
      applicationProvider.get(), daoSessionProvider.get(), contentPPLDataTranslatorProvider.get(), contentsServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the same five arguments.
   */
  public static RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<ContentPPLDataTranslator> contentPPLDataTranslatorProvider, Provider<ContentsService> contentsServiceProvider) {
    return new RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory(module, applicationProvider, daoSessionProvider, contentPPLDataTranslatorProvider, contentsServiceProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentPPLDataRepository(Application, DaoSession, ContentPPLDataTranslator, ContentsService)}.
   */
  public static ContentPPLDataRepository provideContentPPLDataRepository(RepositoryFragmentedModule instance, Application application, DaoSession daoSession, ContentPPLDataTranslator translator, ContentsService service) {
    // Only the module's result is checked, and the four arguments go through as given.
    return Preconditions.checkNotNull(instance.provideContentPPLDataRepository(application, daoSession, translator, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
