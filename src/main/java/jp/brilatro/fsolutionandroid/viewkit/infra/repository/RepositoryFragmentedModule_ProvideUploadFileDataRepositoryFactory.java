/*
 * Provides an UploadFileDataRepository, which the module builds from a DaoSession and three
 * translators: data, output and additional data. get resolves the four providers in that order and
 * hands their values, with the stored module, to provideUploadFileDataRepository. That method
 * calls the module and refuses a null result by throwing a NullPointerException. The three
 * translator types are distinct, so the compiler catches any reordering of these arguments between
 * the constructor, create and the static method.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;

public final class RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory implements Factory<UploadFileDataRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<UploadFileDataTranslator> uploadFileDataTranslatorProvider;

  private final Provider<UploadFileOutputTranslator> uploadFileOutputTranslatorProvider;

  private final Provider<UploadFileAdditionalDataTranslator> uploadFileAdditionalDataTranslatorProvider;

  /**
   * Takes the module plus four providers and only stores them, leaving all provider queries to
   * get.
   */
  public RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<UploadFileDataTranslator> uploadFileDataTranslatorProvider, Provider<UploadFileOutputTranslator> uploadFileOutputTranslatorProvider, Provider<UploadFileAdditionalDataTranslator> uploadFileAdditionalDataTranslatorProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.uploadFileDataTranslatorProvider = uploadFileDataTranslatorProvider;
    this.uploadFileOutputTranslatorProvider = uploadFileOutputTranslatorProvider;
    this.uploadFileAdditionalDataTranslatorProvider = uploadFileAdditionalDataTranslatorProvider;
  }

  @Override
  public UploadFileDataRepository get() {
    // Builds anew on each call: four provider lookups, then one module call, with nothing retained
    // in this object.
    return provideUploadFileDataRepository(module, daoSessionProvider.get(), uploadFileDataTranslatorProvider.get(), uploadFileOutputTranslatorProvider.get(), uploadFileAdditionalDataTranslatorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five arguments in the same order.
   */
  public static RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<UploadFileDataTranslator> uploadFileDataTranslatorProvider, Provider<UploadFileOutputTranslator> uploadFileOutputTranslatorProvider, Provider<UploadFileAdditionalDataTranslator> uploadFileAdditionalDataTranslatorProvider) {
    return new RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory(module, daoSessionProvider, uploadFileDataTranslatorProvider, uploadFileOutputTranslatorProvider, uploadFileAdditionalDataTranslatorProvider);
  }

  /**
   * Callers holding a DaoSession and the three translators can get the repository here without any
   * providers; the null check still applies.
   */
  public static UploadFileDataRepository provideUploadFileDataRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession, UploadFileDataTranslator uploadFileDataTranslator, UploadFileOutputTranslator uploadFileOutputTranslator, UploadFileAdditionalDataTranslator uploadFileAdditionalDataTranslator) {
    // A null here means the module broke its non-nullable contract, which is reported with the
    // message below.
    return Preconditions.checkNotNull(
        instance.provideUploadFileDataRepository(daoSession, uploadFileDataTranslator, uploadFileOutputTranslator, uploadFileAdditionalDataTranslator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
