package jp.brilatro.fsolutionandroid.viewkit.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;

public final class AbstractViewTemplateActivity_MembersInjector implements MembersInjector<AbstractViewTemplateActivity> {
  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  public AbstractViewTemplateActivity_MembersInjector(Provider<DeviceUseCase> deviceUseCaseProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
  }

  public static MembersInjector<AbstractViewTemplateActivity> create(
      Provider<DeviceUseCase> deviceUseCaseProvider) {
    return new AbstractViewTemplateActivity_MembersInjector(deviceUseCaseProvider);
  }

  @Override public void injectMembers(AbstractViewTemplateActivity instance) {
    injectDeviceUseCase(instance, deviceUseCaseProvider.get());
  }

  public static void injectDeviceUseCase(AbstractViewTemplateActivity instance,
      DeviceUseCase deviceUseCase) {
    instance.deviceUseCase = deviceUseCase;
  }
}
