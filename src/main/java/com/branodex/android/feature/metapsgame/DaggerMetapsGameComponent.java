/*
 * Builds and injects the presenter for MetapsGameActivity, using repositories exposed by an
 * ApplicationComponent. A caller gets a Builder from builder(), supplies the application
 * component, calls build(), and then calls inject(activity) for each activity. Each inject
 * constructs a fresh MetapsGamePresenter and stores it on the activity through
 * BasePresenterActivity_MembersInjector. The only state kept between calls is the application
 * component reference.
 */
package com.branodex.android.feature.metapsgame;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerMetapsGameComponent implements MetapsGameComponent {
  private ApplicationComponent applicationComponent;

  private DaggerMetapsGameComponent(Builder builder) {
    initialize(builder);
  }

  public static MetapsGameComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MetapsGameActivity activity) {
    injectActivity(activity);
  }

  /**
   * Returns the same instance it was given so callers could chain; inject ignores the result.
   */
  private MetapsGameActivity injectActivity(MetapsGameActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * A new presenter is built on every call, so no two injected activities share one. If the
   * application component returns null for either repository, checkNotNull throws
   * NullPointerException with the message shown.
   */
  private MetapsGamePresenter createPresenter() {
    return new MetapsGamePresenter(
        Preconditions.checkNotNull(
            applicationComponent.userDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MetapsGameComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public MetapsGameComponent.Builder activityModule(ActivityModule activityModule) {
      return this;
    }

    @Override
    public MetapsGameComponent.Builder appComponent(ApplicationComponent appComponent) {
      // Null is rejected here, so a missing component fails while building rather than later
      // during injection.
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MetapsGameComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called, because
      // createPresenter reads both repositories from that component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMetapsGameComponent(this);
    }
  }
}
