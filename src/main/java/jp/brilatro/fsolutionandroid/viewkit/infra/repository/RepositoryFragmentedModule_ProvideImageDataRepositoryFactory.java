/*
 * Builds an ImageDataRepository from the largest dependency set in this package: the Application,
 * a DaoSession, three translators, six other repositories, an ImageService and a Gson instance.
 * get resolves each of the thirteen providers in turn. It hands the values, with the stored
 * module, to the static provideImageDataRepository, which calls the module's method of the same
 * name and refuses a null result. Three of those inputs are ImageContentMapRepository,
 * PaymentDataRepository and PlayTimeRepository, which are also the types that sibling factories in
 * this package produce.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;

/**
 * The class holds providers rather than instances, so nothing is resolved until get runs, and each
 * call resolves everything again.
 */
public final class RepositoryFragmentedModule_ProvideImageDataRepositoryFactory implements Factory<ImageDataRepository> {
  /**
   * This module's provideImageDataRepository does the actual construction, and every get call uses
   * the same module unchanged.
   */
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ImageDataTranslator> imageDataTranslatorProvider;

  private final Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider;

  private final Provider<PaymentDataTranslator> paymentDataTranslatorProvider;

  private final Provider<ImageContentMapRepository> imageContentMapRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private final Provider<PlayTimeRepository> playTimeRepositoryProvider;

  private final Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Takes the module plus thirteen providers, fourteen arguments in all, in the same order as
   * create and the static provide method. It only stores them and checks none for null, so a null
   * provider surfaces as a NullPointerException at the first get.
   */
  public RepositoryFragmentedModule_ProvideImageDataRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ImageDataTranslator> imageDataTranslatorProvider,
      Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider,
      Provider<PaymentDataTranslator> paymentDataTranslatorProvider,
      Provider<ImageContentMapRepository> imageContentMapRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<PlayTimeRepository> playTimeRepositoryProvider,
      Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.imageDataTranslatorProvider = imageDataTranslatorProvider;
    this.uploadImageDataTranslatorProvider = uploadImageDataTranslatorProvider;
    this.paymentDataTranslatorProvider = paymentDataTranslatorProvider;
    this.imageContentMapRepositoryProvider = imageContentMapRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.playTimeRepositoryProvider = playTimeRepositoryProvider;
    this.advertiseDTORepositoryProvider = advertiseDTORepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Caches nothing, so each call runs the full chain of thirteen provider lookups and one module
   * call.
   */
  @Override
  public ImageDataRepository get() {
    // Arguments are evaluated left to right, so providers are asked in field order, application
    // first and gson last. If one throws, the later ones are never asked and no repository is
    // built.
    return provideImageDataRepository(module, applicationProvider.get(), daoSessionProvider.get(), imageDataTranslatorProvider.get(), uploadImageDataTranslatorProvider.get(), paymentDataTranslatorProvider.get(), imageContentMapRepositoryProvider.get(), contentRepositoryProvider.get(), paymentDataRepositoryProvider.get(), playTimeRepositoryProvider.get(), advertiseDTORepositoryProvider.get(), companyRepositoryProvider.get(), imageServiceProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that gives the same result as the constructor. Each provider parameter has
   * a distinct type, so a reordered argument list fails to compile rather than wiring in the wrong
   * dependency.
   */
  public static RepositoryFragmentedModule_ProvideImageDataRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ImageDataTranslator> imageDataTranslatorProvider,
      Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider,
      Provider<PaymentDataTranslator> paymentDataTranslatorProvider,
      Provider<ImageContentMapRepository> imageContentMapRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<PlayTimeRepository> playTimeRepositoryProvider,
      Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryFragmentedModule_ProvideImageDataRepositoryFactory(
        module,
        applicationProvider,
        daoSessionProvider,
        imageDataTranslatorProvider,
        uploadImageDataTranslatorProvider,
        paymentDataTranslatorProvider,
        imageContentMapRepositoryProvider,
        contentRepositoryProvider,
        paymentDataRepositoryProvider,
        playTimeRepositoryProvider,
        advertiseDTORepositoryProvider,
        companyRepositoryProvider,
        imageServiceProvider,
        gsonProvider);
  }

  /**
   * Lets a caller that already holds the thirteen dependency instances build the repository
   * directly, skipping providers. The parameter named translator carries the ImageDataTranslator.
   */
  public static ImageDataRepository provideImageDataRepository(
      RepositoryFragmentedModule instance,
      Application application,
      DaoSession daoSession,
      ImageDataTranslator translator,
      UploadImageDataTranslator uploadImageDataTranslator,
      PaymentDataTranslator paymentDataTranslator,
      ImageContentMapRepository imageContentMapRepository,
      ContentRepository contentRepository,
      PaymentDataRepository paymentDataRepository,
      PlayTimeRepository playTimeRepository,
      AdvertiseDTORepository advertiseDTORepository,
      CompanyRepository companyRepository,
      ImageService imageService,
      Gson gson) {
    // The module's method receives the values in the order they were fetched. A null return
    // becomes a NullPointerException with this message, so dependents never receive null.
    return Preconditions.checkNotNull(
        instance.provideImageDataRepository(application, daoSession, translator, uploadImageDataTranslator, paymentDataTranslator, imageContentMapRepository, contentRepository, paymentDataRepository, playTimeRepository, advertiseDTORepository, companyRepository, imageService, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
