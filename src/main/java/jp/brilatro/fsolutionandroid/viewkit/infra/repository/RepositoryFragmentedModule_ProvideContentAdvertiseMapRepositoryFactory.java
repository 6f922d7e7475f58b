/*
 * Produces a ContentAdvertiseMapRepository from a DaoSession, a ContentAdvertiseMapTranslator and
 * an AdvertiseDTORepository, resolved from providers when get() runs and passed to
 * RepositoryFragmentedModule.provideContentAdvertiseMapRepository. Because one input is itself a
 * repository, whatever supplies AdvertiseDTORepository must be able to produce a value whenever
 * this factory is asked.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentAdvertiseMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;

public final class RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory implements Factory<ContentAdvertiseMapRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider;

  /**
   * Resolved last in get(). The ContentRepository factory in this package takes a provider of this
   * same type as well.
   */
  private final Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider;

  public RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider, Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.contentAdvertiseMapTranslatorProvider = contentAdvertiseMapTranslatorProvider;
    this.advertiseDTORepositoryProvider = advertiseDTORepositoryProvider;
  }

  @Override
  public ContentAdvertiseMapRepository get() {
    // Providers are read in parameter order: session, then translator, then advertise repository.
    // A null returned by the module becomes a NullPointerException here rather than later at the
    // point of use, while null inputs are passed through unchecked.
    return Preconditions.checkNotNull(
        module.provideContentAdvertiseMapRepository(
      daoSessionProvider.get(), contentAdvertiseMapTranslatorProvider.get(), advertiseDTORepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory create(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider, Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider) {
    return new RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory(module, daoSessionProvider, contentAdvertiseMapTranslatorProvider, advertiseDTORepositoryProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentAdvertiseMapRepository(DaoSession, ContentAdvertiseMapTranslator, AdvertiseDTORepository)}.
   */
  public static ContentAdvertiseMapRepository provideContentAdvertiseMapRepository(RepositoryFragmentedModule instance, DaoSession session, ContentAdvertiseMapTranslator translator, AdvertiseDTORepository repository) {
    // Lets code that already holds the three dependencies obtain the repository with the same null
    // guarantee as get().
    return Preconditions.checkNotNull(instance.provideContentAdvertiseMapRepository(session, translator, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
