/*
 * Fills the injected fields of a RecommendGuideFragment with an ImagePreviewPresenter, a Gson
 * instance and an IActivityManager, each taken from a stored provider. Each injectMembers call
 * asks every provider for one value, in the order presenter, Gson, activity manager. The static
 * inject methods can also be called on their own to set a single field.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class RecommendGuideFragment_MembersInjector implements MembersInjector<RecommendGuideFragment> {
  private final Provider<ImagePreviewPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public RecommendGuideFragment_MembersInjector(
      Provider<ImagePreviewPresenter> presenterProvider,
      Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<RecommendGuideFragment> create(
      Provider<ImagePreviewPresenter> presenterProvider, Provider<Gson> gsonProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new RecommendGuideFragment_MembersInjector(presenterProvider, gsonProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(RecommendGuideFragment instance) {
    // Each provider is resolved here on every injection, so a fragment injected twice gets
    // whatever each provider hands out the second time.
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * The presenter arrives typed as Object and is cast to ImagePreviewPresenter, so a value of any
   * other type fails with a ClassCastException at this assignment.
   */
  public static void injectPresenter(RecommendGuideFragment instance, Object presenter) {
    instance.presenter = (ImagePreviewPresenter) presenter;
  }

  public static void injectGson(RecommendGuideFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectActivityManager(RecommendGuideFragment instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
