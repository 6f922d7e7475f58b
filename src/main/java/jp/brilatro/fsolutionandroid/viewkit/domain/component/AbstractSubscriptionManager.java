/*
 * Acts on two sticky subscription requests from the named event bus. For each request, the handler
 * removes the request and posts a matching sticky end event that carries the request's
 * identifiers. Registration happens in the constructor, and destroy undoes it.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.component;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * サブスクリプション処理を実装します。
 */
public class AbstractSubscriptionManager {

    protected final EventBus eventBus;

    @Inject
    public AbstractSubscriptionManager(@Named("pltEventBus") EventBus eventBus){
        this.eventBus = eventBus;
        // EventBus delivers already posted sticky events on register, so requests posted before
        // construction are answered at once.
        this.eventBus.register(this);
    }

    /**
     * このオブジェクトの終了処理を行う。イベントバスの登録を解除します。
     */
    public void destroy(){
        // Unregisters only while registered, so destroy can be called more than once.
        if (this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(SubscribeUseCase.AddSubscriptionForPublisher event) {
        // Removing the sticky request first keeps it from being delivered again to later
        // registered subscribers.
        eventBus.removeStickyEvent(event);
        eventBus.postSticky(new SubscribeUseCase.AddSubscriptionForPublisherEnd(event.encodedImageUID, event.bundle));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(SubscribeUseCase.CancelSubscriptionForPublisher event) {
        eventBus.removeStickyEvent(event);
        eventBus.postSticky(new SubscribeUseCase.CancelSubscriptionForPublisherEnd(event.encodedImageUID));
    }

}
