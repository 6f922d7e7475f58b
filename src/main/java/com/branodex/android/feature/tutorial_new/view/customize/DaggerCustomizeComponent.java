/*
 * Builds a CustomizeComponent whose only task is to inject a CustomizeFragment. The Builder
 * requires an ApplicationComponent; build checks it and hands it to CustomizeComponentImpl, which
 * keeps it. On each inject call, customizePresenter reads both repositories from the
 * ApplicationComponent, builds a new CustomizePresenter and stores it in the fragment through
 * CustomizeFragment_MembersInjector.injectPresenter. No providers are held, so nothing is reused
 * between injections.
 */
package com.branodex.android.feature.tutorial_new.view.customize;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCustomizeComponent {
  private DaggerCustomizeComponent() {
  }

  public static CustomizeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CustomizeComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, at the call that passed it.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * @deprecated modules with no @Provides method can be ignored for construction
     */
    @Override
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only null-checked; it is not stored, because no binding here comes from it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public CustomizeComponent build() {
      // Throws IllegalStateException when appComponent was skipped.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new CustomizeComponentImpl(applicationComponent);
    }
  }

  private static final class CustomizeComponentImpl implements CustomizeComponent {
    private final ApplicationComponent applicationComponent;

    private final CustomizeComponentImpl customizeComponentImpl = this;

    private CustomizeComponentImpl(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
    }

    private CustomizePresenter customizePresenter() {
      // Arguments are evaluated left to right, so the launch repository is fetched first. A null
      // from either ApplicationComponent method throws NullPointerException before any presenter
      // is constructed.
      return new CustomizePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository()));
    }

    @Override
    public void inject(CustomizeFragment customizeFragment) {
      injectCustomizeFragment(customizeFragment);
    }

    private CustomizeFragment injectCustomizeFragment(CustomizeFragment instance) {
      // The presenter is built at injection time and is not cached, so a second inject call gives
      // the fragment a fresh presenter.
      CustomizeFragment_MembersInjector.injectPresenter(instance, customizePresenter());
      return instance;
    }
  }
}
