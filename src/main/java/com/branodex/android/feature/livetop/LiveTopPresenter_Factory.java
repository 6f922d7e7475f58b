/*
 * Creates LiveTopPresenter instances from thirteen dependencies in Dagger's Factory form. The
 * constructor and create capture one Provider per constructor argument. get delegates to
 * provideInstance, which resolves each provider once and builds a fresh presenter, so nothing is
 * cached here and any sharing depends on the providers passed in. newLiveTopPresenter serves
 * callers that already hold resolved values and need no providers.
 */
package com.branodex.android.feature.livetop;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ChallengeRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LiveLifeRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;
import com.branodex.android.domain.repository.LiveVideoProgramRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.ShareNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTopPresenter_Factory implements Factory<LiveTopPresenter> {
  /**
   * Fields hold providers rather than values, so no dependency is looked up until a presenter is
   * requested.
   */
  private final Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider;

  private final Provider<LiveLifeRepository> liveLifeRepositoryProvider;

  private final Provider<LiveQuizRepository> liveQuizRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  /**
   * The three navigator providers sit between the repository providers, mirroring the presenter
   * constructor's parameter order that every method below repeats.
   */
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ShareNavigator> shareNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  /**
   * Typed to the concrete TabSessionManagerImpl to match the presenter constructor's parameter.
   */
  private final Provider<TabSessionManagerImpl> tabSessionManagerProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider only shows up as an
   * exception once get is called.
   */
  public LiveTopPresenter_Factory(
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider) {
    this.liveVideoProgramRepositoryProvider = liveVideoProgramRepositoryProvider;
    this.liveLifeRepositoryProvider = liveLifeRepositoryProvider;
    this.liveQuizRepositoryProvider = liveQuizRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.shareNavigatorProvider = shareNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.tabSessionManagerProvider = tabSessionManagerProvider;
  }

  /**
   * Each call yields a new LiveTopPresenter, so two get calls run each of the thirteen provider
   * gets twice unless a provider caches on its own. The same fields back every presenter this
   * factory makes.
   */
  @Override
  public LiveTopPresenter get() {
    return provideInstance(
        liveVideoProgramRepositoryProvider,
        liveLifeRepositoryProvider,
        liveQuizRepositoryProvider,
        credentialRepositoryProvider,
        activityScopedNavigatorProvider,
        shareNavigatorProvider,
        articleNavigatorProvider,
        kinesisRepositoryProvider,
        challengeRepositoryProvider,
        preferenceRepositoryProvider,
        pointRepositoryProvider,
        abTestingsRepositoryProvider,
        tabSessionManagerProvider);
  }

  /**
   * Being static, it can build a presenter from providers directly, without a factory instance.
   */
  public static LiveTopPresenter provideInstance(
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider) {
    // Java evaluates these get calls left to right. If, say, credentialRepositoryProvider throws,
    // the nine providers after it are never called and no presenter is created.
    return new LiveTopPresenter(
        liveVideoProgramRepositoryProvider.get(),
        liveLifeRepositoryProvider.get(),
        liveQuizRepositoryProvider.get(),
        credentialRepositoryProvider.get(),
        activityScopedNavigatorProvider.get(),
        shareNavigatorProvider.get(),
        articleNavigatorProvider.get(),
        kinesisRepositoryProvider.get(),
        challengeRepositoryProvider.get(),
        preferenceRepositoryProvider.get(),
        pointRepositoryProvider.get(),
        abTestingsRepositoryProvider.get(),
        tabSessionManagerProvider.get());
  }

  /**
   * Only wraps the providers. None of them is queried until get is called on the returned factory.
   */
  public static LiveTopPresenter_Factory create(
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider) {
    return new LiveTopPresenter_Factory(
        liveVideoProgramRepositoryProvider,
        liveLifeRepositoryProvider,
        liveQuizRepositoryProvider,
        credentialRepositoryProvider,
        activityScopedNavigatorProvider,
        shareNavigatorProvider,
        articleNavigatorProvider,
        kinesisRepositoryProvider,
        challengeRepositoryProvider,
        preferenceRepositoryProvider,
        pointRepositoryProvider,
        abTestingsRepositoryProvider,
        tabSessionManagerProvider);
  }

  /**
   * For callers that already resolved every dependency. It passes them straight to the constructor
   * with no provider lookups and no null checks.
   */
  public static LiveTopPresenter newLiveTopPresenter(
      LiveVideoProgramRepository liveVideoProgramRepository,
      LiveLifeRepository liveLifeRepository,
      LiveQuizRepository liveQuizRepository,
      CredentialRepository credentialRepository,
      ActivityScopedNavigator activityScopedNavigator,
      ShareNavigator shareNavigator,
      ArticleNavigator articleNavigator,
      KinesisRepository kinesisRepository,
      ChallengeRepository challengeRepository,
      PreferenceRepository preferenceRepository,
      PointRepository pointRepository,
      ABTestingsRepository abTestingsRepository,
      TabSessionManagerImpl tabSessionManager) {
    // Argument order matches provideInstance, so both paths construct the presenter the same way.
    return new LiveTopPresenter(
        liveVideoProgramRepository,
        liveLifeRepository,
        liveQuizRepository,
        credentialRepository,
        activityScopedNavigator,
        shareNavigator,
        articleNavigator,
        kinesisRepository,
        challengeRepository,
        preferenceRepository,
        pointRepository,
        abTestingsRepository,
        tabSessionManager);
  }
}
