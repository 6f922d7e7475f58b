/*
 * Supplies application-wide objects to the graph: two separate event buses told apart by their
 * names, the Application given at construction, and an activity manager wired to the first bus.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import android.app.Application;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public final class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @Named("pltEventBus")
    EventBus provideEventBus() {
        // eventInheritance(false) delivers an event only to subscribers of its exact class, not to
        // those registered for its supertypes.
        return EventBus.builder().eventInheritance(false).build();
    }

    @Provides
    @Singleton
    @Named("pltBroadcastEventBus")
    EventBus provideBroadCastEventBus() {
        return EventBus.builder().eventInheritance(false).build();
    }

    @Provides
    @Singleton
    @Named("pltApplication")
    Application provideApplication() {
        return application;
    }

    /**
     * This binding is unscoped, so each injection gets a new ActivityManager, and all of them
     * share the single pltEventBus.
     */
    @Provides
    IActivityManager provideActivityManager(@Named("pltEventBus") EventBus eventBus) {
        return new ActivityManager(eventBus);
    }
}
