package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;

public final class DeviceShareActivity_MembersInjector implements MembersInjector<DeviceShareActivity> {
  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  public DeviceShareActivity_MembersInjector(Provider<SnsLoginUseCase> snsLoginUseCaseProvider) {
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
  }

  public static MembersInjector<DeviceShareActivity> create(
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider) {
    return new DeviceShareActivity_MembersInjector(snsLoginUseCaseProvider);
  }

  @Override public void injectMembers(DeviceShareActivity instance) {
    injectSnsLoginUseCase(instance, snsLoginUseCaseProvider.get());
  }

  public static void injectSnsLoginUseCase(DeviceShareActivity instance,
      SnsLoginUseCase snsLoginUseCase) {
    instance.snsLoginUseCase = snsLoginUseCase;
  }
}
