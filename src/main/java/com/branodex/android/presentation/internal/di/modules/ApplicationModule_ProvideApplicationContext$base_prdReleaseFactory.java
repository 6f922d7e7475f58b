/*
 * Exposes the Context that ApplicationModule returns. There is no provider dependency, so get()
 * simply asks the module each time and rejects null.
 */
package com.branodex.android.presentation.internal.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory implements Factory<Context> {
  // The only state. A null module is not caught here and fails with NullPointerException at get().
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No caching happens: each call goes back to the module.
    return provideApplicationContext$base_prdRelease(module);
  }

  public static ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory(module);
  }

  public static Context provideApplicationContext$base_prdRelease(ApplicationModule instance) {
    // Throws NullPointerException if the module hands back no Context.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext$base_prdRelease());
  }
}
