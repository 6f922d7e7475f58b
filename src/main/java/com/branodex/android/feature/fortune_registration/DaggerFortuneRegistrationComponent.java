/*
 * Builds the dependency graph for the fortune registration screens: a builder collects an
 * ApplicationComponent, an ActivityModule and an optional FortuneRegistrationModule, and the
 * component wires its providers from them once, at construction. App-wide objects are fetched from
 * the ApplicationComponent on each request, while the activity, article navigator, scoped
 * navigator and action flow are cached so one instance is shared within a component. Activity and
 * fragment injection pull from those providers, and the two presenter factories offer creation
 * where the caller supplies the coroutine scope and, for constellation, the birthday.
 */
package com.branodex.android.feature.fortune_registration;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.feature.fortune_registration.birthday.BirthdayFragment;
import com.branodex.android.feature.fortune_registration.birthday.BirthdayPresenter_Factory;
import com.branodex.android.feature.fortune_registration.completion.CompletionFragment;
import com.branodex.android.feature.fortune_registration.completion.CompletionFragment_MembersInjector;
import com.branodex.android.feature.fortune_registration.constellation.ConstellationFragment;
import com.branodex.android.feature.fortune_registration.constellation.ConstellationPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFortuneRegistrationComponent {
  // Private constructor: components are obtained only through builder().
  private DaggerFortuneRegistrationComponent() {
  }

  public static FortuneRegistrationComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FortuneRegistrationComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private FortuneRegistrationModule fortuneRegistrationModule;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with a NullPointerException; calling the setter again replaces
      // the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fortuneRegistrationModule(FortuneRegistrationModule fortuneRegistrationModule) {
      this.fortuneRegistrationModule = Preconditions.checkNotNull(fortuneRegistrationModule);
      return this;
    }

    @Override
    public FortuneRegistrationComponent build() {
      // The application component and the activity module are mandatory; build() throws
      // IllegalStateException if either was never set, checking the application component first.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The fortune registration module is optional; when it is omitted, a default instance is
      // created here.
      if (fortuneRegistrationModule == null) {
        this.fortuneRegistrationModule = new FortuneRegistrationModule();
      }
      // Every build() call yields a new component with its own cached providers, so nothing cached
      // is shared between components built from the same builder.
      return new FortuneRegistrationComponentImpl(activityModule, fortuneRegistrationModule, applicationComponent);
    }
  }

  private static final class FortuneRegistrationComponentImpl implements FortuneRegistrationComponent {
    /**
     * Kept so the injection methods can read repositories and the use case straight from the app
     * graph instead of going through the providers below.
     */
    private final ApplicationComponent applicationComponent;

    private final FortuneRegistrationComponentImpl fortuneRegistrationComponentImpl = this;

    /**
     * This field and those below are assigned only in initialize and are not reassigned
     * afterwards.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<FortuneRegistrationActonFlow> fortuneRegistrationActonFlowProvider;

    private Provider<FortuneUseCase> fortuneUseCaseProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private BirthdayPresenter_Factory birthdayPresenterProvider;

    private Provider<BirthdayPresenterFactory> birthdayPresenterFactoryProvider;

    private ConstellationPresenter_Factory constellationPresenterProvider;

    private Provider<ConstellationPresenterFactory> constellationPresenterFactoryProvider;

    private FortuneRegistrationComponentImpl(ActivityModule activityModuleParam,
        FortuneRegistrationModule fortuneRegistrationModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      // Every provider field is null until initialize runs, so it must finish before any inject or
      // getter call; calling it from the constructor ensures that.
      initialize(activityModuleParam, fortuneRegistrationModuleParam, applicationComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final FortuneRegistrationModule fortuneRegistrationModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Providers that delegate to the ApplicationComponent are not cached: each get() asks the
      // component again and throws NullPointerException if it returns null.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes: the first get() calls the module, and later calls return that same
      // object, so one activity instance serves this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      // Order matters: this factory captures activityProvider and articleRepositoryProvider as
      // they are now, so both must be assigned above or it would hold nulls.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // The scoped navigator combines four providers; because it is memoized, every activity
      // injection from this component receives the same navigator.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // One action flow is cached per component and shared by the completion fragment and both
      // presenter factories.
      this.fortuneRegistrationActonFlowProvider = DoubleCheck.provider(FortuneRegistrationModule_FortuneRegistrationActonFlowFactory.create(fortuneRegistrationModuleParam));
      this.fortuneUseCaseProvider = new FortuneUseCaseProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      // The presenter factory itself is left uncached here; only its inputs are memoized or
      // forwarded.
      this.birthdayPresenterProvider = BirthdayPresenter_Factory.create(fortuneRegistrationActonFlowProvider, fortuneUseCaseProvider, kinesisRepositoryProvider);
      // The adapter is built once and wrapped in InstanceFactory, so getBirthdayPresenterFactory
      // always returns this same object.
      this.birthdayPresenterFactoryProvider = BirthdayPresenterFactory_Impl.create(birthdayPresenterProvider);
      this.constellationPresenterProvider = ConstellationPresenter_Factory.create(fortuneRegistrationActonFlowProvider, fortuneUseCaseProvider, kinesisRepositoryProvider);
      this.constellationPresenterFactoryProvider = ConstellationPresenterFactory_Impl.create(constellationPresenterProvider);
    }

    @Override
    public void inject(FortuneRegistrationActivity activity) {
      injectFortuneRegistrationActivity(activity);
    }

    @Override
    public void inject(CompletionFragment fragment) {
      injectCompletionFragment(fragment);
    }

    @Override
    public BirthdayPresenterFactory getBirthdayPresenterFactory() {
      return birthdayPresenterFactoryProvider.get();
    }

    @Override
    public ConstellationPresenterFactory getConstellationPresenterFactory() {
      return constellationPresenterFactoryProvider.get();
    }

    private CompletionFragment injectCompletionFragment(CompletionFragment instance) {
      // The fragment gets the component's cached action flow, whereas the Kinesis repository is
      // requested anew from the application component on each injection.
      CompletionFragment_MembersInjector.injectFortuneRegistrationActonFlow(instance, fortuneRegistrationActonFlowProvider.get());
      CompletionFragment_MembersInjector.injectKinesisRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
      return instance;
    }

    private FortuneRegistrationActivity injectFortuneRegistrationActivity(
        FortuneRegistrationActivity instance) {
      // Fields are set in the order navigator, Kinesis repository, use case; a null from the
      // application component throws NullPointerException partway, leaving the earlier fields
      // already assigned.
      FortuneRegistrationActivity_MembersInjector.injectActivityScopedNavigator(instance, activityScopedNavigatorProvider.get());
      FortuneRegistrationActivity_MembersInjector.injectKinesisRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
      FortuneRegistrationActivity_MembersInjector.injectFortuneUseCase(instance, Preconditions.checkNotNullFromComponent(applicationComponent.fortuneUseCase()));
      return instance;
    }

    @Override
    public void inject(BirthdayFragment fragment) {
    }

    @Override
    public void inject(ConstellationFragment fragment) {
    }

    /**
     * Adapters that expose single ApplicationComponent accessors as Provider instances so the
     * generated factories can take them as inputs; each holds only the component reference.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent applicationComponent;

      ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.articleRepository());
      }
    }

    private static final class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
      private final ApplicationComponent applicationComponent;

      DeviceInfoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DeviceInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.deviceInfoRepository());
      }
    }

    private static final class FortuneUseCaseProvider implements Provider<FortuneUseCase> {
      private final ApplicationComponent applicationComponent;

      FortuneUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FortuneUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.fortuneUseCase());
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }
  }

}
