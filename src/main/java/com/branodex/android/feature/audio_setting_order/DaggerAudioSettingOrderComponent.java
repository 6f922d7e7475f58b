/*
 * Assembles what is needed to inject an AudioSettingOrderFragment. A caller takes the builder,
 * supplies an ApplicationComponent and calls build. On each inject call, the resulting component
 * builds a new AudioSettingOrderPresenter from the preference and Kinesis repositories that the
 * ApplicationComponent exposes. It writes that presenter into the fragment through the members
 * injector's static method. Nothing is cached here, so each injection gets its own presenter.
 */
package com.branodex.android.feature.audio_setting_order;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAudioSettingOrderComponent {
  private DaggerAudioSettingOrderComponent() {
  }

  public static AudioSettingOrderComponent.Builder builder() {
    return new AudioSettingOrderBuilderImpl();
  }

  private static final class AudioSettingOrderBuilderImpl implements AudioSettingOrderComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public AudioSettingOrderBuilderImpl appComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected here at once, not later at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    @Deprecated
    public AudioSettingOrderBuilderImpl activityModule(ActivityModule activityModule) {
      // The module is null-checked but not stored, so it has no effect on what build returns.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AudioSettingOrderComponent build() {
      // Throws if appComponent was never called, so build must come after it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new AudioSettingOrderComponentImpl(applicationComponent);
    }
  }

  private static final class AudioSettingOrderComponentImpl implements AudioSettingOrderComponent {
    private final ApplicationComponent applicationComponent;

    private final AudioSettingOrderComponentImpl audioSettingOrderComponentImpl = this;

    private AudioSettingOrderComponentImpl(ApplicationComponent applicationComponent) {

      this.applicationComponent = applicationComponent;
    }

    private AudioSettingOrderPresenter audioSettingOrderPresenter() {
      // If the ApplicationComponent returns null for either repository, checkNotNullFromComponent
      // throws instead of passing null to the presenter.
      return new AudioSettingOrderPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
    }

    @Override
    public void inject(AudioSettingOrderFragment fragment) {
      injectAudioSettingOrderFragment(fragment);
    }

    private AudioSettingOrderFragment injectAudioSettingOrderFragment(
        AudioSettingOrderFragment instance) {
      AudioSettingOrderFragment_MembersInjector.injectPresenter(instance, audioSettingOrderPresenter());
      return instance;
    }
  }
}
