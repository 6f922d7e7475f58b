/*
 * Binds each repository interface of the domain layer to a concrete implementation for Dagger,
 * with one @Provides method per interface, each scoped @Singleton so a component builds at most
 * one instance of each and gives that same instance to every consumer. Inputs come in three kinds:
 * the qualified shared objects named "pltApplication", "pltEntityDataStore" and "pltGson";
 * translators and services; and other repositories from this module. Repository parameters set the
 * build order. For example, UploadFileDataRepository is built before
 * AdvertiseUploadFileMapRepository, then AdvertiseDTORepository, ContentAdvertiseMapRepository,
 * ContentRepository and finally ImageDataRepository. Dagger rejects a direct cycle among these
 * parameters at compile time.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentAdvertiseMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentInputImageMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentThirdAppAdRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.InputImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.CompanyTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.AdvertiseDTOTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentThirdAppAdTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.InputImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.TutorialVideoTranslater;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

/**
 * The class has no fields, so any instance gives the same results. Because the provider methods
 * are instance methods, each factory keeps a module instance and calls through it. The qualifier
 * strings must match exactly the names under which the component binds the Application, DaoSession
 * and Gson, or Dagger reports a missing binding.
 */
@dagger.Module
public final class RepositoryFragmentedModule {

	/**
	 * Takes the two upload-file repositories from this module instead of building its own, so it
	 * shares one UploadFileDataRepository instance with ContentRepository and the map
	 * repositories.
	 */
	@Provides
	@Singleton
	AdvertiseDTORepository provideAdvertiseDTORepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session,
			AdvertiseDTOTranslator translator,
			AdvertiseUploadFileMapRepository advertiseUploadFileMapRepository,
			UploadFileDataRepository uploadFileDataRepository,
			ContentsService service,
			@Named("pltGson") Gson gson) {
		// A new object is made on every call of this body; the @Singleton scope, not this line,
		// limits it to one per component.
		return new AdvertiseDTORepositoryImpl(application, session, translator, advertiseUploadFileMapRepository, uploadFileDataRepository,
			service, gson);
	}

	/**
	 * Its only repository input is UploadFileDataRepository, so it is built before
	 * AdvertiseDTORepository, which takes it.
	 */
	@Provides
	@Singleton
	AdvertiseUploadFileMapRepository provideAdvertiseUploadFileMapRepository(@Named("pltEntityDataStore") DaoSession session,
			UploadFileDataRepository uploadFileDataRepository) {
		return new AdvertiseUploadFileMapRepositoryImpl(session, uploadFileDataRepository);
	}

	/**
	 * Unlike most providers here it takes no DaoSession, only the Application and the shared Gson.
	 */
	@Provides
	@Singleton
	BillingDataStashRepository provideBillingDataStashRepository(@Named("pltApplication") Application application, 
			@Named("pltGson") Gson gson) {
		return new BillingDataStashRepositoryImpl(application, gson);
	}

	/**
	 * The three book providers below have the same shape: the Application plus the shared
	 * DaoSession, with no translator or service.
	 */
	@Provides
	@Singleton
	BookBookmarkRepository provideBookBookmarkRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session) {
		return new PersistentBookBookmarkRepository(application, session);
	}

	@Provides
	@Singleton
	BookHighlightRepository provideBookHighlightRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session) {
		return new PersistentBookHighlightRepository(application, session);
	}

	/**
	 * SessionRepository and UploadFileDownloadDataRepository also take BookParseResultRepository,
	 * and the singleton scope gives both the same instance.
	 */
	@Provides
	@Singleton
	BookParseResultRepository provideBookParseResultRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session) {
		return new PersistentBookParseResultRepository(application, session);
	}

	/**
	 * ImageDataRepository takes this repository, so requesting ImageDataRepository builds
	 * CompanyRepository first.
	 */
	@Provides
	@Singleton
	CompanyRepository provideCompanyRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session,
			CompanyTranslator translator, 
			CompanyService service,
			@Named("pltGson") Gson gson) {
		return new PersistentCompanyRepository(application, session, translator, service, gson);
	}

	/**
	 * Taking AdvertiseDTORepository places it after that repository and before ContentRepository
	 * in the build order.
	 */
	@Provides
	@Singleton
	ContentAdvertiseMapRepository provideContentAdvertiseMapRepository(@Named("pltEntityDataStore") DaoSession session,
			ContentAdvertiseMapTranslator translator,
			AdvertiseDTORepository advertiseDTORepository) {
		return new ContentAdvertiseMapRepositoryImpl(session, translator, advertiseDTORepository);
	}

	/**
	 * ContentRepository takes this repository, which in turn needs InputImageDataRepository, so
	 * requesting ContentRepository builds InputImageDataRepository first.
	 */
	@Provides
	@Singleton
	ContentInputImageMapRepository provideContentInputImageMapRepository(@Named("pltEntityDataStore") DaoSession session,
			InputImageDataRepository inputImageDataRepository) {
		return new ContentInputImageMapRepositoryImpl(session, inputImageDataRepository);
	}

	/**
	 * It has no repository inputs, so it can be built at any point; the advertise, content and
	 * tutorial-video providers take the same ContentsService binding.
	 */
	@Provides
	@Singleton
	ContentPPLDataRepository provideContentPPLDataRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session,
			ContentPPLDataTranslator translator,
			ContentsService service) {
		return new ContentPPLDataRepositoryImpl(application, session, translator, service);
	}

	/**
	 * This is the widest provider here: requesting ContentRepository makes Dagger first resolve
	 * nine repositories from this module and their own inputs. ImageDataRepository takes
	 * ContentRepository, so adding ImageDataRepository, or anything that needs it, as a parameter
	 * here would form a cycle.
	 */
	@Provides
	@Singleton
	ContentRepository provideContentRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session,
			ContentTranslator translator,
			ContentMosaicDataTranslator mosaicDataTranslator,
			ContentUploadFileMapRepository contentUploadFileMapRepository,
			UploadFileDataRepository uploadFileDataRepository,
			ContentAdvertiseMapRepository contentAdvertiseMapRepository,
			AdvertiseDTORepository advertiseDTORepository,
			ContentInputImageMapRepository contentInputImageMapRepository,
			TierDataRepository tierDataRepository,
			PaymentDataRepository paymentDataRepository,
			ImageContentMapRepository imageContentMapRepository,
			ContentThirdAppAdRepository contentThirdAppAdRepository,
			ContentsService service,
			@Named("pltGson") Gson gson) {
		return new ContentRepositoryImpl(application, session, translator, mosaicDataTranslator, contentUploadFileMapRepository,
			uploadFileDataRepository, contentAdvertiseMapRepository, advertiseDTORepository, contentInputImageMapRepository,
			tierDataRepository, paymentDataRepository, imageContentMapRepository, contentThirdAppAdRepository,
			service, gson);
	}

	/**
	 * A leaf repository whose only inputs are the session and its translator.
	 */
	@Provides
	@Singleton
	ContentThirdAppAdRepository provideContentThirdAppAdRepository(@Named("pltEntityDataStore") DaoSession session,
			ContentThirdAppAdTranslator translator) {
		return new ContentThirdAppAdRepositoryImpl(session, translator);
	}

	/**
	 * Has the same inputs as AdvertiseUploadFileMapRepository, so both map repositories share one
	 * UploadFileDataRepository.
	 */
	@Provides
	@Singleton
	ContentUploadFileMapRepository provideContentUploadFileMapRepository(@Named("pltEntityDataStore") DaoSession session,
			UploadFileDataRepository uploadFileDataRepository) {
		return new ContentUploadFileMapRepositoryImpl(session, uploadFileDataRepository);
	}

	/**
	 * Its only input is the Application.
	 */
	@Provides
	@Singleton
	EncodedImageAssetRepository provideEncodedImageAssetRepository(@Named("pltApplication") Application application) {
		return new EncodedImageAssetRepositoryImpl(application);
	}

	/**
	 * The only provider here that takes HttpClient; SessionRepository and
	 * UploadFileDownloadDataRepository receive this FileRepository singleton rather than
	 * HttpClient.
	 */
	@Provides
	@Singleton
	FileRepository provideFileRepository(@Named("pltApplication") Application application,
			HttpClient httpClient) {
		return new FileRepositoryImpl(application, httpClient);
	}
	
	/**
	 * Its only input is the session; ContentRepository and ImageDataRepository both receive this
	 * one instance.
	 */
	@Provides
	@Singleton
	ImageContentMapRepository provideImageContentMapRepository(@Named("pltEntityDataStore") DaoSession session) {
		return new ImageContentMapRepositoryImpl(session);
	}

	/**
	 * Sits at the top of the chain: it takes ContentRepository, so a request for it builds that
	 * whole subtree plus the PlayTime and Company repositories. No provider in this module takes
	 * ImageDataRepository, so it can take any other repository here without forming a cycle.
	 */
	@Provides
	@Singleton
	ImageDataRepository provideImageDataRepository(@Named("pltApplication") Application application,
			@Named("pltEntityDataStore") DaoSession session,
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
			@Named("pltGson") Gson gson) {
		return new ImageDataRepositoryImpl(application, session, translator, uploadImageDataTranslator, paymentDataTranslator,
			imageContentMapRepository, contentRepository, paymentDataRepository, playTimeRepository, advertiseDTORepository, companyRepository,
			imageService, gson);
	}

	/**
	 * Uses UploadImageDataTranslator, the same translator type that ImageDataRepository receives.
	 */
	@Provides
	@Singleton
	InputImageDataRepository provideInputImageDataRepository(@Named("pltEntityDataStore") DaoSession session,
			InputImageDataTranslator translator,
			UploadImageDataTranslator uploadImageDataTranslator) {
		return new InputImageDataRepositoryImpl(session, translator, uploadImageDataTranslator);
	}

	/**
	 * ImageDataRepository takes both this repository and PaymentDataTranslator directly.
	 */
	@Provides
	@Singleton
	PaymentDataRepository providePaymentDataRepository(@Named("pltEntityDataStore") DaoSession session, 
			PaymentDataTranslator translator) {
		return new PaymentDataRepositoryImpl(session, translator);
	}

	/**
	 * PlayTime and SNSGuideStash repositories need nothing but the shared DaoSession.
	 */
	@Provides
	@Singleton
	PlayTimeRepository providePlayTimeRepository(@Named("pltEntityDataStore") DaoSession session) {
		return new PlayTimeRepositoryImpl(session);
	}

	@Provides
	@Singleton
	SNSGuideStashRepository provideSNSGuideStashRepository(@Named("pltEntityDataStore") DaoSession session) {
		return new SNSGuideStashRepositoryImpl(session);
	}

	/**
	 * Takes no DaoSession; the repositories it gets, FileRepository and BookParseResultRepository,
	 * are both singletons from this module.
	 */
	@Provides
	@Singleton
	SessionRepository provideSessionRepository(@Named("pltApplication") Application application,
			SessionService service,
			FileRepository fileRepository,
			@Named("pltGson") Gson gson,
			BookParseResultRepository bookParseResultRepository) {
		return new SessionRepositoryImpl(application, service, fileRepository, gson, bookParseResultRepository);
	}

	/**
	 * ContentRepository takes this repository, so it is built first whenever ContentRepository is
	 * requested.
	 */
	@Provides
	@Singleton
	TierDataRepository provideTierDataRepository(@Named("pltApplication") Application application, 
			@Named("pltEntityDataStore") DaoSession session,
			TierDataTranslator translator,
			BillingService billingService) {
		return new TierDataRepositoryImpl(application, session, translator, billingService);
	}

	/**
	 * Shares the Application, session, ContentsService and Gson with the content providers, but
	 * takes no repository.
	 */
	@Provides
	@Singleton
	TutorialVideoRepository provideTutorialVideoRepository(@Named("pltApplication") Application application, 
			@Named("pltEntityDataStore") DaoSession session,
			TutorialVideoTranslater tutorialVideoTranslater,
			ContentsService service,
			@Named("pltGson") Gson gson) {
		return new TutorialVideoRepositoryImpl(application, session, tutorialVideoTranslater, service, gson);
	}

	/**
	 * The most widely shared leaf: the AdvertiseDTO, AdvertiseUploadFileMap, ContentUploadFileMap,
	 * Content and AdvertiseDTO-dependent repositories take it. Any input added to it is therefore
	 * pulled in when any of them is built.
	 */
	@Provides
	@Singleton
	UploadFileDataRepository provideUploadFileDataRepository(@Named("pltEntityDataStore") DaoSession session, 
			UploadFileDataTranslator translator,
			UploadFileOutputTranslator uploadFileOutputTranslator,
			UploadFileAdditionalDataTranslator uploadFileAdditionalDataTranslator) {
		return new UploadFileDataRepositoryImpl(session, translator, uploadFileOutputTranslator, uploadFileAdditionalDataTranslator);
	}

	/**
	 * Takes BookParseResultRepository and FileRepository, the same two singletons that
	 * SessionRepository receives.
	 */
	@Provides
	@Singleton
	UploadFileDownloadDataRepository provideUploadFileDownloadDataRepository(@Named("pltEntityDataStore") DaoSession session,
			BookParseResultRepository bookParseResultRepository,
			FileRepository fileRepository) {
		return new UploadFileDownloadDataRepositoryImpl(session, bookParseResultRepository, fileRepository);
	}
}
