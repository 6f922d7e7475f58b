/*
 * Assembles the location-permission fragment's dependencies from an ApplicationComponent alone.
 * The builder requires the app component and ignores the module after a null check. inject then
 * builds a new PermissionLocationPresenter from five repositories read directly from the app
 * component and writes it into the fragment. No providers are held, so every injection asks the
 * app component again.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPermissionLocationComponent {
  private DaggerPermissionLocationComponent() {
  }

  public static PermissionLocationComponent.Builder builder() {
    return new PermissionLocationComponentBuilder();
  }

  private static final class PermissionLocationComponentBuilder implements PermissionLocationComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    @Deprecated
    public PermissionLocationComponentBuilder activityModule(ActivityModule module) {
      // The module is null-checked and discarded; nothing in this component uses it.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PermissionLocationComponentBuilder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public PermissionLocationComponent build() {
      // Throws IllegalStateException if appComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new PermissionLocationComponentImpl(applicationComponent);
    }
  }

  private static final class PermissionLocationComponentImpl implements PermissionLocationComponent {
    private final ApplicationComponent applicationComponent;

    private final PermissionLocationComponentImpl permissionLocationComponentImpl = this;

    private PermissionLocationComponentImpl(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;


    }

    /**
     * Builds a fresh presenter on each call. Each of the five repository lookups throws
     * NullPointerException if the app component returns null, and the arguments follow the
     * presenter constructor's order.
     */
    private PermissionLocationPresenter createPresenter() {
      return new PermissionLocationPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository()));
    }

    @Override
    public void inject(PermissionLocationFragment fragment) {
      // Each call replaces the fragment's presenter with a new one.
      injectPermissionLocationFragment(fragment);
    }

    private PermissionLocationFragment injectPermissionLocationFragment(
        PermissionLocationFragment instance) {
      PermissionLocationFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }
}
