/*
 * Supplies the pltBroadcastEventBus bus by calling AppModule.provideBroadCastEventBus on every
 * get().
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class AppModule_ProvideBroadCastEventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public AppModule_ProvideBroadCastEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideBroadCastEventBus(module);
  }

  public static AppModule_ProvideBroadCastEventBusFactory create(AppModule module) {
    return new AppModule_ProvideBroadCastEventBusFactory(module);
  }

  public static EventBus provideBroadCastEventBus(AppModule instance) {
    // The module builds a new bus on each call, so sharing one bus relies on the @Singleton scope;
    // a null result is rejected with the message.
    return Preconditions.checkNotNull(instance.provideBroadCastEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
