/*
 * Wires the audio base feature on top of an ApplicationComponent. The builder stores the
 * application component, and build checks that it is set before creating AudioBaseComponentImpl.
 * That class's initialize method chains the providers: three adapters forward to the application
 * component, a TabSessionManagerImpl factory sits on the Kinesis provider, and all four feed
 * AudioBasePresenter_Factory, which Factory_Impl wraps for getFactory. No provider here is wrapped
 * in DoubleCheck, so this component caches nothing itself.
 */
package com.branodex.android.feature.audio_base;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.articletabs.TabSessionManagerImpl_Factory;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioBaseComponent {
  /**
   * Private, so instances come only through the static builder method.
   */
  private DaggerAudioBaseComponent() {
  }

  public static AudioBaseComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioBaseComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    @Deprecated
    public Builder activityModule(ActivityModule module) {
      // The module is null-checked and then dropped; nothing in this component reads it, so
      // passing it only rejects null.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      // The stored component is the sole input that build needs.
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AudioBaseComponent build() {
      // Throws if appComponent was never called on this builder, so a missing parent component
      // surfaces at build time, not at first lookup.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new AudioBaseComponentImpl(applicationComponent);
    }
  }

  private static final class AudioBaseComponentImpl implements AudioBaseComponent {
    private final AudioBaseComponentImpl audioBaseComponent = this;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<TabSessionManagerImpl> tabSessionManagerImplProvider;

    private AudioBasePresenter_Factory audioBasePresenterFactory;

    /**
     * Holds the single Factory_Impl built in initialize.
     */
    private Provider<Factory> factoryProvider;

    private AudioBaseComponentImpl(ApplicationComponent applicationComponent) {

      initialize(applicationComponent);
    }

    /**
     * The order of the assignments matters: kinesisRepositoryProvider is read by both
     * TabSessionManagerImpl_Factory.create and AudioBasePresenter_Factory.create, so moving either
     * of those lines above its assignment would hand them null.
     */
    private void initialize(final ApplicationComponent applicationComponent) {
      this.audioRepositoryProvider = new AudioRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponent);
      // The session manager is built from the Kinesis provider, so the presenter receives the
      // Kinesis repository both directly and through the session manager.
      this.tabSessionManagerImplProvider = TabSessionManagerImpl_Factory.create(kinesisRepositoryProvider);
      this.audioBasePresenterFactory = AudioBasePresenter_Factory.create(audioRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, tabSessionManagerImplProvider);
      this.factoryProvider = Factory_Impl.create(audioBasePresenterFactory);
    }

    @Override
    public void inject(AudioBaseFragment audioBaseFragment) {
    }

    @Override
    public Factory getFactory() {
      // InstanceFactory holds one object, so every call returns the same Factory_Impl.
      return factoryProvider.get();
    }

    /**
     * Adapts the application component's audioRepository accessor to Provider;
     * checkNotNullFromComponent throws NullPointerException if the accessor returns null.
     */
    private static final class AudioRepositoryProvider implements Provider<AudioRepository> {
      private final ApplicationComponent applicationComponent;

      AudioRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AudioRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.audioRepository());
      }
    }

    /**
     * The same adapter for kinesisRepository; the accessor is called on every get, so its lifetime
     * is whatever the application component gives.
     */
    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }

    /**
     * The same adapter for preferenceRepository.
     */
    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent applicationComponent;

      PreferenceRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository());
      }
    }
  }
}
