/*
 * Builds the component that fills in a WidgetPreferenceFragment for Dagger. builder() returns a
 * Builder that must receive an ApplicationComponent through appComponent before build(). The
 * resulting component's inject creates a WidgetPreferencePresenter from two repositories exposed
 * by the application component and assigns it to the fragment's presenter field.
 */
package com.branodex.android.ui.weather;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerWidgetPreferenceComponent {
  private DaggerWidgetPreferenceComponent() {
  }

  public static WidgetPreferenceComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements WidgetPreferenceComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      // Rejects null immediately, so the failure shows up at the builder call and not later during
      // inject.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public WidgetPreferenceComponent build() {
      // Throws if appComponent was never called, which makes that call mandatory before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new WidgetPreferenceComponentImpl(applicationComponent);
    }
  }

  private static final class WidgetPreferenceComponentImpl implements WidgetPreferenceComponent {
    private final WidgetPreferenceComponentImpl widgetPreferenceComponentImpl = this;

    private final ApplicationComponent applicationComponent;

    private WidgetPreferenceComponentImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    private WidgetPreferencePresenter widgetPreferencePresenter() {
      // Builds a fresh presenter on every call, so each injected fragment gets its own.
      // checkNotNullFromComponent throws if the application component returns null for either
      // repository.
      return new WidgetPreferencePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()));
    }

    private WidgetPreferenceFragment injectWidgetPreferenceFragment(
        WidgetPreferenceFragment instance) {
      WidgetPreferenceFragment_MembersInjector.injectPresenter(instance, widgetPreferencePresenter());
      return instance;
    }

    @Override
    public void inject(WidgetPreferenceFragment fragment) {
      injectWidgetPreferenceFragment(fragment);
    }
  }
}
