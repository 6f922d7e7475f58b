/*
 * Produces a TutorialVideoRepository from the Application, a DaoSession, a
 * TutorialVideoTranslater, a ContentsService and a Gson instance. get asks each provider once, in
 * that order. It passes the five values, with the stored module, to
 * provideTutorialVideoRepository, which forwards them to the module and converts a null result
 * into a NullPointerException. The providers are held rather than their values, so each get
 * repeats the lookups and the module call.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.TutorialVideoTranslater;

public final class RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory
    implements Factory<TutorialVideoRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<TutorialVideoTranslater> tutorialVideoTranslaterProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  /**
   * The session and image data factories in this package also take a Gson, each fetching it
   * through its own provider field.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Only assigns, so a null provider passed here is not detected until get dereferences it.
   */
  public RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<TutorialVideoTranslater> tutorialVideoTranslaterProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.tutorialVideoTranslaterProvider = tutorialVideoTranslaterProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TutorialVideoRepository get() {
    // If any provider throws, the later ones are skipped and the module is not called.
    return provideTutorialVideoRepository(
        module,
        applicationProvider.get(),
        daoSessionProvider.get(),
        tutorialVideoTranslaterProvider.get(),
        contentsServiceProvider.get(),
        gsonProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<TutorialVideoTranslater> tutorialVideoTranslaterProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<Gson> gsonProvider) {
    // Forwards its six arguments unchanged to the constructor.
    return new RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory(
        module,
        applicationProvider,
        daoSessionProvider,
        tutorialVideoTranslaterProvider,
        contentsServiceProvider,
        gsonProvider);
  }

  /**
   * Direct route for callers already holding the five instances, with the same null check as the
   * get path.
   */
  public static TutorialVideoRepository provideTutorialVideoRepository(
      RepositoryFragmentedModule instance,
      Application application,
      DaoSession daoSession,
      TutorialVideoTranslater tutorialVideoTranslater,
      ContentsService contentsService,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideTutorialVideoRepository(
            application, daoSession, tutorialVideoTranslater, contentsService, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
