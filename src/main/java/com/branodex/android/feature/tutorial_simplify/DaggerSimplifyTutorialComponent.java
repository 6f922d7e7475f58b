/*
 * Builds a SimplifyTutorialComponent from an ApplicationComponent. The builder keeps only the app
 * component, and build creates ComponentImpl, which wires a single Factory_Impl over a presenter
 * factory fed by three repository providers. Each provider pulls its repository from the app
 * component on every get call, so nothing is cached here. getFactory returns that one factory
 * instance, and presenters are created from it with a caller-supplied coroutine scope. build must
 * be called after appComponent has been set.
 */
package com.branodex.android.feature.tutorial_simplify;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSimplifyTutorialComponent {
  private DaggerSimplifyTutorialComponent() {
  }

  public static SimplifyTutorialComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SimplifyTutorialComponent.Builder {
    private ApplicationComponent appComponent;

    /**
     * The module is null-checked but not kept, since nothing in this component reads it.
     */
    @Override
    public Builder activityModule(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SimplifyTutorialComponent build() {
      // Throws IllegalStateException if appComponent was never set, so build must follow
      // appComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new ComponentImpl(appComponent);
    }
  }

  private static final class ComponentImpl implements SimplifyTutorialComponent {
    private final ComponentImpl componentImpl = this;

    private Provider<Factory> factoryProvider;

    private ComponentImpl(ApplicationComponent appComponent) {

      initialize(appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent appComponent) {
      // Wires launch, Kinesis and preference repository providers into the presenter factory, then
      // wraps it so the scope can be supplied later.
      this.factoryProvider = Factory_Impl.create(SimplifyTutorialPresenter_Factory.create(new LaunchRepositoryProvider(appComponent), new KinesisRepositoryProvider(appComponent), new PreferenceRepositoryProvider(appComponent)));
    }

    @Override
    public void inject(SimplifyTutorialActivity activity) {
    }

    /**
     * Returns the same Factory_Impl on every call, because the provider was created by
     * InstanceFactory.
     */
    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }
  }

  private static final class LaunchRepositoryProvider implements Provider<LaunchRepository> {
    private final ApplicationComponent appComponent;

    LaunchRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the app component again on each call; checkNotNullFromComponent throws if it returns
     * null.
     */
    @Override
    public LaunchRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.launchRepository());
    }
  }

  private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
    private final ApplicationComponent appComponent;

    KinesisRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KinesisRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());
    }
  }

  private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
    private final ApplicationComponent appComponent;

    PreferenceRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository());
    }
  }
}
