/*
 * Builds TwitterDataRepository objects from a single TwitterApi provider. create wraps the
 * provider, and each get fetches a TwitterApi and builds a new repository with it.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.twitterapi.TwitterApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwitterDataRepository_Factory implements Factory<TwitterDataRepository> {
  private final Provider<TwitterApi> twitterApiProvider;

  public TwitterDataRepository_Factory(Provider<TwitterApi> twitterApiProvider) {
    this.twitterApiProvider = twitterApiProvider;
  }

  @Override
  public TwitterDataRepository get() {
    // The provider is asked on every get call, so whether repositories share one TwitterApi
    // depends on that provider.
    return newInstance(twitterApiProvider.get());
  }

  public static TwitterDataRepository_Factory create(
      Provider<TwitterApi> twitterApiProvider) {
    return new TwitterDataRepository_Factory(twitterApiProvider);
  }

  public static TwitterDataRepository newInstance(TwitterApi twitterApi) {
    return new TwitterDataRepository(twitterApi);
  }
}
