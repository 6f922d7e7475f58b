/*
 * Builds AudioBasePresenter objects by pairing a CoroutineScope supplied by the caller with four
 * dependencies pulled from Providers. The providers are stored at construction. The get method
 * resolves all four afresh on every call and passes them, with the scope, to newInstance, which
 * runs the presenter constructor. Factory_Impl in the same package wraps an instance of this
 * class, so callers supply only the scope.
 */
package com.branodex.android.feature.audio_base;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioBasePresenter_Factory {
  /**
   * The providers are not read at construction, only inside get, so the lifetime of each
   * dependency is set by whichever Provider is passed in.
   */
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<TabSessionManagerImpl> tabSessionManagerImplProvider;

  public AudioBasePresenter_Factory(Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerImplProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.tabSessionManagerImplProvider = tabSessionManagerImplProvider;
  }

  /**
   * Static counterpart of the constructor that adds no logic of its own.
   */
  public static AudioBasePresenter_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerImplProvider) {
    return new AudioBasePresenter_Factory(audioRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, tabSessionManagerImplProvider);
  }

  /**
   * Takes every dependency as a plain argument and skips the providers; get funnels into this
   * method, so any change to the presenter constructor's arguments must be reflected here.
   */
  public static AudioBasePresenter newInstance(CoroutineScope presenterScope,
      AudioRepository audioRepository, KinesisRepository kinesisRepository,
      PreferenceRepository preferenceRepository, TabSessionManagerImpl tabSessionManagerImpl) {
    return new AudioBasePresenter(presenterScope, audioRepository, kinesisRepository, preferenceRepository, tabSessionManagerImpl);
  }

  /**
   * The scope cannot be injected, so it is the one argument the caller supplies; the four
   * providers are each asked once per call, in the order the constructor takes them.
   */
  public AudioBasePresenter get(CoroutineScope presenterScope) {
    return newInstance(presenterScope, audioRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get(), tabSessionManagerImplProvider.get());
  }
}
