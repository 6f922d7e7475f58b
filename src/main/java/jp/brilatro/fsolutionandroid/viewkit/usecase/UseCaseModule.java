/*
 * Wires up the use-case implementations, building each from repositories, services and shared
 * platform objects. Each @Provides method takes its dependencies as parameters, which Dagger
 * resolves from the graph, and passes them straight to the matching Impl constructor, with no
 * other logic. Dagger picks a binding by the method's return type, not its name, so a method name
 * that differs from its type has no effect on lookup. Methods marked @Singleton give one shared
 * instance per component, while the rest build a fresh instance at each injection. Some use cases
 * take others as inputs, such as StatUseCase, BookmarkUseCase and SubscribeUseCase, so these
 * bindings depend on each other.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.decoder.FSolutionDecoder;
import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DecodeImageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SeriesUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.TicketUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.PlayStatDataTranslator;

import org.greenrobot.eventbus.EventBus;

/**
 * The qualifiers pltApplication, pltEventBus and pltGson are not provided here, so other modules
 * of the component must bind values under exactly those strings; a misspelled or missing name
 * makes Dagger reject the graph at build time.
 */
@dagger.Module
public final class UseCaseModule {
    @Provides
    @Singleton
    AssetUseCase provideAssetUseCase(
            @Named("pltApplication") Application application,
            EncodedImageAssetRepository encodedImageAssetRepository,
            @Named("pltEventBus") EventBus bus,
            ImageFetcher fetcher,
            StatUseCase statUseCase, TutorialVideoRepository tutorialVideoRepository,
            FileRepository fileRepository,
            BookmarkUseCase bookmarkUseCase
    ) {
        return new AssetUseCaseImpl(application, encodedImageAssetRepository, bus, fetcher, statUseCase, tutorialVideoRepository, fileRepository, bookmarkUseCase);
    }

    /**
     * Unscoped: each injection gets a new AudioUseCaseImpl, built only from the application and
     * the event bus.
     */
    @Provides
    AudioUseCase provideAudioUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus) {
        return new AudioUseCaseImpl(application, bus);
    }

    /**
     * Singleton scope means every consumer shares the one BillingUseCaseImpl and its nine
     * collaborators. Dropping the scope would give each consumer its own copy. The Gson must be
     * the one bound as pltGson.
     */
    @Provides
    @Singleton
    BillingUseCase provideBillingUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus bus,
            BillingService billingService,
            ContentsService contentsService,
            @Named("pltGson") Gson gson,
            PaymentDataRepository paymentDataRepository,
            BillingDataStashRepository billingDataStashRepository,
            TierDataRepository tierDataRepository,
            ContentRepository contentRepository
    ) {
        return new BillingUseCaseImpl(application, bus, billingService, contentsService, gson, paymentDataRepository, billingDataStashRepository, tierDataRepository, contentRepository);
    }

    /**
     * Singleton, and both AssetUseCase and GetAccessHistoryUseCase take a BookmarkUseCase, so
     * within one component they receive this same instance.
     */
    @Provides
    @Singleton
    BookmarkUseCase provideBookmarkUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus bus,
            StatService statService,
            ImageDataRepository imageDataRepository
    ) {
        return new BookmarkUseCaseImpl(application, bus, statService, imageDataRepository);
    }

    /**
     * Unscoped, and the widest binding here with eleven dependencies, among them the HttpClient
     * and the book bookmark, highlight and parse-result repositories. Each argument reaches the
     * constructor in the order it is declared.
     */
    @Provides
    ComicPageUseCase provideComicPageUseCase(
            @Named("pltApplication") Application application,
            HttpClient httpClient,
            @Named("pltEventBus") EventBus bus,
            UploadFileDownloadDataRepository uploadFileDownloadImpl,
            UploadFileDownloadDataRepository uploadFileDownloadRepository,
            FileRepository fileRepository,
            SessionRepository sessionRepository,
            BookBookmarkRepository bookBookmarkRepository,
            BookHighlightRepository bookHighlightRepository,
            ContentRepository contentRepository,
            BookParseResultRepository bookParseResultRepository
    ) {
        return new ComicPageUseCaseImpl(application, httpClient, bus, uploadFileDownloadImpl, uploadFileDownloadRepository, fileRepository, sessionRepository,
                bookBookmarkRepository, bookHighlightRepository, contentRepository, bookParseResultRepository
        );
    }

    /**
     * Unscoped; builds a CompanyUseCaseImpl from the application, the bus and the company
     * repository, in that order.
     */
    @Provides
    CompanyUseCase provideCompanyUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, CompanyRepository companyRepository) {
        return new CompanyUseCaseImpl(application, bus, companyRepository);
    }

    /**
     * Unscoped; the DeviceService is the only dependency beyond the shared application and bus.
     */
    @Provides
    DeviceUseCase provideDeviceUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, DeviceService deviceService) {
        return new DeviceUseCaseImpl(application, bus, deviceService);
    }
    /**
     * Uses the same FileRepository, UploadFileDownloadDataRepository and SessionRepository types
     * as ComicPageUseCase. Whether both get the same objects depends on how those repositories are
     * scoped where they are bound.
     */
    @Provides
    DownloadVideoUseCase provideDownloadVideoUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus bus,
            FileRepository fileRepository,
            UploadFileDownloadDataRepository uploadFileDownloadRepository,
            SessionRepository sessionRepository
    ) {
        return new DownloadVideoUseCaseImpl(application, bus, fileRepository, uploadFileDownloadRepository, sessionRepository);
    }

    /**
     * Receives the singleton BookmarkUseCase, so it works with the same instance that AssetUseCase
     * holds, next to a ContentsService.
     */
    @Provides
    GetAccessHistoryUseCase provideGetAccessHistoryUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus bus,
            ContentsService contentsService,
            BookmarkUseCase bookmarkUseCase
    ) {
        return new GetAccessHistoryUseCaseImpl(application, bus, contentsService, bookmarkUseCase);
    }

    /**
     * Binds ContentUseCase despite the method name, because Dagger matches on the return type.
     * Since StatUseCase is unscoped, each ContentUseCaseImpl gets its own StatUseCaseImpl.
     */
    @Provides
    ContentUseCase provideGetContentUseCase(
            @Named("pltApplication") Application application,
            ContentRepository contentRepository,
            ImageDataRepository imageDataRepository,
            AdvertiseDTORepository advertiseDTORepository,
            ContentsService contentsService,
            @Named("pltEventBus") EventBus bus,
            StatUseCase statUseCase,
            ContentTranslator converter,
            @Named("pltGson") Gson gson
    ) {
        return new ContentUseCaseImpl(application, contentRepository, imageDataRepository, advertiseDTORepository, contentsService, bus, statUseCase, converter, gson);
    }
    /**
     * Depends on SubscribeUseCase, which provideNotificationUseCase below supplies. Being
     * unscoped, each GetImageDataUseCaseImpl gets its own SubscribeUseCaseImpl.
     */
    @Provides
    GetImageDataUseCase provideGetImageDataUseCase(
            @Named("pltApplication") Application application,
            ImageDataRepository imageDataRepository,
            @Named("pltEventBus") EventBus bus,
            SubscribeUseCase subscribeUseCase
    ) {
        return new GetImageDataUseCaseImpl(application, imageDataRepository, bus, subscribeUseCase);
    }

    /**
     * Despite the method name, this binds DecodeImageUseCase and hands it the FSolutionDecoder
     * along with the application and bus.
     */
    @Provides
    DecodeImageUseCase provideGetImageUidUseCase(@Named("pltApplication") Application application, FSolutionDecoder fSolutionDecoder, @Named("pltEventBus") EventBus bus) {
        return new DecodeImageUseCaseImpl(application, fSolutionDecoder, bus);
    }
    /**
     * Unscoped; the constructor takes the PPL data repository before the bus, unlike most
     * constructors here.
     */
    @Provides
    GetPPLUseCase provideGetPPLUseCase(
            @Named("pltApplication") Application application,
            ContentPPLDataRepository contentPPLDataRepository,
            @Named("pltEventBus") EventBus bus
    ) {
        return new GetPPLUseCaseImpl(application, contentPPLDataRepository, bus);
    }

    /**
     * Unscoped; pairs the MicroContentService with the ContentRepository shared by several other
     * use cases.
     */
    @Provides
    MicroContentUseCase provideMicroContentUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus bus,
            MicroContentService microContentService,
            ContentRepository contentRepository
            ) {
        return new MicroContentUseCaseImpl(application, bus, microContentService, contentRepository);
    }

    @Provides
    NewsUseCase provideNewsUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, NewsService newsService) {
        return new NewsUseCaseImpl(application, bus, newsService);
    }

    /**
     * Supplies SubscribeUseCase under a method name that says otherwise. The constructor takes
     * ContentsService before the event bus, the reverse of this parameter list, so reorder
     * arguments with care.
     */
    @Provides
    SubscribeUseCase provideNotificationUseCase(
            @Named("pltApplication") Application application,
            @Named("pltEventBus") EventBus eventBus,
            ContentsService contentsService,
            SyncService syncService
    ) {
        return new SubscribeUseCaseImpl(application, contentsService, eventBus, syncService);
    }

    @Provides
    PlayTimeUseCase providePlayTimeUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, PlayTimeRepository playTimeRepository) {
        return new PlayTimeUseCaseImpl(application, bus, playTimeRepository);
    }

    @Provides
    SNSGuideStashUseCase provideSNSGuideStashUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, SNSGuideStashRepository snsGuideStashRepository) {
        return new SNSGuideStashUseCaseImpl(application, bus, snsGuideStashRepository);
    }

    @Provides
    SearchUseCase provideSearchUseCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, ContentsService contentsService) {
        return new SearchUseCaseImpl(application, bus, contentsService);
    }

    /**
     * Binds SeriesUseCase; the shortened method name has no effect on lookup.
     */
    @Provides
    SeriesUseCase provideSeriesCase(@Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, SeriesService seriesService) {
        return new SeriesUseCaseImpl(application, bus, seriesService);
    }

    /**
     * The only binding here that needs neither the application nor the event bus;
     * SessionUseCaseImpl gets the session repository alone.
     */
    @Provides
    SessionUseCase provideSessionUseCase(SessionRepository sessionRepository) {
        return new SessionUseCaseImpl(sessionRepository);
    }
    /**
     * Singleton, so every consumer shares one SnsLoginUseCaseImpl. Its constructor takes
     * SyncService between the application and the bus.
     */
    @Provides
    @Singleton
    SnsLoginUseCase provideSnsLoginUseCase(@Named("pltApplication") Application application, SyncService syncService, @Named("pltEventBus") EventBus bus) {
        return new SnsLoginUseCaseImpl(application, syncService, bus);
    }

    /**
     * Unscoped although both AssetUseCase and ContentUseCase take it, so each of them receives a
     * distinct StatUseCaseImpl. Each is built from StatService, the PlayStatDataTranslator and
     * HttpClient.
     */
    @Provides
    StatUseCase provideStatUseCase(@Named("pltApplication") Application application, StatService statService, PlayStatDataTranslator translator, HttpClient httpClient) {
        return new StatUseCaseImpl(application, statService, translator, httpClient);
    }


    /**
     * The constructor takes ContentsService first, then the application, the bus and the
     * FileRepository, the same order as this parameter list.
     */
    @Provides
    TicketUseCase provideTicketUseCase(ContentsService contentsService, @Named("pltApplication") Application application, @Named("pltEventBus") EventBus bus, FileRepository fileRepository) {
        return new TicketUseCaseImpl(contentsService, application, bus, fileRepository);
    }
}
