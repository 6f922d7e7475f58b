/*
 * Builds the dependency graph for the device notification settings screen from an application
 * component. The builder needs a non-null application component before build. On construction the
 * component wires a chain of providers. A provider fetches the device-info use case from the
 * application component, a presenter factory takes that provider, and an assisted Factory wraps
 * the presenter factory. Callers get that Factory through getFactory and pass it the runtime
 * values needed to create a presenter.
 */
package com.branodex.android.feature.notification_settings.view;

import com.branodex.android.domain.usecase.DeviceInfoUseCase;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceNotificationSettingsComponent {
  private DaggerDeviceNotificationSettingsComponent() {
  }

  public static DeviceNotificationSettingsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DeviceNotificationSettingsComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      // checkNotNull throws at once on null, so a null component fails here rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeviceNotificationSettingsComponent build() {
      // Throws when appComponent was never called, so a half-configured builder cannot produce a
      // component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DeviceNotificationSettingsComponentImpl(applicationComponent);
    }
  }

  private static final class DeviceNotificationSettingsComponentImpl implements DeviceNotificationSettingsComponent {
    private final DeviceNotificationSettingsComponentImpl deviceNotificationSettingsComponentImpl = this;

    private Provider<Factory> factoryProvider;

    private DeviceInfoUseCaseProvider deviceInfoUseCaseProvider;

    private DeviceNotificationSettingsPresenter_Factory deviceNotificationSettingsPresenterProvider;

    private DeviceNotificationSettingsComponentImpl(ApplicationComponent applicationComponentParam) {
      initialize(applicationComponentParam);

    }

    /**
     * Order matters because each object captures the one built before it. The use-case provider
     * must exist before the presenter factory, and the presenter factory before the Factory
     * provider.
     */
    private void initialize(final ApplicationComponent applicationComponentParam) {
      this.deviceInfoUseCaseProvider = new DeviceInfoUseCaseProvider(applicationComponentParam);
      this.deviceNotificationSettingsPresenterProvider = DeviceNotificationSettingsPresenter_Factory.create(deviceInfoUseCaseProvider);
      this.factoryProvider = Factory_Impl.create(deviceNotificationSettingsPresenterProvider);

    }

    @Override
    public void inject(DeviceNotificationSettingsFragment fragment) {
    }

    @Override
    public Factory getFactory() {
      // The Factory provider wraps one instance, so every call returns the same Factory object.
      return factoryProvider.get();
    }

    private static final class DeviceInfoUseCaseProvider implements Provider<DeviceInfoUseCase> {
      private final ApplicationComponent applicationComponent;

      DeviceInfoUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DeviceInfoUseCase get() {
        // Asks the application component on every get with no caching; a null result throws here.
        return Preconditions.checkNotNullFromComponent(applicationComponent.deviceInfoUseCase());
      }
    }
  }
}
