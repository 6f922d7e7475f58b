/*
 * Assembles the object graph for the notification permission fragment. A builder collects the
 * parent ApplicationComponent, and build() wraps it in a component whose inject() writes a newly
 * built PermissionNotificationPresenter into the fragment's presenter field. The presenter's four
 * repositories are read from the parent component at each injection. Callers must therefore call
 * builder(), appComponent(...) and build() before any inject call.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPermissionNotificationComponent {
  private DaggerPermissionNotificationComponent() {
  }

  public static PermissionNotificationComponent.Builder builder() {
    return new PermissionNotificationComponentBuilder();
  }

  private static final class PermissionNotificationComponentBuilder implements PermissionNotificationComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    @Deprecated
    public PermissionNotificationComponentBuilder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public PermissionNotificationComponentBuilder appComponent(ApplicationComponent appComponent) {
      // A null parent fails here rather than at build(), and a second call replaces the earlier
      // parent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PermissionNotificationComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called, since every
      // presenter dependency is read from it.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new PermissionNotificationComponentImpl(appComponent);
    }
  }

  private static final class PermissionNotificationComponentImpl implements PermissionNotificationComponent {
    private final ApplicationComponent appComponent;

    private final PermissionNotificationComponentImpl permissionNotificationComponentImpl = this;

    private PermissionNotificationComponentImpl(ApplicationComponent appComponentParam) {
      this.appComponent = appComponentParam;


    }

    @Override
    public void inject(PermissionNotificationFragment fragment) {
      injectPermissionNotificationFragment(fragment);
    }

    /**
     * Each call builds a new presenter, so two fragments, or one fragment injected twice, each end
     * up with their own instance.
     */
    private PermissionNotificationFragment injectPermissionNotificationFragment(
        PermissionNotificationFragment instance) {
      PermissionNotificationFragment_MembersInjector.injectPresenter(instance, getPermissionNotificationPresenter());
      return instance;
    }

    private PermissionNotificationPresenter getPermissionNotificationPresenter() {
      // A null from any parent repository accessor throws NullPointerException here, not later
      // inside the presenter. Argument order must match the presenter constructor: kinesis,
      // weatherNews, branodexLog, preference.
      return new PermissionNotificationPresenter(Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(appComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(appComponent.branodexLogRepository()), Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository()));
    }
  }
}
