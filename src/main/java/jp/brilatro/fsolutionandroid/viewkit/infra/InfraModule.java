/*
 * Dagger module that wires the infrastructure layer: it builds one shared greenDAO session and one
 * shared Gson set up with the app's deserializers, feeds that Gson into each HttpClient it makes,
 * and hands an HttpClient to each API service implementation it binds to a domain service
 * interface. Translators are built here too, some taking other translators from this module as
 * constructor arguments. Dagger picks a method by its return type and qualifier, never by its
 * name, so each unqualified return type may appear only once. Methods without @Singleton run again
 * on every injection and give a fresh object each time.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.viewkit.common.Completed;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoMaster;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ConversationRule;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.BillingServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.CompanyServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.ContentsServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.DeviceServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.ImageServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.MicroContentServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.NewsServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.SeriesServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.SessionServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.StatServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.service.SyncServiceImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.AuthTypeDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.CompletedDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.ContentSettlementListMethodDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.DateDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.fetcher.ImageFetcherImpl;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.DaoOpenHelper;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.CompanyTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.ProfileImageTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.AdvertiseDTOTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentThirdAppAdTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.InputImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.PlayStatDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.TutorialVideoTranslater;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

import org.greenrobot.greendao.database.Database;

@dagger.Module
public final class InfraModule {
    /**
     * Its UploadFileDataTranslator argument comes from provideVideoDataTranslator below, matched
     * on type despite the different name; that binding is unscoped, so each advertise translator
     * receives its own new instance of it.
     */
    @Provides
    AdvertiseDTOTranslator provideAdvertiseDTOTranslator(UploadFileDataTranslator videoDataTranslator) {
        return new AdvertiseDTOTranslator(videoDataTranslator);
    }

    @Provides
    ContentAdvertiseMapTranslator provideAdvertiseMappingTranslator() {
        return new ContentAdvertiseMapTranslator();
    }

    /**
     * Each service binding here and below takes an HttpClient from provideHttpClient; since that
     * method is unscoped, every service gets a separate HttpClient, though all of them share the
     * singleton Gson.
     */
    @Provides
    BillingService provideBillingService(HttpClient client) {
        return new BillingServiceImpl(client);
    }

    @Provides
    CompanyService provideCompanyService(HttpClient client) {
        return new CompanyServiceImpl(client);
    }

    /**
     * The ProfileImageTranslator argument comes from provideProfileImageTranslator in this module.
     */
    @Provides
    CompanyTranslator provideCompanyTranslator(ProfileImageTranslator profileImageTranslator) {
        return new CompanyTranslator(profileImageTranslator);
    }

    @Provides
    ContentMosaicDataTranslator provideContentMosaicDataTranslator() {
        return new ContentMosaicDataTranslator();
    }

    @Provides
    ContentPPLDataTranslator provideContentPPLDataTranslator(UploadFileDataTranslator videoDataTranslator) {
        return new ContentPPLDataTranslator(videoDataTranslator);
    }

    @Provides
    ContentThirdAppAdTranslator provideContentThirdAppAdTranslator() {
        return new ContentThirdAppAdTranslator();
    }

    /**
     * Gets its UploadFileAdditionalDataTranslator from provideUploadFileAdditionalDataTranslator,
     * not the plain upload-file translator that the advertise and PPL translators use.
     */
    @Provides
    ContentTranslator provideContentTranslator(UploadFileAdditionalDataTranslator videoAdditionalDataTranslator) {
        return new ContentTranslator(videoAdditionalDataTranslator);
    }

    @Provides
    ContentsService provideContentsService(HttpClient client) {
        return new ContentsServiceImpl(client);
    }

    @Provides
    @Singleton
    @Named("pltEntityDataStore")
    DaoSession provideDataStore(@Named("pltApplication") Application application) {
        // Opens the database named "pltEntityDataStore" through DaoOpenHelper and takes a writable
        // handle; with @Singleton this open happens once per component, so all DAO users share one
        // session and its database.
        Database database = (new DaoOpenHelper(application, "pltEntityDataStore")).getWritableDb();
        // DaoMaster wraps the database and newSession creates the session whose DAOs the app uses;
        // calling it again would make a separate session with its own identity cache, which the
        // singleton scope avoids.
        return (new DaoMaster(database)).newSession();
    }

    @Provides
    DeviceService provideDeviceService(HttpClient client) {
        return new DeviceServiceImpl(client);
    }

    /**
     * Singleton, so the deserializers are registered once and the same Gson instance is reused by
     * every HttpClient.
     */
    @Provides
    @Singleton
    @Named("pltGson")
    Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Each registerTypeAdapter call routes parsing of one type (Date, Completed, AuthType,
        // ContentSettlementListMethod) to its custom deserializer.
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Completed.class, new CompletedDeserializer());
        builder.registerTypeAdapter(AuthType.class, new AuthTypeDeserializer());
        builder.registerTypeAdapter(ContentSettlementListMethod.class, new ContentSettlementListMethodDeserializer());
        // Two ConversationRule classes from different packages each get the builder to configure;
        // the second is written fully qualified because both share a simple name. Both must run
        // before create(), since a built Gson does not see later builder changes.
        ConversationRule.apply(builder);
        jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.ConversationRule.apply(builder);
        return builder.create();
    }

    /**
     * Unscoped: every dependent binding receives a new HttpClient built from the "pltApplication"
     * Application and the shared "pltGson" instance.
     */
    @Provides
    HttpClient provideHttpClient(@Named("pltApplication") Application application, @Named("pltGson") Gson gson) {
        return new HttpClient(application, gson);
    }

    @Provides
    ImageDataTranslator provideImageDataTranslator() {
        return new ImageDataTranslator();
    }

    /**
     * ImageFetcherImpl needs both an HttpClient and a FileRepository; this module binds no
     * FileRepository, so the component must be able to supply one.
     */
    @Provides
    ImageFetcher provideImageFetcher(HttpClient client, FileRepository fileRepository) {
        return new ImageFetcherImpl(client, fileRepository);
    }

    @Provides
    ImageService provideImageService(HttpClient client) {
        return new ImageServiceImpl(client);
    }

    @Provides
    InputImageDataTranslator provideInputImageDataTranslator() {
        return new InputImageDataTranslator();
    }

    @Provides
    MicroContentService provideMicroContentService(HttpClient client) {
        return new MicroContentServiceImpl(client);
    }

    @Provides
    NewsService provideNewsService(HttpClient client) {
        return new NewsServiceImpl(client);
    }

    @Provides
    PaymentDataTranslator providePaymentDataTranslator() {
        return new PaymentDataTranslator();
    }

    @Provides
    PlayStatDataTranslator providePlayStatDataTranslator() {
        return new PlayStatDataTranslator();
    }

    @Provides
    ProfileImageTranslator provideProfileImageTranslator() {
        return new ProfileImageTranslator();
    }

    @Provides
    SeriesService provideSeriesService(HttpClient client) {
        return new SeriesServiceImpl(client);
    }

    @Provides
    SessionService provideSessionService(HttpClient client) {
        return new SessionServiceImpl(client);
    }

    @Provides
    StatService provideStatService(HttpClient client) {
        return new StatServiceImpl(client);
    }

    @Provides
    SyncService provideSyncService(HttpClient client) {
        return new SyncServiceImpl(client);
    }

    @Provides
    TierDataTranslator provideTierDataTranslator() {
        return new TierDataTranslator();
    }
    
    /**
     * Name and return type keep the Translater spelling; Dagger binds by type, so injection sites
     * must ask for TutorialVideoTranslater.
     */
    @Provides
    TutorialVideoTranslater provideTutorialVideoTranslater() {
      return new TutorialVideoTranslater();
    }

    @Provides
    UploadFileAdditionalDataTranslator provideUploadFileAdditionalDataTranslator() {
        return new UploadFileAdditionalDataTranslator();
    }

    @Provides
    UploadImageDataTranslator provideUploadImageDataTranslator() {
        return new UploadImageDataTranslator();
    }

    /**
     * Despite the Video name, this is the module's sole UploadFileDataTranslator binding, used by
     * provideAdvertiseDTOTranslator and provideContentPPLDataTranslator.
     */
    @Provides
    UploadFileDataTranslator provideVideoDataTranslator() {
        return new UploadFileDataTranslator();
    }

    /**
     * Binds UploadFileOutputTranslator; the method name has no effect on which type is served.
     */
    @Provides
    UploadFileOutputTranslator provideVideoOutputTranslator() {
        return new UploadFileOutputTranslator();
    }
}
