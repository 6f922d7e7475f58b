/*
 * Wires the tutorial flow's three fragments, demographic survey, interest survey and terms
 * confirmation, from an ActivityModule and an ApplicationComponent. Each inject overload builds a
 * new presenter for its fragment from repositories fetched from the ApplicationComponent. Only the
 * terms confirmation presenter also takes the ActivityScopedNavigator, which initialize wires once
 * and caches through DoubleCheck together with the activity and the ArticleNavigator. The builder
 * rejects a missing module or component, and the constructor must run initialize before any inject
 * call.
 */
package com.branodex.android.feature.tutorial;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.feature.tutorial.demographicsurvey.DemographicSurveyFragment;
import com.branodex.android.feature.tutorial.demographicsurvey.DemographicSurveyFragment_MembersInjector;
import com.branodex.android.feature.tutorial.demographicsurvey.DemographicSurveyPresenter;
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyFragment;
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyFragment_MembersInjector;
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyPresenter;
import com.branodex.android.feature.tutorial.termsconfirmation.TermsConfirmationFragment;
import com.branodex.android.feature.tutorial.termsconfirmation.TermsConfirmationFragment_MembersInjector;
import com.branodex.android.feature.tutorial.termsconfirmation.TermsConfirmationPresenter;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerTutorialComponent implements TutorialComponent {
  /**
   * Retained because the three presenter factories query it directly for their repositories on
   * every injection.
   */
  private ApplicationComponent appComponent;


  private ArticleRepositoryProvider articleRepositoryProvider;

  private Provider<BaseActivity> activityProvider;

  private Provider<ArticleNavigator> articleNavigatorProvider;

  private NavigatorProvider navigatorProvider;

  private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  /**
   * Reached only through build(), so both builder fields are known to be non-null when initialize
   * reads them.
   */
  private DaggerTutorialComponent(ComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);

  }

  public static TutorialComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Assignment order matters: the activity and article repository providers must exist before the
   * article navigator factory captures them, and the article navigator before the scoped navigator
   * factory, or those factories would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {
    this.navigatorProvider = new NavigatorProvider(builder.appComponent);
    // Cached so the article navigator and the scoped navigator share one BaseActivity per
    // component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.articleRepositoryProvider = new ArticleRepositoryProvider(builder.appComponent);
    this.articleNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ArticleNavigatorFactory.create(
                builder.activityModule, activityProvider, articleRepositoryProvider));
    // Takes the app navigator, the article navigator and the activity. Because it is cached, every
    // terms confirmation fragment injected by this component receives the same navigator.
    this.activityScopedNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityScopedNavigatorFactory.create(
                builder.activityModule, navigatorProvider, articleNavigatorProvider, activityProvider));
  }


  /**
   * The survey presenter needs the demographic survey, credential and kinesis repositories; a null
   * from any of them throws a NullPointerException with the given message.
   */
  private DemographicSurveyPresenter createDemographicSurveyPresenter() {
    return new DemographicSurveyPresenter(
        checkNotNull(
            appComponent.demographicSurveyRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.credentialRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter is created for each fragment injected, so two demographic survey fragments
   * never share one.
   */
  private DemographicSurveyFragment injectDemographicSurveyFragment(DemographicSurveyFragment instance) {
    DemographicSurveyFragment_MembersInjector.injectPresenter(instance, createDemographicSurveyPresenter());
    return instance;
  }

  /**
   * Needs only the interest survey and kinesis repositories, not the navigators initialize builds.
   */
  private InterestSurveyPresenter createInterestSurveyPresenter() {
    return new InterestSurveyPresenter(
        checkNotNull(
            appComponent.interestSurveyRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InterestSurveyFragment injectInterestSurveyFragment(InterestSurveyFragment instance) {
    InterestSurveyFragment_MembersInjector.injectPresenter(instance, createInterestSurveyPresenter());
    return instance;
  }

  /**
   * The only presenter here that reads a cached provider; the two repositories are fetched fresh
   * on each call, while the navigator is the component-wide instance.
   */
  private TermsConfirmationPresenter createTermsConfirmationPresenter() {
    return new TermsConfirmationPresenter(
        checkNotNull(
            appComponent.branodexLogRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"),
        activityScopedNavigatorProvider.get());
  }

  /**
   * Like the other fragment injectors, this stores the presenter through the fragment's own
   * members injector and returns the same instance it was given.
   */
  private TermsConfirmationFragment injectTermsConfirmationFragment(TermsConfirmationFragment instance) {
    TermsConfirmationFragment_MembersInjector.injectPresenter(instance, createTermsConfirmationPresenter());
    return instance;
  }

  /**
   * The three inject overloads are picked by the static fragment type at the call site, and each
   * one delegates to the matching private injector.
   */
  @Override
  public void inject(DemographicSurveyFragment target) {
    injectDemographicSurveyFragment(target);
  }

  @Override
  public void inject(InterestSurveyFragment target) {
    injectInterestSurveyFragment(target);
  }

  @Override
  public void inject(TermsConfirmationFragment target) {
    injectTermsConfirmationFragment(target);
  }

  /**
   * Lets the article navigator factory pull the repository lazily; nothing is cached, and each get
   * asks the component again and rejects null.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent appComponent;

    ArticleRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ArticleRepository get() {
      return checkNotNull(
          appComponent.articleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the app-wide Navigator on every get and rejects null, with no caching of its own; the
   * scoped navigator's DoubleCheck limits how often it is asked.
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent appComponent;

    NavigatorProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Navigator get() {
      return checkNotNull(
          appComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once, and build throws IllegalStateException if either value was
   * never set, so a half-configured component cannot exist.
   */
  private static final class ComponentBuilder implements TutorialComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public ComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    @Override
    public ComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public TutorialComponent build() {
      checkBuilderRequirement(activityModule, ActivityModule.class);
      checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new DaggerTutorialComponent(this);
    }
  }
}
