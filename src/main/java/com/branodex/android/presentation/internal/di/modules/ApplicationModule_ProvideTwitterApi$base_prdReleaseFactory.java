package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.twitterapi.TwitterApi;
import com.branodex.android.data.net.twitterapi.TwitterApiAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory implements Factory<TwitterApi> {
  private final ApplicationModule module;

  private final Provider<TwitterApiAdapter> twitterApiAdapterProvider;

  public ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory(ApplicationModule module, Provider<TwitterApiAdapter> twitterApiAdapterProvider) {
    this.module = module;
    this.twitterApiAdapterProvider = twitterApiAdapterProvider;
  }

  @Override
  public TwitterApi get() {
    return provideTwitterApi$base_prdRelease(module, twitterApiAdapterProvider.get());
  }

  public static ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory create(ApplicationModule module, Provider<TwitterApiAdapter> twitterApiAdapterProvider) {
    return new ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory(module, twitterApiAdapterProvider);
  }

  public static TwitterApi provideTwitterApi$base_prdRelease(ApplicationModule instance, TwitterApiAdapter twitterApiAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterApi$base_prdRelease(twitterApiAdapter));
  }
}
