/*
 * Builds the component for the demographic completion screen. builder() returns a Builder, the
 * caller sets an ApplicationComponent (and optionally an ActivityModule), and build() returns a
 * CompleteComponentImpl that holds no provider fields.
 */
package com.branodex.android.feature.demographic_settings.view.complete;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDemographicCompleteComponent {
  // Private, so the class is reached only through the static builder() method.
  private DaggerDemographicCompleteComponent() {
  }

  public static DemographicCompleteComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DemographicCompleteComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected with an exception, but the module is not stored, so build() does
      // not require it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DemographicCompleteComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if appComponent(...) was never
      // called before build().
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new CompleteComponentImpl(appComponent);
    }
  }

  private static final class CompleteComponentImpl implements DemographicCompleteComponent {
    private final CompleteComponentImpl self = this;

    private CompleteComponentImpl(ApplicationComponent appComponent) {
    }

    @Override
    public void inject(DemographicCompleteFragment fragment) {
    }
  }
}
