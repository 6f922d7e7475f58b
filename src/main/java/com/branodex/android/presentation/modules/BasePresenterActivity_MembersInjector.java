package com.branodex.android.presentation.modules;

import com.branodex.android.presentation.presenter.Presenter;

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
public final class BasePresenterActivity_MembersInjector<T extends Presenter> implements MembersInjector<BasePresenterActivity<T>> {
  private final Provider<T> presenterProvider;

  public BasePresenterActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends Presenter> MembersInjector<BasePresenterActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BasePresenterActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BasePresenterActivity<T> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.presentation.modules.BasePresenterActivity.presenter")
  public static <T extends Presenter> void injectPresenter(BasePresenterActivity<T> instance,
      T presenter) {
    instance.presenter = presenter;
  }
}
