/*
 * Assembles the interest screen's graph from an ApplicationComponent alone and hands out a factory
 * that builds InterestPresenter instances for a scope given at call time. The builder requires
 * only the app component. build() wires two repository providers into an
 * InterestPresenter_Factory, wraps that in a Factory_Impl, and getFactory returns the wrapper. The
 * Factory type here is this package's interface, not Dagger's internal one.
 */
package com.branodex.android.feature.tutorial_new.view.interest;

import com.branodex.android.domain.repository.InterestSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerInterestComponent {
  private DaggerInterestComponent() {
  }

  public static InterestComponent.Builder builder() {
    return new InterestComponentBuilder();
  }

  private static final class InterestComponentBuilder implements InterestComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    @Deprecated
    public InterestComponentBuilder activityModule(ActivityModule module) {
      // The module is null-checked and then dropped, because no binding in this graph uses it;
      // build() does not require this call.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public InterestComponentBuilder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public InterestComponent build() {
      // Only the app component is required; build() throws IllegalStateException if it was never
      // set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new InterestComponentImpl(applicationComponent);
    }
  }

  private static final class InterestComponentImpl implements InterestComponent {
    private final InterestComponentImpl interestComponentImpl = this;

    private Provider<InterestSurveyRepository> interestSurveyRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Held as the concrete InterestPresenter_Factory rather than a Provider, because its get takes
     * a scope argument.
     */
    private InterestPresenter_Factory interestPresenterProvider;

    private Provider<Factory> factoryProvider;

    private InterestComponentImpl(ApplicationComponent applicationComponentParam) {
      initialize(applicationComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent applicationComponentParam) {
      // The repository providers must exist before InterestPresenter_Factory.create captures them,
      // and that factory must exist before Factory_Impl wraps it.
      this.interestSurveyRepositoryProvider = new InterestSurveyRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.interestPresenterProvider = InterestPresenter_Factory.create(interestSurveyRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(interestPresenterProvider);
    }

    @Override
    public void inject(InterestFragment fragment) {
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl on every call, since the provider wraps a single instance.
      return factoryProvider.get();
    }

    /**
     * Calls the app component on each get() and throws NullPointerException if it returns null; no
     * value is cached here.
     */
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

    private static final class InterestSurveyRepositoryProvider implements Provider<InterestSurveyRepository> {
      private final ApplicationComponent applicationComponent;

      InterestSurveyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public InterestSurveyRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.interestSurveyRepository());
      }
    }
  }
}
