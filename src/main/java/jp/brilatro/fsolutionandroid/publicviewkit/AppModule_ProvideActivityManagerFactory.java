/*
 * Produces IActivityManager objects for the graph by taking the event bus from its provider and
 * passing it to AppModule.provideActivityManager; the static methods let callers build the factory
 * or obtain a manager without an instance.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

import org.greenrobot.eventbus.EventBus;

public final class AppModule_ProvideActivityManagerFactory implements Factory<IActivityManager> {
  private final AppModule module;

  private final Provider<EventBus> eventBusProvider;

  public AppModule_ProvideActivityManagerFactory(
      AppModule module, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IActivityManager get() {
    // Each call fetches the bus again and creates a new manager; this factory keeps no instance.
    return provideActivityManager(module, eventBusProvider.get());
  }

  public static AppModule_ProvideActivityManagerFactory create(
      AppModule module, Provider<EventBus> eventBusProvider) {
    return new AppModule_ProvideActivityManagerFactory(module, eventBusProvider);
  }

  public static IActivityManager provideActivityManager(AppModule instance, EventBus eventBus) {
    // A null from the module method is rejected here with the quoted message instead of reaching
    // an injection site.
    return Preconditions.checkNotNull(instance.provideActivityManager(eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
