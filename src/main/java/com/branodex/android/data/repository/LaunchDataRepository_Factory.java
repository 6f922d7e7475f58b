/*
 * Assembles LaunchDataRepository for Dagger from twenty dependencies. Four of them (AppApi,
 * VideoRepository, AdRepository and PreferenceRepository) are passed as dagger Lazy handles, and
 * the other sixteen are resolved eagerly. get() calls the sixteen providers at once, wraps the
 * other four with DoubleCheck.lazy, and forwards all twenty in constructor order to newInstance.
 * The deferred four are not requested when the repository is built, only when the repository first
 * calls get() on the matching Lazy, which then keeps that first value. Every get() on this factory
 * still yields a new LaunchDataRepository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PopupsRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.SessionRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so this factory does not limit how many LaunchDataRepository objects
 * exist.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchDataRepository_Factory implements Factory<LaunchDataRepository> {
  private final Provider<Context> contextProvider;

  // Held as a plain Provider even though the repository receives a Lazy. The wrapping happens on
  // each get() call, so each built repository gets its own Lazy over this provider.
  private final Provider<AppApi> appApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  // CacheManager and UserDataRepository resolve without an import, so they are types from this
  // same data package rather than domain interfaces.
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  // Wrapped with DoubleCheck.lazy in get(), so VideoRepository is requested only on first use by
  // the launch repository.
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<VideoSettingRepository> videoSettingRepositoryProvider;

  // Also deferred through DoubleCheck.lazy, as is the PreferenceRepository provider below.
  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<PopupsRepository> popupsRepositoryProvider;

  private final Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  // Stores all twenty providers without calling any of them; nothing is resolved until get().
  public LaunchDataRepository_Factory(Provider<Context> contextProvider,
      Provider<AppApi> appApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appApiProvider = appApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.videoSettingRepositoryProvider = videoSettingRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.popupsRepositoryProvider = popupsRepositoryProvider;
    this.platformLinkRepositoryProvider = platformLinkRepositoryProvider;
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
  }

  @Override
  public LaunchDataRepository get() {
    // On each call the sixteen eager providers are resolved in argument order while this
    // expression is evaluated. DoubleCheck.lazy wraps the appApi, video, ad and preference
    // providers in new Lazy objects that call provider.get() at most once, on their first get(),
    // using double-checked locking so that concurrent first uses see a single value. A failure in
    // an eager provider aborts construction. A failure in a deferred one appears only when the
    // repository first touches that Lazy.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(appApiProvider), credentialRepositoryProvider.get(), announcementRepositoryProvider.get(), abTestingsRepositoryProvider.get(), articleRepositoryProvider.get(), cacheManagerProvider.get(), userDataRepositoryProvider.get(), DoubleCheck.lazy(videoRepositoryProvider), sessionRepositoryProvider.get(), videoSettingRepositoryProvider.get(), DoubleCheck.lazy(adRepositoryProvider), channelNavigationRepositoryProvider.get(), channelContentsRepositoryProvider.get(), firebaseAnalyticsRepositoryProvider.get(), DoubleCheck.lazy(preferenceRepositoryProvider), popupsRepositoryProvider.get(), platformLinkRepositoryProvider.get(), legacyArticleAdRepositoryProvider.get(), adjustRepositoryProvider.get());
  }

  // Static counterpart of the constructor, taking the providers in the same order.
  public static LaunchDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppApi> appApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider) {
    return new LaunchDataRepository_Factory(contextProvider, appApiProvider, credentialRepositoryProvider, announcementRepositoryProvider, abTestingsRepositoryProvider, articleRepositoryProvider, cacheManagerProvider, userDataRepositoryProvider, videoRepositoryProvider, sessionRepositoryProvider, videoSettingRepositoryProvider, adRepositoryProvider, channelNavigationRepositoryProvider, channelContentsRepositoryProvider, firebaseAnalyticsRepositoryProvider, preferenceRepositoryProvider, popupsRepositoryProvider, platformLinkRepositoryProvider, legacyArticleAdRepositoryProvider, adjustRepositoryProvider);
  }

  // Takes the four deferred dependencies as Lazy values, so a caller building a repository by hand
  // must wrap those four itself.
  public static LaunchDataRepository newInstance(Context context, Lazy<AppApi> appApiLazy,
      CredentialRepository credentialRepository,
      AnnouncementRepository announcementRepository, ABTestingsRepository abTestingsRepository,
      ArticleRepository articleRepository, CacheManager cacheManager,
      UserDataRepository userDataRepository, Lazy<VideoRepository> videoRepositoryLazy,
      SessionRepository sessionRepository, VideoSettingRepository videoSettingRepository,
      Lazy<AdRepository> adRepositoryLazy,
      ChannelNavigationRepository channelNavigationRepository,
      ChannelContentsRepository channelContentsRepository,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository,
      Lazy<PreferenceRepository> preferenceRepositoryLazy, PopupsRepository popupsRepository,
      PlatformLinkRepository platformLinkRepository,
      LegacyArticleAdRepository legacyArticleAdRepository, AdjustRepository adjustRepository) {
    // Arguments are passed through, with no checks, in the order received to the
    // LaunchDataRepository constructor.
    return new LaunchDataRepository(context, appApiLazy, credentialRepository, announcementRepository, abTestingsRepository, articleRepository, cacheManager, userDataRepository, videoRepositoryLazy, sessionRepository, videoSettingRepository, adRepositoryLazy, channelNavigationRepository, channelContentsRepository, firebaseAnalyticsRepository, preferenceRepositoryLazy, popupsRepository, platformLinkRepository, legacyArticleAdRepository, adjustRepository);
  }
}
