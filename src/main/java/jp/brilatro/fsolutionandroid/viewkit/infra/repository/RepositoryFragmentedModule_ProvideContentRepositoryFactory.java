/*
 * Assembles a ContentRepository from fifteen dependencies: an Application, a DaoSession, two
 * translators, nine repositories, a ContentsService and a Gson. Each comes from a provider stored
 * at construction and is resolved only when get() runs, then all are passed in one call to
 * RepositoryFragmentedModule.provideContentRepository. Four of those repository types
 * (ContentUploadFileMapRepository, ContentAdvertiseMapRepository, ContentInputImageMapRepository
 * and ContentThirdAppAdRepository) are the ones the other factories in this package produce. Where
 * their providers are backed by those factories, one get() here also sets off their own dependency
 * lookups. The result is null-checked before it is returned.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentAdvertiseMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentInputImageMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentThirdAppAdRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;

/**
 * Holds sixteen references (the module plus fifteen providers) and no other state, so nothing is
 * cached between get() calls.
 */
public final class RepositoryFragmentedModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ContentTranslator> contentTranslatorProvider;

  /**
   * This is the second translator, and the module receives it right after ContentTranslator.
   */
  private final Provider<ContentMosaicDataTranslator> contentMosaicDataTranslatorProvider;

  private final Provider<ContentUploadFileMapRepository> contentUploadFileMapRepositoryProvider;

  /**
   * This type is also a dependency of the ContentUploadFileMapRepository factory in this package.
   * The same type can therefore reach the module both directly, through this field, and
   * indirectly, through the map repository on the previous field.
   */
  private final Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider;

  private final Provider<ContentAdvertiseMapRepository> contentAdvertiseMapRepositoryProvider;

  /**
   * This pairs with the previous field in the same way, because the ContentAdvertiseMapRepository
   * factory in this package also depends on AdvertiseDTORepository.
   */
  private final Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider;

  /**
   * The ContentInputImageMapRepository factory in this package needs an InputImageDataRepository,
   * which this class does not take directly.
   */
  private final Provider<ContentInputImageMapRepository> contentInputImageMapRepositoryProvider;

  private final Provider<TierDataRepository> tierDataRepositoryProvider;

  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private final Provider<ImageContentMapRepository> imageContentMapRepositoryProvider;

  /**
   * This type is produced by the ContentThirdAppAdRepository factory in this package, which needs
   * only a DaoSession and a translator.
   */
  private final Provider<ContentThirdAppAdRepository> contentThirdAppAdRepositoryProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  /**
   * Gson comes last in every parameter list here. When adding a dependency, keep the order
   * consistent, because the constructor, create(), get() and the static method must all agree by
   * position.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Only assigns the references, in parameter order; a null provider is accepted and fails with
   * NullPointerException on the first get().
   */
  public RepositoryFragmentedModule_ProvideContentRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<ContentTranslator> contentTranslatorProvider, Provider<ContentMosaicDataTranslator> contentMosaicDataTranslatorProvider, Provider<ContentUploadFileMapRepository> contentUploadFileMapRepositoryProvider, Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider, Provider<ContentAdvertiseMapRepository> contentAdvertiseMapRepositoryProvider, Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider, Provider<ContentInputImageMapRepository> contentInputImageMapRepositoryProvider, Provider<TierDataRepository> tierDataRepositoryProvider, Provider<PaymentDataRepository> paymentDataRepositoryProvider, Provider<ImageContentMapRepository> imageContentMapRepositoryProvider, Provider<ContentThirdAppAdRepository> contentThirdAppAdRepositoryProvider, Provider<ContentsService> contentsServiceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.contentTranslatorProvider = contentTranslatorProvider;
    this.contentMosaicDataTranslatorProvider = contentMosaicDataTranslatorProvider;
    this.contentUploadFileMapRepositoryProvider = contentUploadFileMapRepositoryProvider;
    this.uploadFileDataRepositoryProvider = uploadFileDataRepositoryProvider;
    this.contentAdvertiseMapRepositoryProvider = contentAdvertiseMapRepositoryProvider;
    this.advertiseDTORepositoryProvider = advertiseDTORepositoryProvider;
    this.contentInputImageMapRepositoryProvider = contentInputImageMapRepositoryProvider;
    this.tierDataRepositoryProvider = tierDataRepositoryProvider;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.imageContentMapRepositoryProvider = imageContentMapRepositoryProvider;
    this.contentThirdAppAdRepositoryProvider = contentThirdAppAdRepositoryProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ContentRepository get() {
    // Worked order: application, daoSession, contentTranslator, contentMosaicDataTranslator,
    // contentUploadFileMap, uploadFileData, contentAdvertiseMap, advertiseDTO,
    // contentInputImageMap, tierData, paymentData, imageContentMap, contentThirdAppAd,
    // contentsService and finally gson, for fifteen get() calls before the module runs. If the
    // tenth provider throws, the last five are never resolved and no repository is built.
    // Arguments are matched by position, so this order must match the module method's parameter
    // list.
    return Preconditions.checkNotNull(
        module.provideContentRepository(
      applicationProvider.get(), daoSessionProvider.get(), contentTranslatorProvider.get(), contentMosaicDataTranslatorProvider.get(), contentUploadFileMapRepositoryProvider.get(), uploadFileDataRepositoryProvider.get(), contentAdvertiseMapRepositoryProvider.get(), advertiseDTORepositoryProvider.get(), contentInputImageMapRepositoryProvider.get(), tierDataRepositoryProvider.get(), paymentDataRepositoryProvider.get(), imageContentMapRepositoryProvider.get(), contentThirdAppAdRepositoryProvider.get(), contentsServiceProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with an identical sixteen-argument list.
   */
  public static RepositoryFragmentedModule_ProvideContentRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<ContentTranslator> contentTranslatorProvider, Provider<ContentMosaicDataTranslator> contentMosaicDataTranslatorProvider, Provider<ContentUploadFileMapRepository> contentUploadFileMapRepositoryProvider, Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider, Provider<ContentAdvertiseMapRepository> contentAdvertiseMapRepositoryProvider, Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider, Provider<ContentInputImageMapRepository> contentInputImageMapRepositoryProvider, Provider<TierDataRepository> tierDataRepositoryProvider, Provider<PaymentDataRepository> paymentDataRepositoryProvider, Provider<ImageContentMapRepository> imageContentMapRepositoryProvider, Provider<ContentThirdAppAdRepository> contentThirdAppAdRepositoryProvider, Provider<ContentsService> contentsServiceProvider, Provider<Gson> gsonProvider) {
    return new RepositoryFragmentedModule_ProvideContentRepositoryFactory(module, applicationProvider, daoSessionProvider, contentTranslatorProvider, contentMosaicDataTranslatorProvider, contentUploadFileMapRepositoryProvider, uploadFileDataRepositoryProvider, contentAdvertiseMapRepositoryProvider, advertiseDTORepositoryProvider, contentInputImageMapRepositoryProvider, tierDataRepositoryProvider, paymentDataRepositoryProvider, imageContentMapRepositoryProvider, contentThirdAppAdRepositoryProvider, contentsServiceProvider, gsonProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentRepository(Application, DaoSession, ContentTranslator, ContentMosaicDataTranslator, ContentUploadFileMapRepository, UploadFileDataRepository, ContentAdvertiseMapRepository, AdvertiseDTORepository, ContentInputImageMapRepository, TierDataRepository, PaymentDataRepository, ImageContentMapRepository, ContentThirdAppAdRepository, ContentsService, Gson)}.
   */
  public static ContentRepository provideContentRepository(RepositoryFragmentedModule instance, Application application, DaoSession daoSession, ContentTranslator contentTranslator, ContentMosaicDataTranslator contentMosaicDataTranslator, ContentUploadFileMapRepository contentUploadFileMapRepository, UploadFileDataRepository uploadFileDataRepository, ContentAdvertiseMapRepository contentAdvertiseMapRepository, AdvertiseDTORepository advertiseDTORepository, ContentInputImageMapRepository contentInputImageMapRepository, TierDataRepository tierDataRepository, PaymentDataRepository paymentDataRepository, ImageContentMapRepository imageContentMapRepository, ContentThirdAppAdRepository contentThirdAppAdRepository, ContentsService service, Gson gson) {
    // Callers that already hold all fifteen dependencies get the same result as from get(): a
    // repository, or a NullPointerException, without touching any provider.
    return Preconditions.checkNotNull(instance.provideContentRepository(application, daoSession, contentTranslator, contentMosaicDataTranslator, contentUploadFileMapRepository, uploadFileDataRepository, contentAdvertiseMapRepository, advertiseDTORepository, contentInputImageMapRepository, tierDataRepository, paymentDataRepository, imageContentMapRepository, contentThirdAppAdRepository, service, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
