/*
 * Supplies the domain-layer WebSocketRepository type by passing the data-layer
 * WebSocketDataRepository to the ApplicationModule's provideWebSocketRepository$base_prdRelease
 * method. get delegates to the static provideInstance, which resolves the data repository from its
 * Provider and hands it to the static proxy. The proxy calls the module and checks the result with
 * Preconditions.checkNotNull, turning a null return into an immediate NullPointerException with
 * the message shown.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.WebSocketDataRepository;
import com.branodex.android.domain.repository.WebSocketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideWebSocketRepository$base_prdReleaseFactory implements Factory<WebSocketRepository> {
  private final ApplicationModule module;

  private final Provider<WebSocketDataRepository> webSocketDataRepositoryProvider;

  public ApplicationModule_ProvideWebSocketRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<WebSocketDataRepository> webSocketDataRepositoryProvider) {
    this.module = module;
    this.webSocketDataRepositoryProvider = webSocketDataRepositoryProvider;
  }

  @Override
  public WebSocketRepository get() {
    return provideInstance(module, webSocketDataRepositoryProvider);
  }

  // Builds a factory around an existing module and provider; nothing is resolved until get is
  // called.
  public static ApplicationModule_ProvideWebSocketRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<WebSocketDataRepository> webSocketDataRepositoryProvider) {
    return new ApplicationModule_ProvideWebSocketRepository$base_prdReleaseFactory(module, webSocketDataRepositoryProvider);
  }

  public static WebSocketRepository provideInstance(ApplicationModule module,
      Provider<WebSocketDataRepository> webSocketDataRepositoryProvider) {
    // A WebSocketDataRepository is requested on each call, and this factory keeps no instance, so
    // any sharing comes only from the Provider's binding.
    return proxyProvideWebSocketRepository$base_prdRelease(module, webSocketDataRepositoryProvider.get());
  }

  public static WebSocketRepository proxyProvideWebSocketRepository$base_prdRelease(
      ApplicationModule instance, WebSocketDataRepository webSocketDataRepository) {
    return Preconditions.checkNotNull(instance.provideWebSocketRepository$base_prdRelease(webSocketDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
