/*
 * Dagger factory that supplies a ChallengeApiService. Each get() takes a ChallengeApiAdapter from
 * its provider and passes it to ApplicationModule.challengeApiService$base_prdRelease. Nothing is
 * cached here, so every call repeats both steps.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.challengeapi.ChallengeApiService;
import com.branodex.android.data.net.serviceapi.ChallengeApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ChallengeApiService$base_prdReleaseFactory implements Factory<ChallengeApiService> {
  private final ApplicationModule module;

  private final Provider<ChallengeApiAdapter> adapterProvider;

  /**
   * The module and provider are stored as given and are only used when get() runs.
   */
  public ApplicationModule_ChallengeApiService$base_prdReleaseFactory(
      ApplicationModule module, Provider<ChallengeApiAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChallengeApiService get() {
    return provideInstance(module, adapterProvider);
  }

  public static ChallengeApiService provideInstance(ApplicationModule module, Provider<ChallengeApiAdapter> adapterProvider) {
    return proxyChallengeApiService$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ChallengeApiService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ChallengeApiAdapter> adapterProvider) {
    return new ApplicationModule_ChallengeApiService$base_prdReleaseFactory(module, adapterProvider);
  }

  public static ChallengeApiService proxyChallengeApiService$base_prdRelease(
      ApplicationModule instance, ChallengeApiAdapter adapter) {
    // If the module method returns null, checkNotNull fails with the message below instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(
        instance.challengeApiService$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
