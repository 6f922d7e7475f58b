/*
 * Builds FortuneDataRepository instances for injection from a single FortuneApi provider, which is
 * resolved on each get call and passed to newInstance.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.FortuneApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FortuneDataRepository_Factory implements Factory<FortuneDataRepository> {
  private final Provider<FortuneApi> fortuneApiProvider;

  public FortuneDataRepository_Factory(Provider<FortuneApi> fortuneApiProvider) {
    this.fortuneApiProvider = fortuneApiProvider;
  }

  @Override
  public FortuneDataRepository get() {
    // The API is obtained eagerly, once per repository built. Whether repositories share it
    // depends on that provider's scope.
    return newInstance(fortuneApiProvider.get());
  }

  public static FortuneDataRepository_Factory create(Provider<FortuneApi> fortuneApiProvider) {
    return new FortuneDataRepository_Factory(fortuneApiProvider);
  }

  /**
   * Static constructor call for use without a provider, with no check on the argument.
   */
  public static FortuneDataRepository newInstance(FortuneApi fortuneApi) {
    return new FortuneDataRepository(fortuneApi);
  }
}
