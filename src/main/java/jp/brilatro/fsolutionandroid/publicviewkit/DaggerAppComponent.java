/*
 * Builds and holds the dependency graph for the public viewer app and uses it to fill the fields
 * of its activities, fragments, views and application object. A Builder collects six modules, the
 * private constructor passes them to initialize, and initialize wires them into a chain of
 * Provider fields in dependency order. Providers wrapped in DoubleCheck hand out one instance per
 * component, so repositories, Gson, both event buses, the decoder and several use cases are shared
 * across screens. Bare factories and the private get/new helpers build a fresh object on every
 * call, so presenters, services, HTTP clients and most use cases are rebuilt for each injection.
 * Every inject and accessor method reads the Provider fields, which the constructor sets before it
 * returns.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.decoder.DecoderModule;
import jp.brilatro.fsolutionandroid.decoder.DecoderModule_ProvideDecoderFactory;
import jp.brilatro.fsolutionandroid.decoder.DecoderModule_ProvideProcessorFactory;
import jp.brilatro.fsolutionandroid.decoder.FSolutionDecoder;
import jp.brilatro.fsolutionandroid.decoder.FSolutionProcessor;
import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPackagePurchaseFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPackagePurchaseFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPackagePurchasePresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPresenter_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRecommendFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRecommendFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRelatedActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRelatedActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndPresenter;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSeriesFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSeriesFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.common.RecommendGuideFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.common.RecommendGuideFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.common.RecommendGuidePresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ImageDataFetchFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ImageDataFetchFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ImageDataFetchPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivityPresenter;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivityPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.search.SearchDisplayFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.search.SearchDisplayFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.TabletContentsListFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.TabletContentsListFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.TabletContentsListPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuView;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuViewPresenter_Factory;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;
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
import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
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
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideAdvertiseDTOTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideAdvertiseMappingTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideBillingServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideCompanyServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideCompanyTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideContentMosaicDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideContentPPLDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideContentThirdAppAdTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideContentTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideContentsServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideDataStoreFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideDeviceServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideGsonFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideHttpClientFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideImageDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideImageFetcherFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideImageServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideInputImageDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideMicroContentServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideNewsServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvidePaymentDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvidePlayStatDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideProfileImageTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideSessionServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideStatServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideSyncServiceFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideTierDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideTutorialVideoTranslaterFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideUploadImageDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideVideoDataTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.InfraModule_ProvideVideoOutputTranslatorFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideCompanyRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideFileRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideImageDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideSessionRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideTierDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory;
import jp.brilatro.fsolutionandroid.viewkit.infra.repository.RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory;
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
import jp.brilatro.fsolutionandroid.viewkit.presentation.comic.ComicPlayerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.comic.ComicPlayerFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.comic.ComicPlayerPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.WebViewActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.WebViewActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceSharePresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.AccessListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.AccessListFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.BookmarkedListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.BookmarkedListFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.AbstractViewTemplateActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebViewPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManageFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManageFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManagePresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DisclaimerPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideActivity_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuidePresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.AdvertiseWebPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.AdvertiseWebPlayerView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.ExternWebPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerControlView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerControlViewPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerControlView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerViewPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerPresenter_Factory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.VideoWebView_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.usecase.AbstractSubscriptionUseCaseModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideAssetUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideAudioUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideBillingUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideBookmarkUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideComicPageUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideCompanyUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideDeviceUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideDownloadVideoUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideGetAccessHistoryUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideGetContentUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideGetImageDataUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideGetImageUidUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideGetPPLUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideMicroContentUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideNewsUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideNotificationUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvidePlayTimeUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideSNSGuideStashUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideSearchUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideSessionUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideSnsLoginUseCaseFactory;
import jp.brilatro.fsolutionandroid.viewkit.usecase.UseCaseModule_ProvideStatUseCaseFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Obtain instances only through builder().build(), because the constructor is private and is the
 * only place the provider chain is wired. Every cached instance lives in this object, so it is
 * shared only by the objects this component injects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Application from AppModule. Nearly every factory and helper starts from it, so its
   * first get() happens as soon as any dependent object is built.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached Gson. Each Gson injected into fragments, presenters and repositories by this component
   * is this one instance.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks InfraModule for a new HttpClient built from the
   * cached Application and Gson. A scoped consumer such as the file repository keeps the client it
   * received at its own first get().
   */
  private Provider<HttpClient> httpClientProvider;

  /**
   * Cached file repository, built from the Application and one HttpClient. Download, session,
   * image fetcher, ImageLoader and comic page wiring all receive this same instance.
   */
  private Provider<FileRepository> fileRepositoryProvider;

  /**
   * Cached event bus from AppModule. It goes into nearly every use case, presenter and
   * IActivityManager built here, so they all post and listen on one instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Cached DaoSession from InfraModule's data store factory. Every database-backed repository
   * below reads it, so all of them work on one session.
   */
  private Provider<DaoSession> daoSessionProvider;

  private Provider<BookParseResultRepository> bookParseResultRepositoryProvider;

  private Provider<UploadFileDownloadDataRepository> uploadFileDownloadDataRepositoryProvider;

  /**
   * Unscoped: each get() creates a session service around a new HttpClient taken from
   * httpClientProvider.
   */
  private Provider<SessionService> sessionServiceProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<BookBookmarkRepository> bookBookmarkRepositoryProvider;

  private Provider<BookHighlightRepository> bookHighlightRepositoryProvider;

  /**
   * Translator providers are unscoped: each object that depends on a translator receives its own
   * instance when that object is constructed.
   */
  private Provider<UploadFileAdditionalDataTranslator> uploadFileAdditionalDataTranslatorProvider;

  private Provider<ContentTranslator> contentTranslatorProvider;

  private Provider<ContentMosaicDataTranslator> contentMosaicDataTranslatorProvider;

  private Provider<UploadFileDataTranslator> uploadFileDataTranslatorProvider;

  private Provider<UploadFileOutputTranslator> uploadFileOutputTranslatorProvider;

  private Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider;

  private Provider<ContentUploadFileMapRepository> contentUploadFileMapRepositoryProvider;

  private Provider<ContentAdvertiseMapTranslator> contentAdvertiseMapTranslatorProvider;

  private Provider<AdvertiseDTOTranslator> advertiseDTOTranslatorProvider;

  private Provider<AdvertiseUploadFileMapRepository> advertiseUploadFileMapRepositoryProvider;

  /**
   * Unscoped contents service. The cached advertise DTO, content, tutorial video and PPL data
   * repositories, and the cached billing use case, each keep the service built at their own first
   * get().
   */
  private Provider<ContentsService> contentsServiceProvider;

  private Provider<AdvertiseDTORepository> advertiseDTORepositoryProvider;

  private Provider<ContentAdvertiseMapRepository> contentAdvertiseMapRepositoryProvider;

  private Provider<InputImageDataTranslator> inputImageDataTranslatorProvider;

  private Provider<UploadImageDataTranslator> uploadImageDataTranslatorProvider;

  private Provider<InputImageDataRepository> inputImageDataRepositoryProvider;

  private Provider<ContentInputImageMapRepository> contentInputImageMapRepositoryProvider;

  private Provider<TierDataTranslator> tierDataTranslatorProvider;

  private Provider<BillingService> billingServiceProvider;

  private Provider<TierDataRepository> tierDataRepositoryProvider;

  private Provider<PaymentDataTranslator> paymentDataTranslatorProvider;

  private Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private Provider<ImageContentMapRepository> imageContentMapRepositoryProvider;

  private Provider<ContentThirdAppAdTranslator> contentThirdAppAdTranslatorProvider;

  private Provider<ContentThirdAppAdRepository> contentThirdAppAdRepositoryProvider;

  /**
   * Cached content repository, the widest node in the graph: its first get() pulls in the
   * DaoSession, two translators, nine other repositories, the contents service and Gson.
   */
  private Provider<ContentRepository> contentRepositoryProvider;

  private Provider<StatService> statServiceProvider;

  private Provider<ImageDataTranslator> imageDataTranslatorProvider;

  private Provider<PlayTimeRepository> playTimeRepositoryProvider;

  private Provider<ProfileImageTranslator> profileImageTranslatorProvider;

  private Provider<CompanyTranslator> companyTranslatorProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<CompanyRepository> companyRepositoryProvider;

  private Provider<ImageService> imageServiceProvider;

  /**
   * Cached image data repository. Its first get() also forces the content, payment, play time,
   * image content map, advertise DTO and company repositories into existence if they were not
   * built yet.
   */
  private Provider<ImageDataRepository> imageDataRepositoryProvider;

  /**
   * Cached bookmark use case. The asset use case, every SaveLITEWebView presenter and many other
   * presenters receive this same instance.
   */
  private Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private Provider<EncodedImageAssetRepository> encodedImageAssetRepositoryProvider;

  private Provider<ImageFetcher> imageFetcherProvider;

  private Provider<PlayStatDataTranslator> playStatDataTranslatorProvider;

  /**
   * Unscoped stat use case, referenced only in the asset use case wiring; the inject paths build
   * their own through getStatUseCase() instead.
   */
  private Provider<StatUseCase> statUseCaseProvider;

  private Provider<TutorialVideoTranslater> tutorialVideoTranslaterProvider;

  private Provider<TutorialVideoRepository> tutorialVideoRepositoryProvider;

  /**
   * Cached asset use case. Because it is scoped, the stat use case, image fetcher and other
   * unscoped objects it receives at its first get() stay with it for the component's lifetime.
   */
  private Provider<AssetUseCase> assetUseCaseProvider;

  /**
   * A second cached event bus from AppModule, held apart from eventBusProvider. The view template,
   * device manage, device share, comic and video presenters receive both buses.
   */
  private Provider<EventBus> broadCastEventBusProvider;

  private Provider<SyncService> syncServiceProvider;

  private Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  private Provider<BillingDataStashRepository> billingDataStashRepositoryProvider;

  private Provider<BillingUseCase> billingUseCaseProvider;

  /**
   * Unscoped processor. A new one is made whenever the decoder factory below builds a decoder,
   * which happens once because that decoder is cached.
   */
  private Provider<FSolutionProcessor> fSolutionProcessorProvider;

  /**
   * Cached decoder: the first get() creates a processor and an image fetcher and keeps them for
   * every later DecodingFragment.
   */
  private Provider<FSolutionDecoder> fSolutionDecoderProvider;

  private Provider<ContentPPLDataTranslator> contentPPLDataTranslatorProvider;

  private Provider<ContentPPLDataRepository> contentPPLDataRepositoryProvider;

  private Provider<SNSGuideStashRepository> snsGuideStashRepositoryProvider;

  /**
   * Modules kept as fields because the get/new helpers call their static provide methods at inject
   * time. The repository and decoder modules are not kept, since only initialize uses them.
   */
  private final InfraModule infraModule;

  private final UseCaseModule useCaseModule;

  private final AppModule appModule;

  private final AbstractSubscriptionUseCaseModule abstractSubscriptionUseCaseModule;

  /**
   * Private: only Builder.build() calls this, after defaulting every optional module, so none of
   * the six arguments is null here.
   */
  private DaggerAppComponent(AppModule appModule, InfraModule infraModule,
      RepositoryFragmentedModule repositoryFragmentedModule, DecoderModule decoderModule,
      UseCaseModule useCaseModule,
      AbstractSubscriptionUseCaseModule abstractSubscriptionUseCaseModule) {
    this.infraModule = infraModule;
    this.useCaseModule = useCaseModule;
    this.appModule = appModule;
    this.abstractSubscriptionUseCaseModule = abstractSubscriptionUseCaseModule;
    // Wiring happens once, here; every inject and accessor method relies on the Provider fields
    // this call assigns.
    initialize(appModule, infraModule, repositoryFragmentedModule, decoderModule, useCaseModule,
        abstractSubscriptionUseCaseModule);
  }

  /**
   * Entry point: set at least appModule on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every Provider field in dependency order. Each factory keeps the Provider references
   * it is given and builds nothing yet, so objects appear lazily on the first get(). A field must
   * be assigned above any line that passes it: moving a line above its dependency would hand the
   * factory a null field, and the first get() through it would throw a NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(AppModule appModule, InfraModule infraModule,
      RepositoryFragmentedModule repositoryFragmentedModule, DecoderModule decoderModule,
      UseCaseModule useCaseModule,
      AbstractSubscriptionUseCaseModule abstractSubscriptionUseCaseModule) {
    // The application is wired first because nearly all later factories take applicationProvider.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModule));

    // Gson comes next because the HTTP client, session, advertise, content, company, image data,
    // tutorial and billing wiring all take it.
    this.provideGsonProvider =
        DoubleCheck.provider(InfraModule_ProvideGsonFactory.create(infraModule));

    // Needs the application and Gson providers assigned above; left unwrapped, so it serves a new
    // client per get().
    this.httpClientProvider =
        InfraModule_ProvideHttpClientFactory.create(
            infraModule, applicationProvider, provideGsonProvider);

    // The file repository is cached, so one HttpClient is built for it at its first get() and
    // reused by it afterwards.
    this.fileRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideFileRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider, httpClientProvider));

    // Assigned before any use case factory below, since most of them take the shared bus.
    this.eventBusProvider =
        DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(appModule));

    // InfraModule's data store factory yields the DaoSession every following database repository
    // needs.
    this.daoSessionProvider =
        DoubleCheck.provider(
            InfraModule_ProvideDataStoreFactory.create(infraModule, applicationProvider));

    // Must precede the upload-file download and session repositories, both of which take this
    // provider.
    this.bookParseResultRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider, daoSessionProvider));

    // Combines the DaoSession, parse results and file repository; the download video and comic
    // page use cases read this cached instance.
    this.uploadFileDownloadDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory.create(
                repositoryFragmentedModule,
                daoSessionProvider,
                bookParseResultRepositoryProvider,
                fileRepositoryProvider));

    // Unscoped session service; the session repository below captures one at its first get().
    this.sessionServiceProvider =
        InfraModule_ProvideSessionServiceFactory.create(infraModule, httpClientProvider);

    // Takes five providers assigned above; its first get() builds a session service and, through
    // it, one more HttpClient.
    this.sessionRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideSessionRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                sessionServiceProvider,
                fileRepositoryProvider,
                provideGsonProvider,
                bookParseResultRepositoryProvider));

    // Bookmark and highlight repositories share the same inputs: the Application and the
    // DaoSession.
    this.bookBookmarkRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider, daoSessionProvider));

    this.bookHighlightRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider, daoSessionProvider));

    // Assigned before the content translator and the upload file data repository, both of which
    // take it.
    this.uploadFileAdditionalDataTranslatorProvider =
        InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory.create(infraModule);

    // Content translator wraps an upload file additional data translator; as both are unscoped,
    // each consumer gets a fresh pair.
    this.contentTranslatorProvider =
        InfraModule_ProvideContentTranslatorFactory.create(
            infraModule, uploadFileAdditionalDataTranslatorProvider);

    this.contentMosaicDataTranslatorProvider =
        InfraModule_ProvideContentMosaicDataTranslatorFactory.create(infraModule);

    // The upload file data translator comes from InfraModule's video data factory and feeds the
    // upload file data repository, the advertise DTO translator and the PPL data translator.
    this.uploadFileDataTranslatorProvider =
        InfraModule_ProvideVideoDataTranslatorFactory.create(infraModule);

    // Output translator for the upload file data repository, also from a video-named InfraModule
    // factory.
    this.uploadFileOutputTranslatorProvider =
        InfraModule_ProvideVideoOutputTranslatorFactory.create(infraModule);

    // Cached upload file data repository combining three translators; the content map and
    // advertise map repositories below wrap it.
    this.uploadFileDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideUploadFileDataRepositoryFactory.create(
                repositoryFragmentedModule,
                daoSessionProvider,
                uploadFileDataTranslatorProvider,
                uploadFileOutputTranslatorProvider,
                uploadFileAdditionalDataTranslatorProvider));

    // Map repositories are assigned after uploadFileDataRepositoryProvider, which each of them
    // takes.
    this.contentUploadFileMapRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider, uploadFileDataRepositoryProvider));

    // Advertise mapping translator used by the content advertise map repository; the micro content
    // player presenter also builds one directly.
    this.contentAdvertiseMapTranslatorProvider =
        InfraModule_ProvideAdvertiseMappingTranslatorFactory.create(infraModule);

    // Advertise DTO translator built on top of the upload file data translator provider.
    this.advertiseDTOTranslatorProvider =
        InfraModule_ProvideAdvertiseDTOTranslatorFactory.create(
            infraModule, uploadFileDataTranslatorProvider);

    // Advertise upload file map repository; must exist before the advertise DTO repository, which
    // takes it.
    this.advertiseUploadFileMapRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider, uploadFileDataRepositoryProvider));

    // Unscoped contents service provider used by the advertise DTO, content, tutorial video,
    // billing and PPL wiring.
    this.contentsServiceProvider =
        InfraModule_ProvideContentsServiceFactory.create(infraModule, httpClientProvider);

    // Advertise DTO repository takes seven providers, all assigned above; the content map,
    // content, image data and content use case paths share this cached instance.
    this.advertiseDTORepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideAdvertiseDTORepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                advertiseDTOTranslatorProvider,
                advertiseUploadFileMapRepositoryProvider,
                uploadFileDataRepositoryProvider,
                contentsServiceProvider,
                provideGsonProvider));

    this.contentAdvertiseMapRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentAdvertiseMapRepositoryFactory.create(
                repositoryFragmentedModule,
                daoSessionProvider,
                contentAdvertiseMapTranslatorProvider,
                advertiseDTORepositoryProvider));

    // Input image data and upload image data translators feed the input image repository; the
    // upload image translator also feeds the image data repository.
    this.inputImageDataTranslatorProvider =
        InfraModule_ProvideInputImageDataTranslatorFactory.create(infraModule);

    this.uploadImageDataTranslatorProvider =
        InfraModule_ProvideUploadImageDataTranslatorFactory.create(infraModule);

    // Cached input image data repository; the content input image map repository below wraps it.
    this.inputImageDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideInputImageDataRepositoryFactory.create(
                repositoryFragmentedModule,
                daoSessionProvider,
                inputImageDataTranslatorProvider,
                uploadImageDataTranslatorProvider));

    this.contentInputImageMapRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider, inputImageDataRepositoryProvider));

    // Tier data translator plus billing service feed the tier data repository.
    this.tierDataTranslatorProvider =
        InfraModule_ProvideTierDataTranslatorFactory.create(infraModule);

    // Unscoped billing service; the tier data repository and the billing use case each keep their
    // own.
    this.billingServiceProvider =
        InfraModule_ProvideBillingServiceFactory.create(infraModule, httpClientProvider);

    // Needs the billing service assigned just above; the content repository and billing use case
    // both read this cached repository.
    this.tierDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideTierDataRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                tierDataTranslatorProvider,
                billingServiceProvider));

    this.paymentDataTranslatorProvider =
        InfraModule_ProvidePaymentDataTranslatorFactory.create(infraModule);

    // Payment data repository shared by the content repository, image data repository and billing
    // use case.
    this.paymentDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider, paymentDataTranslatorProvider));

    // Image content map repository, built from the DaoSession alone.
    this.imageContentMapRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider));

    this.contentThirdAppAdTranslatorProvider =
        InfraModule_ProvideContentThirdAppAdTranslatorFactory.create(infraModule);

    // Third-party ad repository, required by the content repository below.
    this.contentThirdAppAdRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentThirdAppAdRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider, contentThirdAppAdTranslatorProvider));

    // Comes late because it takes fifteen providers, every one assigned above; moving it earlier
    // breaks the ordering rule described for initialize.
    this.contentRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                contentTranslatorProvider,
                contentMosaicDataTranslatorProvider,
                contentUploadFileMapRepositoryProvider,
                uploadFileDataRepositoryProvider,
                contentAdvertiseMapRepositoryProvider,
                advertiseDTORepositoryProvider,
                contentInputImageMapRepositoryProvider,
                tierDataRepositoryProvider,
                paymentDataRepositoryProvider,
                imageContentMapRepositoryProvider,
                contentThirdAppAdRepositoryProvider,
                contentsServiceProvider,
                provideGsonProvider));

    // Unscoped stat service; the bookmark use case and the provider-based stat use case each
    // capture their own.
    this.statServiceProvider =
        InfraModule_ProvideStatServiceFactory.create(infraModule, httpClientProvider);

    this.imageDataTranslatorProvider =
        InfraModule_ProvideImageDataTranslatorFactory.create(infraModule);

    // Play time repository from the DaoSession; the image data repository and every play time use
    // case share it.
    this.playTimeRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider));

    this.profileImageTranslatorProvider =
        InfraModule_ProvideProfileImageTranslatorFactory.create(infraModule);

    // Company translator wraps a profile image translator; both are fresh per consumer.
    this.companyTranslatorProvider =
        InfraModule_ProvideCompanyTranslatorFactory.create(
            infraModule, profileImageTranslatorProvider);

    this.companyServiceProvider =
        InfraModule_ProvideCompanyServiceFactory.create(infraModule, httpClientProvider);

    // Company repository needs the company translator and service above; the image data repository
    // and each company use case share it.
    this.companyRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideCompanyRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                companyTranslatorProvider,
                companyServiceProvider,
                provideGsonProvider));

    this.imageServiceProvider =
        InfraModule_ProvideImageServiceFactory.create(infraModule, httpClientProvider);

    // Takes thirteen providers, including the content and company repositories, so it must follow
    // both.
    this.imageDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideImageDataRepositoryFactory.create(
                repositoryFragmentedModule,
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
                provideGsonProvider));

    this.bookmarkUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideBookmarkUseCaseFactory.create(
                useCaseModule,
                applicationProvider,
                eventBusProvider,
                statServiceProvider,
                imageDataRepositoryProvider));

    // Encoded image asset repository from the Application only; the asset use case keeps it.
    this.encodedImageAssetRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider));

    // Unscoped image fetcher; the asset use case and the decoder each get their own at their first
    // get().
    this.imageFetcherProvider =
        InfraModule_ProvideImageFetcherFactory.create(
            infraModule, httpClientProvider, fileRepositoryProvider);

    this.playStatDataTranslatorProvider =
        InfraModule_ProvidePlayStatDataTranslatorFactory.create(infraModule);

    // Assembled from providers, so the asset use case below receives a new stat use case, holding
    // its own stat service and HttpClient, when it is first built.
    this.statUseCaseProvider =
        UseCaseModule_ProvideStatUseCaseFactory.create(
            useCaseModule,
            applicationProvider,
            statServiceProvider,
            playStatDataTranslatorProvider,
            httpClientProvider);

    this.tutorialVideoTranslaterProvider =
        InfraModule_ProvideTutorialVideoTranslaterFactory.create(infraModule);

    // Tutorial video repository; must precede the asset use case, which takes it.
    this.tutorialVideoRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideTutorialVideoRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                tutorialVideoTranslaterProvider,
                contentsServiceProvider,
                provideGsonProvider));

    // Takes eight providers including bookmarkUseCaseProvider, which drags in the image data and
    // content repositories, so the first get() of the asset use case can build most of the
    // repository layer.
    this.assetUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideAssetUseCaseFactory.create(
                useCaseModule,
                applicationProvider,
                encodedImageAssetRepositoryProvider,
                eventBusProvider,
                imageFetcherProvider,
                statUseCaseProvider,
                tutorialVideoRepositoryProvider,
                fileRepositoryProvider,
                bookmarkUseCaseProvider));

    // The second bus is cached separately, so one instance serves every presenter that takes it.
    this.broadCastEventBusProvider =
        DoubleCheck.provider(AppModule_ProvideBroadCastEventBusFactory.create(appModule));

    this.syncServiceProvider =
        InfraModule_ProvideSyncServiceFactory.create(infraModule, httpClientProvider);

    // SNS login use case: cached, holding one sync service and the shared bus.
    this.snsLoginUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideSnsLoginUseCaseFactory.create(
                useCaseModule, applicationProvider, syncServiceProvider, eventBusProvider));

    // Billing stash repository needs only the Application and Gson.
    this.billingDataStashRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory.create(
                repositoryFragmentedModule, applicationProvider, provideGsonProvider));

    // Requires the payment, billing stash, tier data and content repositories, all assigned
    // earlier.
    this.billingUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideBillingUseCaseFactory.create(
                useCaseModule,
                applicationProvider,
                eventBusProvider,
                billingServiceProvider,
                contentsServiceProvider,
                provideGsonProvider,
                paymentDataRepositoryProvider,
                billingDataStashRepositoryProvider,
                tierDataRepositoryProvider,
                contentRepositoryProvider));

    // Processor built from the Application, an image service and Gson; only the decoder factory
    // below reads this provider.
    this.fSolutionProcessorProvider =
        DecoderModule_ProvideProcessorFactory.create(
            decoderModule, applicationProvider, imageServiceProvider, provideGsonProvider);

    // Cached decoder depending on the processor and image fetcher providers assigned above.
    this.fSolutionDecoderProvider =
        DoubleCheck.provider(
            DecoderModule_ProvideDecoderFactory.create(
                decoderModule, applicationProvider, fSolutionProcessorProvider, imageFetcherProvider));

    // Reuses the unscoped upload file data translator provider, so each PPL translator wraps a
    // fresh instance of it.
    this.contentPPLDataTranslatorProvider =
        InfraModule_ProvideContentPPLDataTranslatorFactory.create(
            infraModule, uploadFileDataTranslatorProvider);

    // Cached PPL data repository; getGetPPLUseCase reads it for the video presenter.
    this.contentPPLDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideContentPPLDataRepositoryFactory.create(
                repositoryFragmentedModule,
                applicationProvider,
                daoSessionProvider,
                contentPPLDataTranslatorProvider,
                contentsServiceProvider));

    // Last assignment; no other provider depends on it, and only getSNSGuideStashUseCase reads it.
    this.snsGuideStashRepositoryProvider =
        DoubleCheck.provider(
            RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory.create(
                repositoryFragmentedModule, daoSessionProvider));
  }

  /**
   * Sets one member on the application: a newly built subscription manager.
   */
  @Override
  public void inject(PublicBrilatroApplication application) {
    injectPublicBrilatroApplication(application);
  }

  /**
   * Each call returns a different manager, so a caller that needs one lasting instance must hold
   * the reference itself.
   */
  @Override
  public AbstractSubscriptionManager abstractSubscriptionManager() {
    return getAbstractSubscriptionManager();
  }

  /**
   * The application receives its manager through its members injector.
   */
  private PublicBrilatroApplication injectPublicBrilatroApplication(PublicBrilatroApplication instance) {
    PublicBrilatroApplication_MembersInjector.injectAbstractSubscriptionManager(instance, getAbstractSubscriptionManager());
    return instance;
  }

  /**
   * Unscoped: each inject(PublicBrilatroApplication) call builds a new AbstractSubscriptionManager
   * around the shared event bus.
   */
  private AbstractSubscriptionManager getAbstractSubscriptionManager() {
    return AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory.provideAbstractSubscriptionManager(abstractSubscriptionUseCaseModule, eventBusProvider.get());
  }

  /**
   * Search display fragments share the SaveLITEWebView base wiring with the history and recommend
   * fragments.
   */
  @Override
  public void inject(SearchDisplayFragment fragment) {
    injectSearchDisplayFragment(fragment);
  }

  /**
   * The base-class SaveLITEWebViewFragment injector runs first, then the subclass's own field; the
   * fragment ends up with a new presenter, the shared Gson and a new activity manager.
   */
  private SearchDisplayFragment injectSearchDisplayFragment(SearchDisplayFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, newSaveLITEWebViewPresenter());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    SearchDisplayFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * A new IActivityManager on every call, wrapping the shared event bus, so each screen injected
   * gets its own manager.
   */
  private IActivityManager newIActivityManager() {
    return AppModule_ProvideActivityManagerFactory.provideActivityManager(appModule, eventBusProvider.get());
  }

  /**
   * New presenter per injection, but its three arguments are component-wide instances, so
   * presenters on different fragments share one bus, bookmark use case and asset use case.
   */
  private SaveLITEWebViewPresenter newSaveLITEWebViewPresenter() {
    return SaveLITEWebViewPresenter_Factory.newInstance(eventBusProvider.get(), bookmarkUseCaseProvider.get(), assetUseCaseProvider.get());
  }

  @Override
  public void inject(BottomFragment fragment) {
    injectBottomFragment(fragment);
  }

  /**
   * Activity manager is injected before the presenter; both are new for each fragment.
   */
  private BottomFragment injectBottomFragment(BottomFragment instance) {
    BottomFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    BottomFragment_MembersInjector.injectPresenter(instance, newBottomPresenter());
    return instance;
  }

  /**
   * Worked count: getSearchUseCase builds one ContentsService and getGetAccessHistoryUseCase
   * builds another, so each call creates two HttpClient objects.
   */
  private Object newBottomPresenter() {
    return BottomPresenter_Factory.newInstance(eventBusProvider.get(), getSearchUseCase(), getGetAccessHistoryUseCase());
  }

  /**
   * New search use case each call; it builds a ContentsService and therefore a new HttpClient.
   */
  private SearchUseCase getSearchUseCase() {
    return UseCaseModule_ProvideSearchUseCaseFactory.provideSearchUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getContentsService());
  }

  /**
   * Bypasses contentsServiceProvider: the service and its HttpClient are new on every call, unlike
   * the ones held by the cached repositories.
   */
  private ContentsService getContentsService() {
    return InfraModule_ProvideContentsServiceFactory.provideContentsService(infraModule, getHttpClient());
  }

  /**
   * Builds an HttpClient from the cached Application and Gson. Every helper that talks to a
   * service goes through here, so counting calls to this method counts the clients an injection
   * creates.
   */
  private HttpClient getHttpClient() {
    return InfraModule_ProvideHttpClientFactory.provideHttpClient(infraModule, applicationProvider.get(), provideGsonProvider.get());
  }

  @Override
  public void inject(ComicRecommendFragment fragment) {
    injectComicRecommendFragment(fragment);
  }

  /**
   * Same three members and order as the search display fragment.
   */
  private ComicRecommendFragment injectComicRecommendFragment(ComicRecommendFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, newSaveLITEWebViewPresenter());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    ComicRecommendFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  @Override
  public void inject(BrilatroVideoPlayerView view) {
    injectBrilatroVideoPlayerView(view);
  }

  /**
   * The player view gets one new presenter and nothing else.
   */
  private BrilatroVideoPlayerView injectBrilatroVideoPlayerView(BrilatroVideoPlayerView instance) {
    BrilatroVideoPlayerView_MembersInjector.injectPresenter(instance, newBrilatroVideoPlayerPresenter());
    return instance;
  }

  /**
   * Worked count of new HttpClients per call: stat use case 2, content use case 3, device use case
   * 1, micro content use case 1, giving 7; the download, session, play time and audio use cases
   * add none.
   */
  private Object newBrilatroVideoPlayerPresenter() {
    return BrilatroVideoPlayerPresenter_Factory.newInstance(eventBusProvider.get(), downloadVideoUseCase(), getStatUseCase(), getSessionUseCase(), getContentUseCase(), getPlayTimeUseCase(), getDeviceUseCase(), getMicroContentUseCase(), getAudioUseCase());
  }

  /**
   * New use case each call, but it holds the cached file, download data and session repositories.
   */
  private DownloadVideoUseCase downloadVideoUseCase() {
    return UseCaseModule_ProvideDownloadVideoUseCaseFactory.provideDownloadVideoUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), fileRepositoryProvider.get(), uploadFileDownloadDataRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  /**
   * New session use case around the cached session repository; creates no HttpClient.
   */
  private SessionUseCase getSessionUseCase() {
    return UseCaseModule_ProvideSessionUseCaseFactory.provideSessionUseCase(useCaseModule, sessionRepositoryProvider.get());
  }

  /**
   * Ten arguments: four cached instances plus a new ContentsService, StatUseCase and
   * ContentTranslator. Worked count: getContentsService builds one HttpClient and getStatUseCase
   * two, so each call creates three.
   */
  private ContentUseCase getContentUseCase() {
    return UseCaseModule_ProvideGetContentUseCaseFactory.provideGetContentUseCase(useCaseModule, applicationProvider.get(), contentRepositoryProvider.get(), imageDataRepositoryProvider.get(), advertiseDTORepositoryProvider.get(), getContentsService(), eventBusProvider.get(), getStatUseCase(), getContentTranslator(), provideGsonProvider.get());
  }

  /**
   * Builds a fresh content translator around a fresh additional data translator by calling the
   * InfraModule provide methods directly rather than the provider fields.
   */
  private ContentTranslator getContentTranslator() {
    return InfraModule_ProvideContentTranslatorFactory.provideContentTranslator(infraModule, InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory.provideUploadFileAdditionalDataTranslator(infraModule));
  }

  /**
   * New play time use case around the cached play time repository.
   */
  private PlayTimeUseCase getPlayTimeUseCase() {
    return UseCaseModule_ProvidePlayTimeUseCaseFactory.providePlayTimeUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), playTimeRepositoryProvider.get());
  }

  /**
   * New device use case; its device service brings one new HttpClient.
   */
  private DeviceUseCase getDeviceUseCase() {
    return UseCaseModule_ProvideDeviceUseCaseFactory.provideDeviceUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getDeviceService());
  }

  private DeviceService getDeviceService() {
    return InfraModule_ProvideDeviceServiceFactory.provideDeviceService(infraModule, getHttpClient());
  }

  @Override
  public void inject(LITEWebView view) {
    injectLITEWebView(view);
  }

  /**
   * The view receives two separate HttpClients: one directly and one inside its new session
   * service.
   */
  private LITEWebView injectLITEWebView(LITEWebView instance) {
    LITEWebView_MembersInjector.injectHttpClient(instance, getHttpClient());
    LITEWebView_MembersInjector.injectSessionService(instance, getSessionService());
    return instance;
  }

  /**
   * New session service with its own HttpClient, independent of sessionServiceProvider.
   */
  private SessionService getSessionService() {
    return InfraModule_ProvideSessionServiceFactory.provideSessionService(infraModule, getHttpClient());
  }

  @Override
  public void inject(HelpFragment fragment) {
    injectHelpFragment(fragment);
  }

  /**
   * Presenter first, then activity manager; both new per fragment.
   */
  private HelpFragment injectHelpFragment(HelpFragment instance) {
    HelpFragment_MembersInjector.injectPresenter(instance, newHelpPresenter());
    HelpFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * New presenter with a new search use case, so one HttpClient per call, plus the shared asset
   * use case.
   */
  private Object newHelpPresenter() {
    return HelpPresenter_Factory.newInstance(eventBusProvider.get(), getSearchUseCase(), assetUseCaseProvider.get());
  }

  @Override
  public void inject(HeaderMenuView view) {
    injectHeaderMenuView(view);
  }

  /**
   * The header menu view receives only a presenter.
   */
  private HeaderMenuView injectHeaderMenuView(HeaderMenuView instance) {
    HeaderMenuView_MembersInjector.injectPresenter(instance, newHeaderMenuViewPresenter());
    return instance;
  }

  /**
   * The presenter depends only on the shared event bus.
   */
  private Object newHeaderMenuViewPresenter() {
    return HeaderMenuViewPresenter_Factory.newInstance(eventBusProvider.get());
  }

  @Override
  public void inject(ComicTOCFragment fragment) {
    injectComicTOCFragment(fragment);
  }

  /**
   * The table-of-contents fragment receives only a presenter.
   */
  private ComicTOCFragment injectComicTOCFragment(ComicTOCFragment instance) {
    ComicTOCFragment_MembersInjector.injectPresenter(instance, newComicTOCPresenter());
    return instance;
  }

  /**
   * Worked count: getComicPageUseCase creates one HttpClient and getContentUseCase three, so each
   * injection builds four.
   */
  private Object newComicTOCPresenter() {
    return ComicTOCPresenter_Factory.newInstance(eventBusProvider.get(), getComicPageUseCase(), getContentUseCase());
  }

  /**
   * One new HttpClient plus eight cached repositories;
   * uploadFileDownloadDataRepositoryProvider.get() fills two parameters, so both receive the same
   * cached instance.
   */
  private ComicPageUseCase getComicPageUseCase() {
    return UseCaseModule_ProvideComicPageUseCaseFactory.provideComicPageUseCase(useCaseModule, applicationProvider.get(), getHttpClient(), eventBusProvider.get(), uploadFileDownloadDataRepositoryProvider.get(), uploadFileDownloadDataRepositoryProvider.get(), fileRepositoryProvider.get(), sessionRepositoryProvider.get(), bookBookmarkRepositoryProvider.get(), bookHighlightRepositoryProvider.get(), contentRepositoryProvider.get(), bookParseResultRepositoryProvider.get());
  }

  @Override
  public void inject(ViewTemplateActivity activity) {
    injectViewTemplateActivity(activity);
  }

  /**
   * The base-class AbstractViewTemplateActivity injector sets the device use case first, then the
   * subclass injector sets its seven members.
   */
  private ViewTemplateActivity injectViewTemplateActivity(ViewTemplateActivity instance) {
    AbstractViewTemplateActivity_MembersInjector.injectDeviceUseCase(instance, getDeviceUseCase());
    ViewTemplateActivity_MembersInjector.injectPresenter(instance, newViewTemplateActivityPresenter());
    ViewTemplateActivity_MembersInjector.injectBillingUseCase(instance, billingUseCaseProvider.get());
    ViewTemplateActivity_MembersInjector.injectSnsLoginUseCase(instance, snsLoginUseCaseProvider.get());
    ViewTemplateActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    ViewTemplateActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    ViewTemplateActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    ViewTemplateActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Mixes cached use cases with new image data, play time, content and device use cases, and
   * receives both event buses.
   */
  private ViewTemplateActivityPresenter newViewTemplateActivityPresenter() {
    return ViewTemplateActivityPresenter_Factory.newInstance(assetUseCaseProvider.get(), bookmarkUseCaseProvider.get(), billingUseCaseProvider.get(), eventBusProvider.get(), snsLoginUseCaseProvider.get(), getGetImageDataUseCase(), getPlayTimeUseCase(), getContentUseCase(), broadCastEventBusProvider.get(), getDeviceUseCase());
  }

  /**
   * New image data use case; its subscribe use case brings two new HttpClients.
   */
  private GetImageDataUseCase getGetImageDataUseCase() {
    return UseCaseModule_ProvideGetImageDataUseCaseFactory.provideGetImageDataUseCase(useCaseModule, applicationProvider.get(), imageDataRepositoryProvider.get(), eventBusProvider.get(), getSubscribeUseCase());
  }

  /**
   * Built through the notification use case factory; its contents and sync services each add one
   * HttpClient.
   */
  private SubscribeUseCase getSubscribeUseCase() {
    return UseCaseModule_ProvideNotificationUseCaseFactory.provideNotificationUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getContentsService(), getSyncService());
  }

  /**
   * New sync service with its own HttpClient, separate from syncServiceProvider.
   */
  private SyncService getSyncService() {
    return InfraModule_ProvideSyncServiceFactory.provideSyncService(infraModule, getHttpClient());
  }

  @Override
  public void inject(BookmarkedListFragment fragment) {
    injectBookmarkedListFragment(fragment);
  }

  /**
   * Gson is set twice, once by the base injector and once by the subclass injector; both receive
   * the same cached instance.
   */
  private BookmarkedListFragment injectBookmarkedListFragment(BookmarkedListFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, newSaveLITEWebViewPresenter());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BookmarkedListFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicPackagePurchaseFragment fragment) {
    injectComicPackagePurchaseFragment(fragment);
  }

  /**
   * Presenter, then activity manager.
   */
  private ComicPackagePurchaseFragment injectComicPackagePurchaseFragment(
      ComicPackagePurchaseFragment instance) {
    ComicPackagePurchaseFragment_MembersInjector.injectPresenter(instance, getComicPackagePurchasePresenter());
    ComicPackagePurchaseFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * Worked count: content use case 3 HttpClients, stat use case 2, device use case 1, giving 6 per
   * call.
   */
  private Object getComicPackagePurchasePresenter() {
    return ComicPackagePurchasePresenter_Factory.newInstance(eventBusProvider.get(), assetUseCaseProvider.get(), contentRepositoryProvider.get(), billingUseCaseProvider.get(), getStatUseCase(), getDeviceUseCase(), bookmarkUseCaseProvider.get(), getContentUseCase());
  }

  /**
   * Worked count: getStatService makes one HttpClient and the direct getHttpClient call another,
   * so each stat use case holds two distinct clients. The play stat translator comes from the
   * InfraModule method, not playStatDataTranslatorProvider.
   */
  private StatUseCase getStatUseCase() {
    return UseCaseModule_ProvideStatUseCaseFactory.provideStatUseCase(useCaseModule, applicationProvider.get(), getStatService(), InfraModule_ProvidePlayStatDataTranslatorFactory.providePlayStatDataTranslator(infraModule), getHttpClient());
  }

  /**
   * New stat service with its own HttpClient.
   */
  private StatService getStatService() {
    return InfraModule_ProvideStatServiceFactory.provideStatService(infraModule, getHttpClient());
  }

  @Override
  public void inject(SimpleLITEWebViewFragment fragment) {
    injectSimpleLITEWebViewFragment(fragment);
  }

  /**
   * The simple web view fragment receives only an activity manager.
   */
  private SimpleLITEWebViewFragment injectSimpleLITEWebViewFragment(
      SimpleLITEWebViewFragment instance) {
    SimpleLITEWebViewFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  @Override
  public void inject(HistoryListActivity activity) {
    injectHistoryListActivity(activity);
  }

  /**
   * Activity manager is new; the asset use case is the shared instance.
   */
  private HistoryListActivity injectHistoryListActivity(HistoryListActivity instance) {
    HistoryListActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    HistoryListActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicSampleEndFragment fragment) {
    injectComicSampleEndFragment(fragment);
  }

  /**
   * Presenter, then activity manager.
   */
  private ComicSampleEndFragment injectComicSampleEndFragment(ComicSampleEndFragment instance) {
    ComicSampleEndFragment_MembersInjector.injectPresenter(instance, getComicSampleEndPresenter());
    ComicSampleEndFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * Worked count of new HttpClients per call: comic page 1, content 3, search 1, stat 2, device 1,
   * giving 8.
   */
  private ComicSampleEndPresenter getComicSampleEndPresenter() {
    return ComicSampleEndPresenter_Factory.newInstance(eventBusProvider.get(), getComicPageUseCase(), getContentUseCase(), getSearchUseCase(), assetUseCaseProvider.get(), contentRepositoryProvider.get(), billingUseCaseProvider.get(), getStatUseCase(), getDeviceUseCase(), bookmarkUseCaseProvider.get());
  }

  @Override
  public void inject(RecommendListFragment fragment) {
    injectRecommendListFragment(fragment);
  }

  /**
   * Only the SaveLITEWebView base members; the subclass injector sets nothing here.
   */
  private RecommendListFragment injectRecommendListFragment(RecommendListFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, newSaveLITEWebViewPresenter());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(MDIPlayGuideActivity activity) {
    injectMDIPlayGuideActivity(activity);
  }

  /**
   * Receives the shared asset use case only.
   */
  private MDIPlayGuideActivity injectMDIPlayGuideActivity(MDIPlayGuideActivity instance) {
    MDIPlayGuideActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicDetailFragment fragment) {
  }

  @Override
  public void inject(RecommendListActivity activity) {
    injectRecommendListActivity(activity);
  }

  /**
   * Shared asset use case first, then a new activity manager.
   */
  private RecommendListActivity injectRecommendListActivity(RecommendListActivity instance) {
    RecommendListActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    RecommendListActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  @Override
  public void inject(RecommendGuideFragment fragment) {
    injectRecommendGuideFragment(fragment);
  }

  /**
   * Presenter, shared Gson, then a new activity manager.
   */
  private RecommendGuideFragment injectRecommendGuideFragment(RecommendGuideFragment instance) {
    RecommendGuideFragment_MembersInjector.injectPresenter(instance, newRecommendGuidePresenter());
    RecommendGuideFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    RecommendGuideFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * One new HttpClient per call, through the search use case.
   */
  private Object newRecommendGuidePresenter() {
    return RecommendGuidePresenter_Factory.newInstance(eventBusProvider.get(), getSearchUseCase(), assetUseCaseProvider.get());
  }

  @Override
  public void inject(MDIPlayGuideFragment fragment) {
    injectMDIPlayGuideFragment(fragment);
  }

  /**
   * The play guide fragment receives only a presenter.
   */
  private MDIPlayGuideFragment injectMDIPlayGuideFragment(MDIPlayGuideFragment instance) {
    MDIPlayGuideFragment_MembersInjector.injectPresenter(instance, newMDIPlayGuidePresenter());
    return instance;
  }

  /**
   * Built only from shared instances, so it creates no HttpClient.
   */
  private Object newMDIPlayGuidePresenter() {
    return MDIPlayGuidePresenter_Factory.newInstance(eventBusProvider.get(), assetUseCaseProvider.get());
  }

  @Override
  public void inject(AccessListFragment fragment) {
    injectAccessListFragment(fragment);
  }

  /**
   * As with the bookmarked list, Gson is set by both the base and subclass injectors with the same
   * instance.
   */
  private AccessListFragment injectAccessListFragment(AccessListFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, newSaveLITEWebViewPresenter());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    AccessListFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicSeriesFragment fragment) {
    injectComicSeriesFragment(fragment);
  }

  /**
   * The series fragment receives only the cached content repository, so no new object is built
   * here.
   */
  private ComicSeriesFragment injectComicSeriesFragment(ComicSeriesFragment instance) {
    ComicSeriesFragment_MembersInjector.injectContentRepository(instance, contentRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicDetailActivity activity) {
    injectComicDetailActivity(activity);
  }

  /**
   * The comic detail activity receives only a new activity manager.
   */
  private ComicDetailActivity injectComicDetailActivity(ComicDetailActivity instance) {
    ComicDetailActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  @Override
  public void inject(HelpActivity activity) {
    injectHelpActivity(activity);
  }

  /**
   * The help activity receives only the shared asset use case.
   */
  private HelpActivity injectHelpActivity(HelpActivity instance) {
    HelpActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceManageFragment fragment) {
    injectDeviceManageFragment(fragment);
  }

  /**
   * The device manage fragment receives only a presenter.
   */
  private DeviceManageFragment injectDeviceManageFragment(DeviceManageFragment instance) {
    DeviceManageFragment_MembersInjector.injectPresenter(instance, newDeviceManagePresenter());
    return instance;
  }

  /**
   * One new HttpClient through the device use case; both event buses are shared.
   */
  private Object newDeviceManagePresenter() {
    return DeviceManagePresenter_Factory.newInstance(getDeviceUseCase(), eventBusProvider.get(), broadCastEventBusProvider.get());
  }

  @Override
  public void inject(ComicFragment fragment) {
    injectComicFragment(fragment);
  }

  /**
   * Presenter, then activity manager.
   */
  private ComicFragment injectComicFragment(ComicFragment instance) {
    ComicFragment_MembersInjector.injectPresenter(instance, newComicPresenter());
    ComicFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  /**
   * Eighteen constructor arguments, then Gson is injected as a member after construction, so it is
   * unset while the constructor runs. Worked count of new HttpClients: image data 2, content 3,
   * subscribe 2, comic page 1, stat 2, device 1, micro content 1, giving 12.
   */
  private Object newComicPresenter() {
    return injectComicPresenterGson(ComicPresenter_Factory.newInstance(getGetImageDataUseCase(), getContentUseCase(), billingUseCaseProvider.get(), snsLoginUseCaseProvider.get(), getSubscribeUseCase(), getComicPageUseCase(), getStatUseCase(), eventBusProvider.get(), contentRepositoryProvider.get(), getDeviceUseCase(), getPlayTimeUseCase(), assetUseCaseProvider.get(), getCompanyUseCase(), getSNSGuideStashUseCase(), bookmarkUseCaseProvider.get(), getSessionUseCase(), getMicroContentUseCase(), broadCastEventBusProvider.get()));
  }

  /**
   * Sets the presenter's Gson member to the cached instance and hands the same object back.
   */
  private Object injectComicPresenterGson(Object instance) {
    ComicPresenter_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * New SNS guide use case around the cached stash repository.
   */
  private SNSGuideStashUseCase getSNSGuideStashUseCase() {
    return UseCaseModule_ProvideSNSGuideStashUseCaseFactory.provideSNSGuideStashUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), snsGuideStashRepositoryProvider.get());
  }

  @Override
  public void inject(VideoFragment fragment) {
    injectVideoFragment(fragment);
  }

  /**
   * Presenter first, then a separate new device use case, then the shared Gson.
   */
  private VideoFragment injectVideoFragment(VideoFragment instance) {
    VideoFragment_MembersInjector.injectPresenter(instance, newVideoPresenter());
    VideoFragment_MembersInjector.injectDeviceUseCase(instance, getDeviceUseCase());
    VideoFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Twenty constructor arguments. Worked count of new HttpClients: image data 2, content 3,
   * subscribe 2, stat 2, device 1, micro content 1, news 1, giving 12.
   */
  private Object newVideoPresenter() {
    return VideoPresenter_Factory.newInstance(getGetImageDataUseCase(), getContentUseCase(), billingUseCaseProvider.get(), snsLoginUseCaseProvider.get(), getSubscribeUseCase(), getStatUseCase(), getGetPPLUseCase(), eventBusProvider.get(), contentRepositoryProvider.get(), getDeviceUseCase(), getPlayTimeUseCase(), assetUseCaseProvider.get(), getCompanyUseCase(), getSNSGuideStashUseCase(), bookmarkUseCaseProvider.get(), getSessionUseCase(), getMicroContentUseCase(), getContentTranslator(), broadCastEventBusProvider.get(), getNewsUseCase());
  }

  /**
   * New PPL use case around the cached PPL data repository; no HttpClient.
   */
  private GetPPLUseCase getGetPPLUseCase() {
    return UseCaseModule_ProvideGetPPLUseCaseFactory.provideGetPPLUseCase(useCaseModule, applicationProvider.get(), contentPPLDataRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * New news use case; its news service adds one HttpClient.
   */
  private NewsUseCase getNewsUseCase() {
    return UseCaseModule_ProvideNewsUseCaseFactory.provideNewsUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getNewsService());
  }

  /**
   * New news service with its own HttpClient.
   */
  private NewsService getNewsService() {
    return InfraModule_ProvideNewsServiceFactory.provideNewsService(infraModule, getHttpClient());
  }

  @Override
  public void inject(PaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  /**
   * The payment activity receives two shared use cases: billing and asset.
   */
  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    PaymentActivity_MembersInjector.injectBillingUseCase(instance, billingUseCaseProvider.get());
    PaymentActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    return instance;
  }

  @Override
  public void inject(PaymentSelectFragment fragment) {
    injectPaymentSelectFragment(fragment);
  }

  /**
   * The payment select fragment receives only a presenter.
   */
  private PaymentSelectFragment injectPaymentSelectFragment(PaymentSelectFragment instance) {
    PaymentSelectFragment_MembersInjector.injectPresenter(instance, newPaymentSelectPresenter());
    return instance;
  }

  /**
   * Worked count: content 3, stat 2, device 1, giving 6 new HttpClients per call.
   */
  private Object newPaymentSelectPresenter() {
    return PaymentSelectPresenter_Factory.newInstance(eventBusProvider.get(), assetUseCaseProvider.get(), getContentUseCase(), contentRepositoryProvider.get(), billingUseCaseProvider.get(), getStatUseCase(), getDeviceUseCase(), bookmarkUseCaseProvider.get());
  }

  @Override
  public void inject(PaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  /**
   * Presenter, then the shared Gson.
   */
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectPresenter(instance, newPaymentPresenter());
    PaymentFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Worked count: image data 2, content 3, stat 2, device 1, giving 8 new HttpClients; the company
   * use case adds none.
   */
  private Object newPaymentPresenter() {
    return PaymentPresenter_Factory.newInstance(eventBusProvider.get(), assetUseCaseProvider.get(), getGetImageDataUseCase(), getContentUseCase(), getCompanyUseCase(), contentRepositoryProvider.get(), billingUseCaseProvider.get(), getStatUseCase(), getDeviceUseCase(), bookmarkUseCaseProvider.get());
  }

  /**
   * New company use case around the cached company repository.
   */
  private CompanyUseCase getCompanyUseCase() {
    return UseCaseModule_ProvideCompanyUseCaseFactory.provideCompanyUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), companyRepositoryProvider.get());
  }

  @Override
  public void inject(ComicWebView view) {
    injectComicWebView(view);
  }

  /**
   * The comic web view receives only a presenter.
   */
  private ComicWebView injectComicWebView(ComicWebView instance) {
    ComicWebView_MembersInjector.injectPresenter(instance, newComicWebViewPresenter());
    return instance;
  }

  /**
   * Cached highlight repository, a new comic page use case with one HttpClient, and a new session
   * use case.
   */
  private Object newComicWebViewPresenter() {
    return ComicWebViewPresenter_Factory.newInstance(bookHighlightRepositoryProvider.get(), getComicPageUseCase(), getSessionUseCase());
  }

  @Override
  public void inject(ImageLoader loader) {
    injectImageLoader(loader);
  }

  /**
   * Shared file repository first, then a new comic page use case carrying one HttpClient.
   */
  private ImageLoader injectImageLoader(ImageLoader instance) {
    ImageLoader_MembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
    ImageLoader_MembersInjector.injectComicPageUseCase(instance, getComicPageUseCase());
    return instance;
  }

  @Override
  public void inject(DecodingFragment fragment) {
    injectDecodingFragment(fragment);
  }

  /**
   * The decoding fragment receives only a presenter.
   */
  private DecodingFragment injectDecodingFragment(DecodingFragment instance) {
    DecodingFragment_MembersInjector.injectPresenter(instance, newDecodingPresenter());
    return instance;
  }

  /**
   * Presenter built from a new decode use case and the shared bus.
   */
  private Object newDecodingPresenter() {
    return DecodingPresenter_Factory.newInstance(getDecodeImageUseCase(), eventBusProvider.get());
  }

  /**
   * Built through the image-uid factory; it receives the single cached decoder, so every
   * DecodingFragment decodes through the same decoder and processor.
   */
  private DecodeImageUseCase getDecodeImageUseCase() {
    return UseCaseModule_ProvideGetImageUidUseCaseFactory.provideGetImageUidUseCase(useCaseModule, applicationProvider.get(), fSolutionDecoderProvider.get(), eventBusProvider.get());
  }

  @Override
  public void inject(ExternWebPlayerView view) {
    injectExternWebPlayerView(view);
  }

  /**
   * Only the base VideoWebView injector runs for this view, supplying one new HttpClient.
   */
  private ExternWebPlayerView injectExternWebPlayerView(ExternWebPlayerView instance) {
    VideoWebView_MembersInjector.injectHttpClient(instance, getHttpClient());
    return instance;
  }

  @Override
  public void inject(DeviceShareFragment fragment) {
    injectDeviceShareFragment(fragment);
  }

  /**
   * The device share fragment receives only a presenter.
   */
  private DeviceShareFragment injectDeviceShareFragment(DeviceShareFragment instance) {
    DeviceShareFragment_MembersInjector.injectPresenter(instance, newDeviceSharePresenter());
    return instance;
  }

  /**
   * One new HttpClient through the device use case; the rest are shared instances.
   */
  private Object newDeviceSharePresenter() {
    return DeviceSharePresenter_Factory.newInstance(getDeviceUseCase(), billingUseCaseProvider.get(), eventBusProvider.get(), snsLoginUseCaseProvider.get(), broadCastEventBusProvider.get());
  }

  @Override
  public void inject(AdvertiseWebPlayerView view) {
    injectAdvertiseWebPlayerView(view);
  }

  /**
   * The base VideoWebView injector runs first, then the subclass's own; each call to getHttpClient
   * builds a separate client, so the view holds two.
   */
  private AdvertiseWebPlayerView injectAdvertiseWebPlayerView(AdvertiseWebPlayerView instance) {
    VideoWebView_MembersInjector.injectHttpClient(instance, getHttpClient());
    AdvertiseWebPlayerView_MembersInjector.injectHttpClient(instance, getHttpClient());
    return instance;
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  /**
   * The web view activity receives only a new activity manager.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    return instance;
  }

  @Override
  public void inject(DeviceShareActivity activity) {
    injectDeviceShareActivity(activity);
  }

  /**
   * The device share activity receives only the shared SNS login use case.
   */
  private DeviceShareActivity injectDeviceShareActivity(DeviceShareActivity instance) {
    DeviceShareActivity_MembersInjector.injectSnsLoginUseCase(instance, snsLoginUseCaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ComicPlayerFragment fragment) {
    injectComicPlayerFragment(fragment);
  }

  /**
   * The comic player fragment receives only a presenter.
   */
  private ComicPlayerFragment injectComicPlayerFragment(ComicPlayerFragment instance) {
    ComicPlayerFragment_MembersInjector.injectPresenter(instance, newComicPlayerPresenter());
    return instance;
  }

  /**
   * Worked count: stat use case 2 HttpClients plus comic page use case 1, giving 3 per call.
   */
  private Object newComicPlayerPresenter() {
    return ComicPlayerPresenter_Factory.newInstance(getStatUseCase(), getPlayTimeUseCase(), getComicPageUseCase());
  }

  @Override
  public void inject(MicroContentPlayerControlView view) {
    injectMicroContentPlayerControlView(view);
  }

  /**
   * The control view receives only a presenter.
   */
  private MicroContentPlayerControlView injectMicroContentPlayerControlView(
      MicroContentPlayerControlView instance) {
    MicroContentPlayerControlView_MembersInjector.injectPresenter(instance, newMicroContentPlayerControlViewPresenter());
    return instance;
  }

  /**
   * One new HttpClient through the micro content use case; the audio use case adds none.
   */
  private Object newMicroContentPlayerControlViewPresenter() {
    return MicroContentPlayerControlViewPresenter_Factory.newInstance(eventBusProvider.get(), getMicroContentUseCase(), getAudioUseCase());
  }

  /**
   * New micro content use case: a new micro content service with one HttpClient plus the cached
   * content repository.
   */
  private MicroContentUseCase getMicroContentUseCase() {
    return UseCaseModule_ProvideMicroContentUseCaseFactory.provideMicroContentUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getMicroContentService(), contentRepositoryProvider.get());
  }

  /**
   * New micro content service with its own HttpClient.
   */
  private MicroContentService getMicroContentService() {
    return InfraModule_ProvideMicroContentServiceFactory.provideMicroContentService(infraModule, getHttpClient());
  }

  /**
   * New audio use case built from the Application and the shared bus only.
   */
  private AudioUseCase getAudioUseCase() {
    return UseCaseModule_ProvideAudioUseCaseFactory.provideAudioUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get());
  }

  @Override
  public void inject(MicroContentPlayerView view) {
    injectMicroContentPlayerView(view);
  }

  /**
   * The micro content player view receives only a presenter.
   */
  private MicroContentPlayerView injectMicroContentPlayerView(MicroContentPlayerView instance) {
    MicroContentPlayerView_MembersInjector.injectPresenter(instance, newMicroContentPlayerViewPresenter());
    return instance;
  }

  /**
   * Worked count: micro content 1, device 1, stat 2, content 3, giving 7 new HttpClients; the
   * advertise mapping translator comes straight from InfraModule.
   */
  private Object newMicroContentPlayerViewPresenter() {
    return MicroContentPlayerViewPresenter_Factory.newInstance(eventBusProvider.get(), getMicroContentUseCase(), getSessionUseCase(), getDeviceUseCase(), getAudioUseCase(), getStatUseCase(), getContentUseCase(), InfraModule_ProvideAdvertiseMappingTranslatorFactory.provideAdvertiseMappingTranslator(infraModule));
  }

  @Override
  public void inject(DisclaimerFragment fragment) {
    injectDisclaimerFragment(fragment);
  }

  /**
   * The disclaimer fragment receives only a presenter.
   */
  private DisclaimerFragment injectDisclaimerFragment(DisclaimerFragment instance) {
    DisclaimerFragment_MembersInjector.injectPresenter(instance, newDisclaimerPresenter());
    return instance;
  }

  /**
   * One new HttpClient per call, through the device use case.
   */
  private Object newDisclaimerPresenter() {
    return DisclaimerPresenter_Factory.newInstance(eventBusProvider.get(), getDeviceUseCase());
  }

  @Override
  public void inject(TabletContentsListFragment fragment) {
    injectTabletContentsListFragment(fragment);
  }

  /**
   * Activity manager before presenter, matching the bottom fragment.
   */
  private TabletContentsListFragment injectTabletContentsListFragment(
      TabletContentsListFragment instance) {
    TabletContentsListFragment_MembersInjector.injectActivityManager(instance, newIActivityManager());
    TabletContentsListFragment_MembersInjector.injectPresenter(instance, newTabletContentsListPresenter());
    return instance;
  }

  /**
   * Same dependencies as the bottom presenter, so two new HttpClients per call.
   */
  private Object newTabletContentsListPresenter() {
    return TabletContentsListPresenter_Factory.newInstance(eventBusProvider.get(), getSearchUseCase(), getGetAccessHistoryUseCase());
  }

  /**
   * New ContentsService with one HttpClient, plus the cached bookmark use case.
   */
  private GetAccessHistoryUseCase getGetAccessHistoryUseCase() {
    return UseCaseModule_ProvideGetAccessHistoryUseCaseFactory.provideGetAccessHistoryUseCase(useCaseModule, applicationProvider.get(), eventBusProvider.get(), getContentsService(), bookmarkUseCaseProvider.get());
  }

  @Override
  public void inject(ImageDataFetchFragment fragment) {
    injectImageDataFetchFragment(fragment);
  }

  /**
   * The image data fetch fragment receives only a presenter.
   */
  private ImageDataFetchFragment injectImageDataFetchFragment(ImageDataFetchFragment instance) {
    ImageDataFetchFragment_MembersInjector.injectPresenter(instance, newImageDataFetchPresenter());
    return instance;
  }

  /**
   * Two new HttpClients through the image data use case's subscribe use case.
   */
  private Object newImageDataFetchPresenter() {
    return ImageDataFetchPresenter_Factory.newInstance(eventBusProvider.get(), getGetImageDataUseCase(), bookmarkUseCaseProvider.get());
  }

  @Override
  public void inject(ComicRelatedActivity activity) {
    injectComicRelatedActivity(activity);
  }

  /**
   * New activity manager first, then the shared asset use case.
   */
  private ComicRelatedActivity injectComicRelatedActivity(ComicRelatedActivity instance) {
    ComicRelatedActivity_MembersInjector.injectActivityManager(instance, newIActivityManager());
    ComicRelatedActivity_MembersInjector.injectAssetUseCase(instance, assetUseCaseProvider.get());
    return instance;
  }

  /**
   * Collects the six modules; only appModule is required, and build() fills the rest with new
   * default instances.
   */
  public static final class Builder {
    /**
     * Required: build() fails if this is still null.
     */
    private AppModule appModule;

    private InfraModule infraModule;

    private RepositoryFragmentedModule repositoryFragmentedModule;

    private DecoderModule decoderModule;

    private UseCaseModule useCaseModule;

    private AbstractSubscriptionUseCaseModule abstractSubscriptionUseCaseModule;

    /**
     * Private, so callers reach the Builder only through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException from checkNotNull; calling again replaces the
     * earlier module.
     */
    public Builder abstractSubscriptionUseCaseModule(
        AbstractSubscriptionUseCaseModule abstractSubscriptionUseCaseModule) {
      this.abstractSubscriptionUseCaseModule = Preconditions.checkNotNull(abstractSubscriptionUseCaseModule);
      return this;
    }

    /**
     * Rejects null, so a successful call always satisfies build()'s requirement.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks appModule first and throws IllegalStateException if it was never set; every other
     * module that was not supplied is replaced by a new no-argument instance before the component
     * is constructed.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each default is created only when the caller gave none, so a module passed in earlier is
      // kept.
      if (infraModule == null) {
        this.infraModule = new InfraModule();
      }
      if (repositoryFragmentedModule == null) {
        this.repositoryFragmentedModule = new RepositoryFragmentedModule();
      }
      if (decoderModule == null) {
        this.decoderModule = new DecoderModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (abstractSubscriptionUseCaseModule == null) {
        this.abstractSubscriptionUseCaseModule = new AbstractSubscriptionUseCaseModule();
      }
      // A new component, with its own cached instances, is created on every build() call.
      return new DaggerAppComponent(appModule, infraModule, repositoryFragmentedModule,
          decoderModule, useCaseModule, abstractSubscriptionUseCaseModule);
    }

    /**
     * Rejects null; omitting this call leaves build() to use a new DecoderModule.
     */
    public Builder decoderModule(DecoderModule decoderModule) {
      this.decoderModule = Preconditions.checkNotNull(decoderModule);
      return this;
    }

    /**
     * Rejects null; omitting this call leaves build() to use a new InfraModule.
     */
    public Builder infraModule(InfraModule infraModule) {
      this.infraModule = Preconditions.checkNotNull(infraModule);
      return this;
    }

    /**
     * Rejects null; omitting this call leaves build() to use a new RepositoryFragmentedModule.
     */
    public Builder repositoryFragmentedModule(
        RepositoryFragmentedModule repositoryFragmentedModule) {
      this.repositoryFragmentedModule = Preconditions.checkNotNull(repositoryFragmentedModule);
      return this;
    }

    /**
     * Rejects null; omitting this call leaves build() to use a new UseCaseModule.
     */
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }
  }
}
