/*
 * Builds a ContentThirdAppAdRepository from a DaoSession and a ContentThirdAppAdTranslator,
 * resolved from providers inside get() and passed to
 * RepositoryFragmentedModule.provideContentThirdAppAdRepository. Its product type is one of the
 * fifteen inputs of the ContentRepository factory in this package. Where that factory's provider
 * for this type is backed by this one, a failure here surfaces while the larger repository is
 * being built.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentThirdAppAdRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentThirdAppAdTranslator;

public final class RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory implements Factory<ContentThirdAppAdRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ContentThirdAppAdTranslator> contentThirdAppAdTranslatorProvider;

  public RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<ContentThirdAppAdTranslator> contentThirdAppAdTranslatorProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.contentThirdAppAdTranslatorProvider = contentThirdAppAdTranslatorProvider;
  }

  @Override
  public ContentThirdAppAdRepository get() {
    // The session is resolved before the translator, and a null repository from the module becomes
    // a NullPointerException here. Each call reaches the module anew.
    return Preconditions.checkNotNull(
        module.provideContentThirdAppAdRepository(
      daoSessionProvider.get(), contentThirdAppAdTranslatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory create(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<ContentThirdAppAdTranslator> contentThirdAppAdTranslatorProvider) {
    return new RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory(module, daoSessionProvider, contentThirdAppAdTranslatorProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentThirdAppAdRepository(DaoSession, ContentThirdAppAdTranslator)}.
   */
  public static ContentThirdAppAdRepository provideContentThirdAppAdRepository(RepositoryFragmentedModule instance, DaoSession session, ContentThirdAppAdTranslator translator) {
    // Uses the caller's session and translator directly, so the null check on the result is the
    // only guard.
    return Preconditions.checkNotNull(instance.provideContentThirdAppAdRepository(session, translator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
