package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * Holds messages while paused and sends them again in arrival order on resume.
 */
public abstract class PauseHandler extends Handler {
    final Vector<Message> pendingMessages = new Vector<>();
    private boolean paused;

    public PauseHandler() {
    }

    public final void handleMessage(Message msg) {
        if (this.paused) {
            if (this.storeMessage(msg)) {
                // Copied because the looper recycles the original message once handleMessage
                // returns.
                Message msgCopy = new Message();
                msgCopy.copyFrom(msg);
                this.pendingMessages.add(msgCopy);
            }
        } else {
            this.processMessage(msg);
        }

    }

    /**
     * Messages already in the looper queue still arrive and are stored rather than processed.
     */
    public final void pause() {
        this.paused = true;
    }

    public final void resume() {
        this.paused = false;

        // Replayed messages go back through the queue, so they run later, not inside resume;
        // pausing again before they arrive stores them again.
        while(this.pendingMessages.size() > 0) {
            Message msg = this.pendingMessages.elementAt(0);
            this.pendingMessages.removeElementAt(0);
            this.sendMessage(msg);
        }

    }

    protected abstract void processMessage(Message message);

    protected abstract boolean storeMessage(Message message);
}
