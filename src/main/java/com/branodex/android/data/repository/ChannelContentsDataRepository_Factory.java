/*
 * Dagger factory for ChannelContentsDataRepository, built from ChannelContentsApi,
 * AnnouncementRepository and AppApi providers. get() resolves all three and passes them to
 * newInstance(). No scope is recorded, so each call yields a separate repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi;
import com.branodex.android.domain.repository.AnnouncementRepository;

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
public final class ChannelContentsDataRepository_Factory implements Factory<ChannelContentsDataRepository> {
  private final Provider<ChannelContentsApi> channelContentsApiProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<AppApi> appApiProvider;

  public ChannelContentsDataRepository_Factory(
      Provider<ChannelContentsApi> channelContentsApiProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<AppApi> appApiProvider) {
    this.channelContentsApiProvider = channelContentsApiProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.appApiProvider = appApiProvider;
  }

  @Override
  public ChannelContentsDataRepository get() {
    // The argument order here is API, announcements, app API. This differs from the field
    // declaration order only in name, so it must match the constructor exactly, since two of the
    // parameters are API interfaces that are easy to swap when editing.
    return newInstance(channelContentsApiProvider.get(), announcementRepositoryProvider.get(), appApiProvider.get());
  }

  public static ChannelContentsDataRepository_Factory create(
      Provider<ChannelContentsApi> channelContentsApiProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<AppApi> appApiProvider) {
    return new ChannelContentsDataRepository_Factory(channelContentsApiProvider, announcementRepositoryProvider, appApiProvider);
  }

  // newInstance() constructs the repository from ready instances. It is the single place where the
  // constructor is called, so a change in constructor parameters shows up here first.
  public static ChannelContentsDataRepository newInstance(
      ChannelContentsApi channelContentsApi, AnnouncementRepository announcementRepository,
      AppApi appApi) {
    return new ChannelContentsDataRepository(channelContentsApi, announcementRepository, appApi);
  }
}
