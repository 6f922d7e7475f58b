/*
 * Base for fragment presenters that receive EventBus events only while resumed: resume registers
 * the instance, and pause and detach unregister it. Unbalanced resume or pause calls are logged at
 * debug level instead of registering twice or failing.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusFragmentPresenter implements FragmentPresenter {
    protected final EventBus eventBus;

    public EventBusFragmentPresenter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void detach() {
        // Guarded because detach can follow pause, when the instance is already unregistered.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }

    @Override
    public void pause() {
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        } else {
            Logger.getInstance().debug("eventBus didn't register this instance. What's happened?");
        }
    }

    @Override
    public void resume() {
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        } else {
            Logger.getInstance().debug("eventBus already registered this instance. What's happened?");
        }
    }
}
