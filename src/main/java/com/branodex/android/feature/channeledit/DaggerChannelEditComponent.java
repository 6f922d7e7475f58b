/*
 * Assembles a ChannelEditComponent whose only job is to inject a ChannelEditActivity. The builder
 * collects an ApplicationComponent, and build wraps it in a component. inject then builds a
 * presenter from three repositories that the application component exposes and writes it into the
 * activity's presenter field through the members injector's static setter.
 */
package com.branodex.android.feature.channeledit;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerChannelEditComponent {
  private DaggerChannelEditComponent() {
  }

  public static ChannelEditComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChannelEditComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // The activity module is null-checked but not stored, because nothing in this component
      // reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChannelEditComponent build() {
      // Throws if appComponent was never called, so it must be set before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ChannelEditComponentImpl(applicationComponent);
    }
  }

  private static final class ChannelEditComponentImpl implements ChannelEditComponent {
    private final ApplicationComponent applicationComponent;

    private final ChannelEditComponentImpl self = this;

    private ChannelEditComponentImpl(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
    }

    private ChannelEditPresenter createChannelEditPresenter() {
      // Each call builds a new presenter, and a null repository from the application component
      // throws here instead of reaching the presenter.
      return new ChannelEditPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.tabPreferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
    }

    private ChannelEditActivity injectChannelEditActivity(ChannelEditActivity instance) {
      ChannelEditActivity_MembersInjector.injectPresenter(instance, createChannelEditPresenter());
      return instance;
    }

    @Override
    public void inject(ChannelEditActivity activity) {
      injectChannelEditActivity(activity);
    }
  }
}
