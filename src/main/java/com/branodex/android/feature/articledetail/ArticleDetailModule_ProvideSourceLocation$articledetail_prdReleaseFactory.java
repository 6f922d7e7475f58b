/*
 * Adapts one ArticleDetailModule method into a Factory of Location, bound under a
 * javax.inject.Named qualifier whose value is set on the module side.
 */
package com.branodex.android.feature.articledetail;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleDetailModule_ProvideSourceLocation$articledetail_prdReleaseFactory implements Factory<Location> {
  // The module instance is held for the factory's lifetime and used by every get call.
  private final ArticleDetailModule module;

  public ArticleDetailModule_ProvideSourceLocation$articledetail_prdReleaseFactory(
      ArticleDetailModule module) {
    this.module = module;
  }

  // No caching: each call asks the module again.
  @Override
  public Location get() {
    return provideSourceLocation$articledetail_prdRelease(module);
  }

  public static ArticleDetailModule_ProvideSourceLocation$articledetail_prdReleaseFactory create(
      ArticleDetailModule module) {
    return new ArticleDetailModule_ProvideSourceLocation$articledetail_prdReleaseFactory(module);
  }

  // A null from the module is rejected with NullPointerException by checkNotNullFromProvides
  // instead of reaching the injection site.
  public static Location provideSourceLocation$articledetail_prdRelease(
      ArticleDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSourceLocation$base_prdRelease());
  }
}
