/*
 * Builds FatalErrorPresenter instances for Dagger from fourteen providers, one per presenter
 * constructor dependency: twelve repositories, an area use case and a cache manager. The
 * constructor and create only store the providers, and nothing is resolved until get(). get()
 * pulls one value from each provider and passes them through newInstance to the presenter
 * constructor. newInstance is the plain construction path when the values are already in hand. The
 * only state is the final provider fields, so one factory can serve any number of get() calls.
 */
package com.branodex.android.ui.fatal_error;

import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.usecase.AreaUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FatalErrorPresenter_Factory implements Factory<FatalErrorPresenter> {
  /**
   * The fourteen provider fields match the presenter constructor's parameters one for one and in
   * the same order. Adding or removing a presenter dependency means changing the fields, both
   * constructor-style parameter lists, get() and newInstance together.
   */
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<TabArticleRepository> tabArticleRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<FortuneRepository> fortuneRepositoryProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory creates no
   * repository; each provider is first used when get() runs.
   */
  public FatalErrorPresenter_Factory(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Plain assignments into final fields, so the set of providers cannot change after
    // construction.
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.tabArticleRepositoryProvider = tabArticleRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.platformLinkRepositoryProvider = platformLinkRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.fortuneRepositoryProvider = fortuneRepositoryProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public FatalErrorPresenter get() {
    // Each call makes one get() call per provider, in field order, before constructing the
    // presenter. If any provider throws, no presenter is built and the exception reaches the
    // caller. This factory caches nothing, so whether two presenters share a dependency depends
    // only on that dependency's own provider.
    return newInstance(
        launchRepositoryProvider.get(),
        articleRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        credentialRepositoryProvider.get(),
        deviceInfoRepositoryProvider.get(),
        channelContentsRepositoryProvider.get(),
        channelNavigationRepositoryProvider.get(),
        tabArticleRepositoryProvider.get(),
        videoRepositoryProvider.get(),
        platformLinkRepositoryProvider.get(),
        preferenceRepositoryProvider.get(),
        fortuneRepositoryProvider.get(),
        areaUseCaseProvider.get(),
        cacheManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments in the same order, returning a
   * new factory on every call.
   */
  public static FatalErrorPresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new FatalErrorPresenter_Factory(
        launchRepositoryProvider,
        articleRepositoryProvider,
        userDataRepositoryProvider,
        credentialRepositoryProvider,
        deviceInfoRepositoryProvider,
        channelContentsRepositoryProvider,
        channelNavigationRepositoryProvider,
        tabArticleRepositoryProvider,
        videoRepositoryProvider,
        platformLinkRepositoryProvider,
        preferenceRepositoryProvider,
        fortuneRepositoryProvider,
        areaUseCaseProvider,
        cacheManagerProvider);
  }

  /**
   * Forwards its arguments positionally to the FatalErrorPresenter constructor, so the parameter
   * order here must match that constructor's. Unlike get(), it involves no providers.
   */
  public static FatalErrorPresenter newInstance(
      LaunchRepository launchRepository,
      ArticleRepository articleRepository,
      UserDataRepository userDataRepository,
      CredentialRepository credentialRepository,
      DeviceInfoRepository deviceInfoRepository,
      ChannelContentsRepository channelContentsRepository,
      ChannelNavigationRepository channelNavigationRepository,
      TabArticleRepository tabArticleRepository,
      VideoRepository videoRepository,
      PlatformLinkRepository platformLinkRepository,
      PreferenceRepository preferenceRepository,
      FortuneRepository fortuneRepository,
      AreaUseCase areaUseCase,
      CacheManager cacheManager) {
    // Each call returns a new presenter; no instance is kept or reused here.
    return new FatalErrorPresenter(
        launchRepository,
        articleRepository,
        userDataRepository,
        credentialRepository,
        deviceInfoRepository,
        channelContentsRepository,
        channelNavigationRepository,
        tabArticleRepository,
        videoRepository,
        platformLinkRepository,
        preferenceRepository,
        fortuneRepository,
        areaUseCase,
        cacheManager);
  }
}
