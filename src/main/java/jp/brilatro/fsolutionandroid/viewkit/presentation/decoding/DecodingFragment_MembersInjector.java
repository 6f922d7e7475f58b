/*
 * Sets the decoding presenter on a DecodingFragment. injectMembers takes a presenter from the
 * provider on each call and passes it to injectPresenter. injectPresenter accepts an Object and
 * casts it, so a value of any other type fails there with ClassCastException.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.decoding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DecodingFragment_MembersInjector implements MembersInjector<DecodingFragment> {
  private final Provider<DecodingPresenter> presenterProvider;

  public DecodingFragment_MembersInjector(Provider<DecodingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DecodingFragment> create(
      Provider<DecodingPresenter> presenterProvider) {
    return new DecodingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DecodingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DecodingFragment instance, Object presenter) {
    instance.presenter = (DecodingPresenter) presenter;
  }
}
