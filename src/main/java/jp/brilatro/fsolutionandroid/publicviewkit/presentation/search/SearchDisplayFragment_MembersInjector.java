/*
 * Fills the three dependency fields of a SearchDisplayFragment. The presenter and Gson fields,
 * declared on SaveLITEWebViewFragment, are set through that class's injector, and then the
 * activity manager declared here is set. Providers are kept from construction, and every
 * injectMembers call asks each one for a value once, in that order.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.search;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter;

public final class SearchDisplayFragment_MembersInjector implements MembersInjector<SearchDisplayFragment> {
  private final Provider<SaveLITEWebViewPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public SearchDisplayFragment_MembersInjector(
      Provider<SaveLITEWebViewPresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<SearchDisplayFragment> create(
      Provider<SaveLITEWebViewPresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new SearchDisplayFragment_MembersInjector(presenterProvider, gsonProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(SearchDisplayFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  public static void injectActivityManager(SearchDisplayFragment instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
