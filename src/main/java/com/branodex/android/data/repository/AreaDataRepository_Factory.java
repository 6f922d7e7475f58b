/*
 * Dagger factory that builds an AreaDataRepository from an AreaApi provider. No scope is recorded,
 * so each get() returns a new repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AreaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaDataRepository_Factory implements Factory<AreaDataRepository> {
  private final Provider<AreaApi> areaApiProvider;

  public AreaDataRepository_Factory(Provider<AreaApi> areaApiProvider) {
    this.areaApiProvider = areaApiProvider;
  }

  @Override
  public AreaDataRepository get() {
    // The AreaApi is resolved eagerly on every get(). Whether it is shared between repositories is
    // decided by the provider, not by this factory.
    return newInstance(areaApiProvider.get());
  }

  public static AreaDataRepository_Factory create(Provider<AreaApi> areaApiProvider) {
    return new AreaDataRepository_Factory(areaApiProvider);
  }

  public static AreaDataRepository newInstance(AreaApi areaApi) {
    return new AreaDataRepository(areaApi);
  }
}
