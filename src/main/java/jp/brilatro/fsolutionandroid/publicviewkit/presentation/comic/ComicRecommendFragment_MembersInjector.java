/*
 * Fills the three injected fields of a ComicRecommendFragment from stored providers. injectMembers
 * first sets presenter and gson, which the SaveLITEWebViewFragment superclass declares, by calling
 * that class's own static injectors. It then sets activityManager through the setter in this
 * class. Each provider's get is called once per injection, so injecting again replaces all three
 * fields.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment_MembersInjector;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewPresenter;

public final class ComicRecommendFragment_MembersInjector implements MembersInjector<ComicRecommendFragment> {
  private final Provider<SaveLITEWebViewPresenter> presenterProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<IActivityManager> activityManagerProvider;

  public ComicRecommendFragment_MembersInjector(
      Provider<SaveLITEWebViewPresenter> presenterProvider,
      Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<ComicRecommendFragment> create(
      Provider<SaveLITEWebViewPresenter> presenterProvider,
      Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new ComicRecommendFragment_MembersInjector(
        presenterProvider, gsonProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(ComicRecommendFragment instance) {
    // Fields declared by the superclass are set through the superclass injector because this class
    // assigns only the field that ComicRecommendFragment declares itself.
    SaveLITEWebViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SaveLITEWebViewFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * Writes the package-private activityManager field directly, which needs this class to sit in
   * the same package as the fragment.
   */
  public static void injectActivityManager(
      ComicRecommendFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
