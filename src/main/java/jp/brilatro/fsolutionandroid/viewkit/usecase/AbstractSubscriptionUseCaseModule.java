/*
 * Supplies an AbstractSubscriptionManager built on the EventBus bound under the name pltEventBus;
 * each call to the provider method builds a new manager.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;

import org.greenrobot.eventbus.EventBus;

@Module
public class AbstractSubscriptionUseCaseModule {
    @Provides
    protected AbstractSubscriptionManager provideAbstractSubscriptionManager(@Named("pltEventBus") EventBus eventBus) {
        return new AbstractSubscriptionManager(eventBus);
    }
}
