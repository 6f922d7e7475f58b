/*
 * Builds ArticleLivePresenter objects for Dagger from twenty dependency providers. The constructor
 * and create only store the providers, and get() hands them to provideInstance, which calls each
 * provider once and returns a brand-new presenter every time. All twenty dependencies are resolved
 * eagerly with no Lazy wrapping. That includes QuizReducers, which QuizReducers_Factory builds
 * from three repository types that this presenter also receives directly. newArticleLivePresenter
 * is the path for callers that already hold resolved objects, and it skips every provider.
 */
package com.branodex.android.feature.articledetail_live;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.ChallengeRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.LiveLifeRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;
import com.branodex.android.domain.repository.LiveVideoProgramRepository;
import com.branodex.android.domain.repository.LiveVideoStreamRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.PointChallengeRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TwitterRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ShareNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleLivePresenter_Factory implements Factory<ArticleLivePresenter> {
  /**
   * Every field holds a provider rather than a value, so dependencies are fetched again for each
   * presenter instead of once per factory.
   */
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider;

  private final Provider<TwitterRepository> twitterRepositoryProvider;

  /**
   * Resolved eagerly like every other provider in this factory, so the presenter receives the
   * Kinesis repository itself rather than a Lazy wrapper, and the repository is obtained when the
   * presenter is built.
   */
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  /**
   * The credential, live quiz and live life providers feed the presenter directly, while
   * QuizReducers asks for the same three repository types on its own.
   */
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<LiveQuizRepository> liveQuizRepositoryProvider;

  private final Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider;

  private final Provider<LiveLifeRepository> liveLifeRepositoryProvider;

  /**
   * QuizReducers arrives already built. Whether it and the presenter hold the same repository
   * objects is decided by what the providers involved return, not by this factory.
   */
  private final Provider<QuizReducers> quizReducersProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  private final Provider<ShareNavigator> shareNavigatorProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<PointChallengeRepository> pointChallengeRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  /**
   * Only stores the twenty providers and calls none of them, so creating the factory creates no
   * dependencies. The parameter order matches create and provideInstance, and get() passes the
   * fields back in that order.
   */
  public ArticleLivePresenter_Factory(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<TwitterRepository> twitterRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<QuizReducers> quizReducersProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PointChallengeRepository> pointChallengeRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // The fields are final, so one factory builds every presenter from the same twenty providers
    // for its whole lifetime.
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.liveVideoStreamRepositoryProvider = liveVideoStreamRepositoryProvider;
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.liveQuizRepositoryProvider = liveQuizRepositoryProvider;
    this.liveVideoProgramRepositoryProvider = liveVideoProgramRepositoryProvider;
    this.liveLifeRepositoryProvider = liveLifeRepositoryProvider;
    this.quizReducersProvider = quizReducersProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.shareNavigatorProvider = shareNavigatorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.pointChallengeRepositoryProvider = pointChallengeRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  /**
   * Each call produces a new ArticleLivePresenter, and the factory keeps no instance, so any
   * sharing between presenters comes only from what the providers return.
   */
  @Override
  public ArticleLivePresenter get() {
    return provideInstance(activityScopedNavigatorProvider, preferenceRepositoryProvider, liveVideoStreamRepositoryProvider, twitterRepositoryProvider, kinesisRepositoryProvider, articleActionRepositoryProvider, branodexLogRepositoryProvider, abTestingsRepositoryProvider, credentialRepositoryProvider, liveQuizRepositoryProvider, liveVideoProgramRepositoryProvider, liveLifeRepositoryProvider, quizReducersProvider, networkStateRepositoryProvider, shareNavigatorProvider, challengeRepositoryProvider, legacyArticleAdRepositoryProvider, pointRepositoryProvider, pointChallengeRepositoryProvider, audioRepositoryProvider);
  }

  /**
   * Static counterpart of the constructor with the same parameter order; no null check is made, so
   * a missing provider goes unnoticed until a presenter is built.
   */
  public static ArticleLivePresenter_Factory create(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<TwitterRepository> twitterRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<QuizReducers> quizReducersProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PointChallengeRepository> pointChallengeRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    return new ArticleLivePresenter_Factory(activityScopedNavigatorProvider, preferenceRepositoryProvider, liveVideoStreamRepositoryProvider, twitterRepositoryProvider, kinesisRepositoryProvider, articleActionRepositoryProvider, branodexLogRepositoryProvider, abTestingsRepositoryProvider, credentialRepositoryProvider, liveQuizRepositoryProvider, liveVideoProgramRepositoryProvider, liveLifeRepositoryProvider, quizReducersProvider, networkStateRepositoryProvider, shareNavigatorProvider, challengeRepositoryProvider, legacyArticleAdRepositoryProvider, pointRepositoryProvider, pointChallengeRepositoryProvider, audioRepositoryProvider);
  }

  /**
   * Builds the presenter from objects the caller already resolved, without touching any provider.
   * The caller must also construct QuizReducers itself, for example with
   * QuizReducers_Factory.newQuizReducers, passing repositories of the same three types given here.
   */
  public static ArticleLivePresenter newArticleLivePresenter(
      ActivityScopedNavigator activityScopedNavigator, PreferenceRepository preferenceRepository,
      LiveVideoStreamRepository liveVideoStreamRepository, TwitterRepository twitterRepository,
      KinesisRepository kinesisRepository, ArticleActionRepository articleActionRepository,
      BranodexLogRepository branodexLogRepository, ABTestingsRepository abTestingsRepository,
      CredentialRepository credentialRepository, LiveQuizRepository liveQuizRepository,
      LiveVideoProgramRepository liveVideoProgramRepository,
      LiveLifeRepository liveLifeRepository, QuizReducers quizReducers,
      NetworkStateRepository networkStateRepository, ShareNavigator shareNavigator,
      ChallengeRepository challengeRepository,
      LegacyArticleAdRepository legacyArticleAdRepository, PointRepository pointRepository,
      PointChallengeRepository pointChallengeRepository, AudioRepository audioRepository) {
    // Arguments go to the presenter constructor unchanged and in the same order; nothing is
    // checked, so a null argument reaches the presenter as it is.
    return new ArticleLivePresenter(activityScopedNavigator, preferenceRepository, liveVideoStreamRepository, twitterRepository, kinesisRepository, articleActionRepository, branodexLogRepository, abTestingsRepository, credentialRepository, liveQuizRepository, liveVideoProgramRepository, liveLifeRepository, quizReducers, networkStateRepository, shareNavigator, challengeRepository, legacyArticleAdRepository, pointRepository, pointChallengeRepository, audioRepository);
  }

  /**
   * Does the work behind get(). Each invocation calls all twenty providers exactly once, in
   * argument order, and builds one presenter from the results. Nothing is cached between
   * invocations, so a second call fetches every dependency again.
   */
  public static ArticleLivePresenter provideInstance(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<TwitterRepository> twitterRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider,
      Provider<QuizReducers> quizReducersProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PointChallengeRepository> pointChallengeRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // Arguments are evaluated left to right, so the providers are called in this order; if one
    // throws, the later ones are not called and no presenter is built. If quizReducersProvider is
    // a QuizReducers_Factory, its get() resolves the live quiz, credential and live life providers
    // again at the thirteenth position. Those three were already called earlier in this list, so
    // one presenter build then calls each of them twice.
    return new ArticleLivePresenter(
        activityScopedNavigatorProvider.get(),
        preferenceRepositoryProvider.get(),
        liveVideoStreamRepositoryProvider.get(),
        twitterRepositoryProvider.get(),
        kinesisRepositoryProvider.get(),
        articleActionRepositoryProvider.get(),
        branodexLogRepositoryProvider.get(),
        abTestingsRepositoryProvider.get(),
        credentialRepositoryProvider.get(),
        liveQuizRepositoryProvider.get(),
        liveVideoProgramRepositoryProvider.get(),
        liveLifeRepositoryProvider.get(),
        quizReducersProvider.get(),
        networkStateRepositoryProvider.get(),
        shareNavigatorProvider.get(),
        challengeRepositoryProvider.get(),
        legacyArticleAdRepositoryProvider.get(),
        pointRepositoryProvider.get(),
        pointChallengeRepositoryProvider.get(),
        audioRepositoryProvider.get());
  }
}
