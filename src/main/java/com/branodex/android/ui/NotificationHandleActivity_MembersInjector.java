/*
 * Fills six NotificationHandleActivity fields through Dagger's MembersInjector interface: article
 * data, three navigator types, a log repository and a Kinesis repository. The providers are
 * captured by the constructor or through create. injectMembers asks each provider for a value and
 * passes it to a public static setter that writes the field directly. The fields therefore have to
 * stay visible to this package and keep the names the setters assign.
 */
package com.branodex.android.ui;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandleActivity_MembersInjector implements MembersInjector<NotificationHandleActivity> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * The three navigator providers are kept apart because ActivityScopedNavigator, Navigator and
   * ArticleNavigator are separate types, each bound and resolved on its own.
   */
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<BranodexLogRepository> logRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, and a null provider
   * fails only at that point.
   */
  public NotificationHandleActivity_MembersInjector(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BranodexLogRepository> logRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static MembersInjector<NotificationHandleActivity> create(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BranodexLogRepository> logRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new NotificationHandleActivity_MembersInjector(articleRepositoryProvider, activityScopedNavigatorProvider, navigatorProvider, articleNavigatorProvider, logRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Calls get() on each provider once per injected instance, in field declaration order. A failure
   * part way through leaves the later fields, such as kinesisRepository, unset.
   */
  @Override
  public void injectMembers(NotificationHandleActivity instance) {
    injectArticleRepository(instance, articleRepositoryProvider.get());
    injectActivityScopedNavigator(instance, activityScopedNavigatorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectArticleNavigator(instance, articleNavigatorProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
    injectKinesisRepository(instance, kinesisRepositoryProvider.get());
  }

  public static void injectArticleRepository(NotificationHandleActivity instance,
      ArticleRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }

  public static void injectActivityScopedNavigator(NotificationHandleActivity instance,
      ActivityScopedNavigator activityScopedNavigator) {
    instance.activityScopedNavigator = activityScopedNavigator;
  }

  /**
   * Like the other setters, this is a bare assignment that accepts null and can be called without
   * an injector instance.
   */
  public static void injectNavigator(NotificationHandleActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectArticleNavigator(NotificationHandleActivity instance,
      ArticleNavigator articleNavigator) {
    instance.articleNavigator = articleNavigator;
  }

  /**
   * The setter and field are named logRepository, not after the BranodexLogRepository type. A
   * generated caller relies on this name, so renaming the field also renames this method.
   */
  public static void injectLogRepository(NotificationHandleActivity instance,
      BranodexLogRepository logRepository) {
    instance.logRepository = logRepository;
  }

  /**
   * This is the last setter in the order injectMembers uses, so it runs only after every earlier
   * provider has resolved.
   */
  public static void injectKinesisRepository(NotificationHandleActivity instance,
      KinesisRepository kinesisRepository) {
    instance.kinesisRepository = kinesisRepository;
  }
}
