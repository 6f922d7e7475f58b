/*
 * Dagger factory that builds a new HeaderMenuPresenter on each get call, pulling the EventBus from
 * its provider at that moment; create wraps a provider, and newInstance builds a presenter
 * directly from a given bus.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HeaderMenuViewPresenter_Factory implements Factory<HeaderMenuPresenter> {
  private final Provider<EventBus> busProvider;

  public HeaderMenuViewPresenter_Factory(Provider<EventBus> busProvider) {  
    this.busProvider = busProvider;
  }

  @Override
  public HeaderMenuPresenter get() {  
    return newInstance(busProvider.get());
  }

  public static HeaderMenuViewPresenter_Factory create(Provider<EventBus> busProvider) {
    return new HeaderMenuViewPresenter_Factory(busProvider);    
  }

  public static HeaderMenuPresenter newInstance(EventBus bus) {
    return new HeaderMenuPresenter(bus);
  }

}
