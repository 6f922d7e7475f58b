/*
 * Builds UserDataRepository objects from an Android Context and a PreferenceRepository. Both are
 * resolved eagerly on each get call and passed straight to the constructor through newInstance.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope appears only in metadata. This class adds no caching of its own, so repeated
 * get calls construct separate repositories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public UserDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public UserDataRepository get() {
    return newInstance(
        contextProvider.get(), preferenceRepositoryProvider.get());
  }

  public static UserDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new UserDataRepository_Factory(contextProvider, preferenceRepositoryProvider);
  }

  /**
   * Static entry point for code that already holds a Context and a PreferenceRepository and wants
   * a repository without going through providers. It builds the same object that get would build
   * from those values.
   */
  public static UserDataRepository newInstance(
      Context context, PreferenceRepository preferenceRepository) {
    return new UserDataRepository(context, preferenceRepository);
  }
}
