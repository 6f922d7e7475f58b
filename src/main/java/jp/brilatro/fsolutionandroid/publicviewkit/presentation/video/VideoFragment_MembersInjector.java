/*
 * Fills a VideoFragment's presenter, device use case and Gson fields through dagger's
 * MembersInjector contract. injectMembers resolves each provider once per call and passes the
 * values to the static setters, which assign the fields directly and can also be used with values
 * the caller already has.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoPresenter> presenterProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  public VideoFragment_MembersInjector(Provider<VideoPresenter> presenterProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoPresenter> presenterProvider, Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<Gson> gsonProvider) {
    return new VideoFragment_MembersInjector(presenterProvider, deviceUseCaseProvider, gsonProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // Fields are assigned in the order presenter, device use case, Gson; calling this again
    // overwrites all three with newly resolved values.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUseCase(instance, deviceUseCaseProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The Object parameter is cast, so anything other than a VideoPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(VideoFragment instance, Object presenter) {
    instance.presenter = (VideoPresenter) presenter;
  }

  /**
   * Assigns the field as given, with no check on the value.
   */
  public static void injectDeviceUseCase(VideoFragment instance, DeviceUseCase deviceUseCase) {
    instance.deviceUseCase = deviceUseCase;
  }

  public static void injectGson(VideoFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
