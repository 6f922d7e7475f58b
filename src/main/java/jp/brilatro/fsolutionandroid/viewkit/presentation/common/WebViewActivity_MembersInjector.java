/*
 * Sets the activity manager on a WebViewActivity from a provider. injectMembers pulls one instance
 * from the provider on each call and hands it to injectActivityManager, which writes the
 * package-private field directly; create is a static shortcut for the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<IActivityManager> activityManagerProvider;

  public WebViewActivity_MembersInjector(Provider<IActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<IActivityManager> activityManagerProvider) {
    return new WebViewActivity_MembersInjector(activityManagerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectActivityManager(instance, activityManagerProvider.get());
  }

  public static void injectActivityManager(
      WebViewActivity instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
