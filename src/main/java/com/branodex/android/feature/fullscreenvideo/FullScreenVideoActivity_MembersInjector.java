/*
 * Sets the two injected presenters on a FullScreenVideoActivity. The presenter goes through the
 * base activity's injector, while videoPresenter is written directly. Values come from providers
 * that are asked afresh on every injectMembers call.
 */
package com.branodex.android.feature.fullscreenvideo;

import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullScreenVideoActivity_MembersInjector implements MembersInjector<FullScreenVideoActivity> {
  private final Provider<FullScreenVideoPresenter> presenterProvider;

  private final Provider<VideoPresenter> videoPresenterProvider;

  public FullScreenVideoActivity_MembersInjector(Provider<FullScreenVideoPresenter> presenterProvider,
      Provider<VideoPresenter> videoPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.videoPresenterProvider = videoPresenterProvider;
  }

  public static MembersInjector<FullScreenVideoActivity> create(
      Provider<FullScreenVideoPresenter> presenterProvider,
      Provider<VideoPresenter> videoPresenterProvider) {
    return new FullScreenVideoActivity_MembersInjector(presenterProvider, videoPresenterProvider);
  }

  @Override
  public void injectMembers(FullScreenVideoActivity instance) {
    // Calls get on each provider once per injection, so whether the same presenter is reused
    // depends entirely on the providers supplied.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectVideoPresenter(instance, videoPresenterProvider.get());
  }

  // Static so that a component can pass an already-built presenter without a provider. The direct
  // field write requires videoPresenter to be visible from this package.
  @InjectedFieldSignature("com.branodex.android.feature.fullscreenvideo.FullScreenVideoActivity.videoPresenter")
  public static void injectVideoPresenter(FullScreenVideoActivity instance,
      VideoPresenter videoPresenter) {
    instance.videoPresenter = videoPresenter;
  }
}
