/*
 * Sets the fragment's package-visible presenter field to whatever the presenter provider returns,
 * once for each injectMembers call.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerFragment_MembersInjector implements MembersInjector<DisclaimerFragment> {
  private final Provider<DisclaimerPresenter> presenterProvider;

  public DisclaimerFragment_MembersInjector(Provider<DisclaimerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DisclaimerFragment> create(
      Provider<DisclaimerPresenter> presenterProvider) {
    return new DisclaimerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DisclaimerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter comes in as Object and is cast to DisclaimerPresenter before it is stored, so
   * passing any other type throws ClassCastException.
   */
  public static void injectPresenter(DisclaimerFragment instance, Object presenter) {
    instance.presenter = (DisclaimerPresenter) presenter;
  }
}
