/*
 * Dagger members injector that sets the fragment's package-private presenter field from a
 * Provider. injectMembers takes a value from the provider on each call and hands it to the static
 * injectPresenter, which casts it to the presenter type.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDIPlayGuideFragment_MembersInjector implements MembersInjector<MDIPlayGuideFragment> {
  private final Provider<MDIPlayGuidePresenter> presenterProvider;

  public MDIPlayGuideFragment_MembersInjector(Provider<MDIPlayGuidePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MDIPlayGuideFragment> create(
      Provider<MDIPlayGuidePresenter> presenterProvider) {
    return new MDIPlayGuideFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MDIPlayGuideFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object, so a value of another type fails with ClassCastException at
   * this cast.
   */
  public static void injectPresenter(MDIPlayGuideFragment instance, Object presenter) {
    instance.presenter = (MDIPlayGuidePresenter) presenter;
  }
}
