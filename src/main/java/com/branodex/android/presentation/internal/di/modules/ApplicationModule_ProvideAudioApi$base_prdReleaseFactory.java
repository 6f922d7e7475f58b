/*
 * Exposes AudioApi by handing a ServiceApiV3Adapter to
 * ApplicationModule.provideAudioApi$base_prdRelease, and the static method can be used without a
 * factory instance. Singleton scope appears only as metadata, and get() caches nothing.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.AudioApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAudioApi$base_prdReleaseFactory implements Factory<AudioApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideAudioApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AudioApi get() {
    // The adapter is fetched before the module is called, so any failure to obtain the adapter
    // surfaces from this line.
    return provideAudioApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideAudioApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideAudioApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static AudioApi provideAudioApi$base_prdRelease(ApplicationModule module,
      ServiceApiV3Adapter adapter) {
    // Throws NullPointerException if the module returns null, so AudioApi consumers never receive
    // null from this binding.
    return Preconditions.checkNotNullFromProvides(module.provideAudioApi$base_prdRelease(adapter));
  }
}
