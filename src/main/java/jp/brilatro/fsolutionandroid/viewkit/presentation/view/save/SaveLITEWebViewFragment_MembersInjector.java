/*
 * Dagger members injector that fills the fragment's presenter and gson fields from two providers.
 * Both fields are non-private, so the static inject methods in this package can assign them
 * directly. Each injectMembers call takes one value from each provider.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveLITEWebViewFragment_MembersInjector implements MembersInjector<SaveLITEWebViewFragment> {
  private final Provider<SaveLITEWebViewPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public SaveLITEWebViewFragment_MembersInjector(Provider<SaveLITEWebViewPresenter> presenterProvider,
      Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SaveLITEWebViewFragment> create(
      Provider<SaveLITEWebViewPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new SaveLITEWebViewFragment_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SaveLITEWebViewFragment instance) {
    // The presenter is set before gson. Each is a plain field assignment with no null check.
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(SaveLITEWebViewFragment instance,
      SaveLITEWebViewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGson(SaveLITEWebViewFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
