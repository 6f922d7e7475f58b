/*
 * Dagger factory for AnnouncementDataRepository, combining a Context, the concrete
 * UserDataRepository and a ServiceApiV2Adapter. The singleton scope recorded above is applied by
 * the component, since get() always constructs a new repository. The dependency is the concrete
 * UserDataRepository class rather than a domain interface, so the provider must supply that exact
 * type.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnnouncementDataRepository_Factory implements Factory<AnnouncementDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public AnnouncementDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.contextProvider = contextProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public AnnouncementDataRepository get() {
    // All three providers are called on each get() in constructor order and resolved eagerly. If
    // one of them fails, the repository is not created.
    return newInstance(contextProvider.get(), userDataRepositoryProvider.get(), serviceApiV2AdapterProvider.get());
  }

  public static AnnouncementDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new AnnouncementDataRepository_Factory(contextProvider, userDataRepositoryProvider, serviceApiV2AdapterProvider);
  }

  // newInstance() builds the repository from ready instances. Its parameter order mirrors the
  // AnnouncementDataRepository constructor, so both must change together.
  public static AnnouncementDataRepository newInstance(Context context,
      UserDataRepository userDataRepository, ServiceApiV2Adapter serviceApiV2Adapter) {
    return new AnnouncementDataRepository(context, userDataRepository, serviceApiV2Adapter);
  }
}
