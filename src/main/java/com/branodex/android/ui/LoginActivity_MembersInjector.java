/*
 * Fills the eight repository and navigator fields of a LoginActivity through Dagger's
 * MembersInjector interface. The constructor or the static create factory stores one javax.inject
 * Provider per field. injectMembers then calls each provider's get() once and hands the value to a
 * matching static setter, which assigns the activity field directly. Because the setters write the
 * fields themselves, those LoginActivity fields must stay non-private and keep their names and
 * types. The activity must be injected before any of its code reads them.
 */
package com.branodex.android.ui;

import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.domain.repository.UserAccountRepository;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each provider is held unresolved, so one injector can serve several activity instances, and
   * every call to injectMembers asks every provider again.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LiveQuizRepository> liveQuizRepositoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Stores the providers without calling them. A null provider is not checked here and only fails
   * once injectMembers calls get() on it.
   */
  public LoginActivity_MembersInjector(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.liveQuizRepositoryProvider = liveQuizRepositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  /**
   * Builds the same injector as the constructor, typed only as the MembersInjector interface.
   * Every parameter has a distinct Provider type, so passing a pair in swapped order fails to
   * compile.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new LoginActivity_MembersInjector(userDataRepositoryProvider, loginRepositoryProvider, navigatorProvider, liveQuizRepositoryProvider, userAccountRepositoryProvider, pointRepositoryProvider, abTestingsRepositoryProvider, articleRepositoryProvider);
  }

  /**
   * Resolves and assigns the fields in declaration order, from userDataRepository to
   * articleRepository. If one get() throws, the fields before it keep their new values and the
   * fields after it stay unassigned.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectUserDataRepository(instance, userDataRepositoryProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectLiveQuizRepository(instance, liveQuizRepositoryProvider.get());
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
    injectPointRepository(instance, pointRepositoryProvider.get());
    injectAbTestingsRepository(instance, abTestingsRepositoryProvider.get());
    injectArticleRepository(instance, articleRepositoryProvider.get());
  }

  /**
   * Being public and static, each setter can be called without an injector instance to set a
   * single field. It is a plain assignment that accepts null.
   */
  public static void injectUserDataRepository(LoginActivity instance,
      UserDataRepository userDataRepository) {
    instance.userDataRepository = userDataRepository;
  }

  public static void injectLoginRepository(LoginActivity instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectNavigator(LoginActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLiveQuizRepository(LoginActivity instance,
      LiveQuizRepository liveQuizRepository) {
    instance.liveQuizRepository = liveQuizRepository;
  }

  public static void injectUserAccountRepository(LoginActivity instance,
      UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }

  public static void injectPointRepository(LoginActivity instance,
      PointRepository pointRepository) {
    instance.pointRepository = pointRepository;
  }

  public static void injectAbTestingsRepository(LoginActivity instance,
      ABTestingsRepository abTestingsRepository) {
    instance.abTestingsRepository = abTestingsRepository;
  }

  public static void injectArticleRepository(LoginActivity instance,
      ArticleRepository articleRepository) {
    instance.articleRepository = articleRepository;
  }
}
