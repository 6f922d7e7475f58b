/*
 * Injects a RecommendListFragment's presenter and Gson from two providers. It has no setters of
 * its own: injectMembers reuses the static setters of SaveLITEWebViewFragment_MembersInjector,
 * since both fields belong to that superclass, presenter first and Gson second.
 * RecommendListFragment.onAttach relies on presenter being set once this has run.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter;

public final class RecommendListFragment_MembersInjector implements MembersInjector<RecommendListFragment> {
  private final Provider<SaveLITEWebViewPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public RecommendListFragment_MembersInjector(
      Provider<SaveLITEWebViewPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RecommendListFragment> create(
      Provider<SaveLITEWebViewPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new RecommendListFragment_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RecommendListFragment instance) {
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
