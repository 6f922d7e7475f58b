package com.branodex.android;

import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.AlogRepository;
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.util.FirebasePerformanceTraceFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BranodexApplication_MembersInjector implements MembersInjector<BranodexApplication> {
  private final Provider<BranodexApplicationPresenter> branodexApplicationPresenterProvider;

  private final Provider<OkHttpClient> baseOkHttpClientProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider;

  private final Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  private final Provider<AlogRepository> alogRepositoryProvider;

  private final Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider;

  private final Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider;

  public BranodexApplication_MembersInjector(Provider<BranodexApplicationPresenter> branodexApplicationPresenterProvider, Provider<OkHttpClient> baseOkHttpClientProvider, Provider<LaunchRepository> launchRepositoryProvider, Provider<KinesisRepository> kinesisRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<ABTestingsRepository> abTestingsRepositoryProvider, Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider, Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider, Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider, Provider<AdjustRepository> adjustRepositoryProvider, Provider<AlogRepository> alogRepositoryProvider, Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider, Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider) {
    this.branodexApplicationPresenterProvider = branodexApplicationPresenterProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.firebaseCrashlyticsRepositoryProvider = firebaseCrashlyticsRepositoryProvider;
    this.firebasePerformanceTraceFactoryProvider = firebasePerformanceTraceFactoryProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.alogRepositoryProvider = alogRepositoryProvider;
    this.serviceApiV1AdapterProvider = serviceApiV1AdapterProvider;
    this.branodexLogsApiAdapterProvider = branodexLogsApiAdapterProvider;
  }

  public static MembersInjector<BranodexApplication> create(Provider<BranodexApplicationPresenter> branodexApplicationPresenterProvider, Provider<OkHttpClient> baseOkHttpClientProvider, Provider<LaunchRepository> launchRepositoryProvider, Provider<KinesisRepository> kinesisRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<ABTestingsRepository> abTestingsRepositoryProvider, Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider, Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider, Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider, Provider<AdjustRepository> adjustRepositoryProvider, Provider<AlogRepository> alogRepositoryProvider, Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider, Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider) {
    return new BranodexApplication_MembersInjector(branodexApplicationPresenterProvider, baseOkHttpClientProvider, launchRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, abTestingsRepositoryProvider, firebaseCrashlyticsRepositoryProvider, firebasePerformanceTraceFactoryProvider, branodexAdsUseCaseProvider, adjustRepositoryProvider, alogRepositoryProvider, serviceApiV1AdapterProvider, branodexLogsApiAdapterProvider);
  }

  @Override
  public void injectMembers(BranodexApplication instance) {
    injectBranodexApplicationPresenter(instance, branodexApplicationPresenterProvider.get());
    injectBaseOkHttpClient(instance, DoubleCheck.lazy(baseOkHttpClientProvider));
    injectLaunchRepository(instance, DoubleCheck.lazy(launchRepositoryProvider));
    injectKinesisRepository(instance, DoubleCheck.lazy(kinesisRepositoryProvider));
    injectPreferenceRepository(instance, DoubleCheck.lazy(preferenceRepositoryProvider));
    injectAbTestingsRepository(instance, DoubleCheck.lazy(abTestingsRepositoryProvider));
    injectFirebaseCrashlyticsRepository(instance, DoubleCheck.lazy(firebaseCrashlyticsRepositoryProvider));
    injectFirebasePerformanceTraceFactory(instance, DoubleCheck.lazy(firebasePerformanceTraceFactoryProvider));
    injectBranodexAdsUseCase(instance, DoubleCheck.lazy(branodexAdsUseCaseProvider));
    injectAdjustRepository(instance, DoubleCheck.lazy(adjustRepositoryProvider));
    injectAlogRepository(instance, DoubleCheck.lazy(alogRepositoryProvider));
    injectServiceApiV1Adapter(instance, serviceApiV1AdapterProvider.get());
    injectBranodexLogsApiAdapter(instance, branodexLogsApiAdapterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.branodexApplicationPresenter")
  public static void injectBranodexApplicationPresenter(BranodexApplication instance, BranodexApplicationPresenter branodexApplicationPresenter) {
    instance.branodexApplicationPresenter = branodexApplicationPresenter;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.baseOkHttpClient")
  public static void injectBaseOkHttpClient(BranodexApplication instance, Lazy<OkHttpClient> baseOkHttpClient) {
    instance.baseOkHttpClient = baseOkHttpClient;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.launchRepository")
  public static void injectLaunchRepository(BranodexApplication instance, Lazy<LaunchRepository> launchRepository) {
    instance.launchRepository = launchRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.kinesisRepository")
  public static void injectKinesisRepository(BranodexApplication instance, Lazy<KinesisRepository> kinesisRepository) {
    instance.kinesisRepository = kinesisRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.preferenceRepository")
  public static void injectPreferenceRepository(BranodexApplication instance, Lazy<PreferenceRepository> preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.abTestingsRepository")
  public static void injectAbTestingsRepository(BranodexApplication instance, Lazy<ABTestingsRepository> abTestingsRepository) {
    instance.abTestingsRepository = abTestingsRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.firebaseCrashlyticsRepository")
  public static void injectFirebaseCrashlyticsRepository(BranodexApplication instance, Lazy<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepository) {
    instance.firebaseCrashlyticsRepository = firebaseCrashlyticsRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.firebasePerformanceTraceFactory")
  public static void injectFirebasePerformanceTraceFactory(BranodexApplication instance, Lazy<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactory) {
    instance.firebasePerformanceTraceFactory = firebasePerformanceTraceFactory;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.branodexAdsUseCase")
  public static void injectBranodexAdsUseCase(BranodexApplication instance, Lazy<BranodexAdsUseCase> branodexAdsUseCase) {
    instance.branodexAdsUseCase = branodexAdsUseCase;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.adjustRepository")
  public static void injectAdjustRepository(BranodexApplication instance, Lazy<AdjustRepository> adjustRepository) {
    instance.adjustRepository = adjustRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.alogRepository")
  public static void injectAlogRepository(BranodexApplication instance, Lazy<AlogRepository> alogRepository) {
    instance.alogRepository = alogRepository;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.serviceApiV1Adapter")
  public static void injectServiceApiV1Adapter(BranodexApplication instance, ServiceApiV1Adapter serviceApiV1Adapter) {
    instance.serviceApiV1Adapter = serviceApiV1Adapter;
  }

  @InjectedFieldSignature("com.branodex.android.BranodexApplication.branodexLogsApiAdapter")
  public static void injectBranodexLogsApiAdapter(BranodexApplication instance, BranodexLogsApiAdapter branodexLogsApiAdapter) {
    instance.branodexLogsApiAdapter = branodexLogsApiAdapter;
  }
}
