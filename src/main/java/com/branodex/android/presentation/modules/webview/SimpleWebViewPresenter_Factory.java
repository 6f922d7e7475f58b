/*
 * Builds SimpleWebViewPresenter objects. Each one combines an initial URL given by the caller with
 * a navigator and a repository read from providers at creation time.
 */
package com.branodex.android.presentation.modules.webview;

import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleWebViewPresenter_Factory {
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<WeatherNewsRepository> repositoryProvider;

  public SimpleWebViewPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<WeatherNewsRepository> repositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SimpleWebViewPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<WeatherNewsRepository> repositoryProvider) {
    return new SimpleWebViewPresenter_Factory(navigatorProvider, repositoryProvider);
  }

  // Lets a caller supply all three constructor arguments directly, bypassing the providers. The
  // URL, navigator, repository order must match the presenter constructor.
  public static SimpleWebViewPresenter newInstance(String initialUrl,
      ActivityScopedNavigator navigator, WeatherNewsRepository repository) {
    return new SimpleWebViewPresenter(initialUrl, navigator, repository);
  }

  // Both providers are queried on every call. A memoized navigator provider returns the same
  // object each time, while an unscoped one may return a different object per presenter.
  public SimpleWebViewPresenter get(String initialUrl) {
    return newInstance(initialUrl, navigatorProvider.get(), repositoryProvider.get());
  }
}
