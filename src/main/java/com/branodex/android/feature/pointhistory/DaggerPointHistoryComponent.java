/*
 * Builds and injects the presenter for PointHistoryActivity, using the point and Kinesis
 * repositories exposed by an ApplicationComponent. A caller gets a Builder, supplies the
 * application component, calls build(), and then calls inject(activity). Each inject constructs a
 * fresh PointHistoryPresenter and stores it through BasePresenterActivity_MembersInjector. The
 * only state held between calls is the application component reference.
 */
package com.branodex.android.feature.pointhistory;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerPointHistoryComponent implements PointHistoryComponent {
  private ApplicationComponent applicationComponent;

  private DaggerPointHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static PointHistoryComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(PointHistoryActivity activity) {
    injectActivity(activity);
  }

  /**
   * Returns the instance for chaining; inject discards it.
   */
  private PointHistoryActivity injectActivity(PointHistoryActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * A new presenter is built per call, so each injected activity gets its own. A null result from
   * pointRepository() or kinesisRepository() throws NullPointerException with the message shown.
   */
  private PointHistoryPresenter createPresenter() {
    return new PointHistoryPresenter(
        Preconditions.checkNotNull(
            applicationComponent.pointRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements PointHistoryComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public PointHistoryComponent.Builder activityModule(ActivityModule activityModule) {
      return this;
    }

    @Override
    public PointHistoryComponent.Builder appComponent(ApplicationComponent appComponent) {
      // Rejects null at once, so the failure points at the builder call rather than a later
      // injection.
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PointHistoryComponent build() {
      // Throws IllegalStateException if appComponent(...) was skipped, since createPresenter
      // depends on that component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPointHistoryComponent(this);
    }
  }
}
