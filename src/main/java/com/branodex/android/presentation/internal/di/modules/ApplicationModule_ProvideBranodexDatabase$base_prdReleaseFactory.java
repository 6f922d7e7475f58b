/*
 * Asks the module for a BranodexDatabase each time get() is called, passing no arguments, and puts
 * the result through a null check before returning it.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.database.BranodexDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Has no dependencies, since the module builds BranodexDatabase alone. This class caches nothing, so
 * repeated get() calls each ask the module for a database.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory implements Factory<BranodexDatabase> {
  /**
   * The only state. A null module is not rejected here, but it causes a NullPointerException on
   * the first get().
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BranodexDatabase get() {
    return provideBranodexDatabase$base_prdRelease(module);
  }

  public static ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory(module);
  }

  /**
   * Static form usable without an instance. A null database from the module becomes a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static BranodexDatabase provideBranodexDatabase$base_prdRelease(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranodexDatabase$base_prdRelease());
  }
}
