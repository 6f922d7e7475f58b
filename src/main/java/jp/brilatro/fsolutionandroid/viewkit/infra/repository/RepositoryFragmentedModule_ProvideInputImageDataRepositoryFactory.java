/*
 * Produces an InputImageDataRepository from a DaoSession, an InputImageDataTranslator and an
 * UploadImageDataTranslator. get pulls the three values from their providers and passes them, with
 * the stored module, to the static provideInputImageDataRepository, which calls the module method
 * and rejects null. The UploadImageDataTranslator type is also a dependency of the image data
 * factory in this package.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.InputImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.InputImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;

public final class RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory
    implements Factory<InputImageDataRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<InputImageDataTranslator> inputImageDataTranslatorProvider;

  private final Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider;

  /**
   * Stores the four references only and queries no provider here, so constructing the factory
   * cannot fail on an unavailable dependency.
   */
  public RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<InputImageDataTranslator> inputImageDataTranslatorProvider,
      Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.inputImageDataTranslatorProvider = inputImageDataTranslatorProvider;
    this.uploadImageDataTranslatorProvider = uploadImageDataTranslatorProvider;
  }

  @Override
  public InputImageDataRepository get() {
    // Provider calls run in argument order: DaoSession, then the input translator, then the upload
    // translator. Every time, the module is called again.
    return provideInputImageDataRepository(
        module,
        daoSessionProvider.get(),
        inputImageDataTranslatorProvider.get(),
        uploadImageDataTranslatorProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<InputImageDataTranslator> inputImageDataTranslatorProvider,
      Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider) {
    return new RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory(
        module,
        daoSessionProvider,
        inputImageDataTranslatorProvider,
        uploadImageDataTranslatorProvider);
  }

  /**
   * Usable without providers when the three instances are at hand, with the same non-null
   * guarantee as get.
   */
  public static InputImageDataRepository provideInputImageDataRepository(
      RepositoryFragmentedModule instance,
      DaoSession daoSession,
      InputImageDataTranslator inputImageDataTranslator,
      UploadImageDataTranslator uploadImageDataTranslator) {
    // A null from the module surfaces here as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideInputImageDataRepository(
            daoSession, inputImageDataTranslator, uploadImageDataTranslator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
