/*
 * Builds LoginPresenter instances from two kinds of input: three values supplied at call time (a
 * coroutine scope plus an OAuth token and verifier) and 21 dependencies injected through
 * Providers. The component builds one instance via create() and keeps it. Factory_Impl then calls
 * get() whenever a presenter is wanted, and get() resolves every provider at that moment before
 * passing everything to newInstance, which calls the LoginPresenter constructor. Nothing is cached
 * here, so each get() call returns a new presenter.
 */
package com.branodex.android.feature.login;

import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.RewardRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.domain.repository.UserAccountRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.TwitterUseCase;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory {
  // Provider references for the injected dependencies. They are only stored here; each provider's
  // own rules decide whether get() returns a shared or a fresh object.
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<TwitterUseCase> twitterUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<TabArticleRepository> tabArticleRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<FortuneRepository> fortuneRepositoryProvider;

  private final Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider;

  // Performs no null checks, so a null provider only fails with a NullPointerException at the
  // first get().
  public LoginPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TwitterUseCase> twitterUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider) {
    // None of the providers is called here, so building the factory never touches the application
    // component.
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.twitterUseCaseProvider = twitterUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.tabArticleRepositoryProvider = tabArticleRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.platformLinkRepositoryProvider = platformLinkRepositoryProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.fortuneRepositoryProvider = fortuneRepositoryProvider;
    this.articleAiCommentFeedBackUseCaseProvider = articleAiCommentFeedBackUseCaseProvider;
  }

  // Static counterpart of the constructor that DaggerLoginComponent calls, passing providers in
  // this same order.
  public static LoginPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TwitterUseCase> twitterUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider) {
    return new LoginPresenter_Factory(navigationActionFlowProvider, userAccountRepositoryProvider, loginRepositoryProvider, articleRepositoryProvider, rewardRepositoryProvider, launchRepositoryProvider, twitterUseCaseProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, userDataRepositoryProvider, credentialRepositoryProvider, deviceInfoRepositoryProvider, channelContentsRepositoryProvider, channelNavigationRepositoryProvider, tabArticleRepositoryProvider, videoRepositoryProvider, platformLinkRepositoryProvider, areaUseCaseProvider, cacheManagerProvider, fortuneRepositoryProvider, articleAiCommentFeedBackUseCaseProvider);
  }

  // Builds a presenter from already-resolved values with no providers involved, so it can be
  // called directly with hand-made dependencies; the argument order must match the LoginPresenter
  // constructor.
  public static LoginPresenter newInstance(CoroutineScope coroutineScope, String oauthToken,
      String oauthVerifier, NavigationActionFlow navigationActionFlow,
      UserAccountRepository userAccountRepository, LoginRepository loginRepository,
      ArticleRepository articleRepository, RewardRepository rewardRepository,
      LaunchRepository launchRepository, TwitterUseCase twitterUseCase,
      KinesisRepository kinesisRepository, PreferenceRepository preferenceRepository,
      UserDataRepository userDataRepository, CredentialRepository credentialRepository,
      DeviceInfoRepository deviceInfoRepository,
      ChannelContentsRepository channelContentsRepository,
      ChannelNavigationRepository channelNavigationRepository,
      TabArticleRepository tabArticleRepository, VideoRepository videoRepository,
      PlatformLinkRepository platformLinkRepository, AreaUseCase areaUseCase,
      CacheManager cacheManager, FortuneRepository fortuneRepository,
      ArticleAiCommentFeedBackUseCase articleAiCommentFeedBackUseCase) {
    // oauthToken and oauthVerifier are both Strings, so swapping them here or at any caller
    // compiles without error; every other argument has a distinct type, so a swap there would not
    // compile.
    return new LoginPresenter(coroutineScope, oauthToken, oauthVerifier, navigationActionFlow, userAccountRepository, loginRepository, articleRepository, rewardRepository, launchRepository, twitterUseCase, kinesisRepository, preferenceRepository, userDataRepository, credentialRepository, deviceInfoRepository, channelContentsRepository, channelNavigationRepository, tabArticleRepository, videoRepository, platformLinkRepository, areaUseCase, cacheManager, fortuneRepository, articleAiCommentFeedBackUseCase);
  }

  // Each call resolves all 21 providers left to right, in Java's argument evaluation order, and
  // returns a new presenter. For example, two calls on the same login component yield two
  // presenters that share one NavigationActionFlow, because the component wraps that provider in
  // DoubleCheck, while each repository comes from a fresh call on the application component.
  public LoginPresenter get(CoroutineScope coroutineScope, String oauthToken, String oauthVerifier) {
    // If any provider throws, for example when a component accessor returns null, the exception
    // propagates and no presenter is created.
    return newInstance(coroutineScope, oauthToken, oauthVerifier, navigationActionFlowProvider.get(), userAccountRepositoryProvider.get(), loginRepositoryProvider.get(), articleRepositoryProvider.get(), rewardRepositoryProvider.get(), launchRepositoryProvider.get(), twitterUseCaseProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get(), userDataRepositoryProvider.get(), credentialRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), channelContentsRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), tabArticleRepositoryProvider.get(), videoRepositoryProvider.get(), platformLinkRepositoryProvider.get(), areaUseCaseProvider.get(), cacheManagerProvider.get(), fortuneRepositoryProvider.get(), articleAiCommentFeedBackUseCaseProvider.get());
  }
}
