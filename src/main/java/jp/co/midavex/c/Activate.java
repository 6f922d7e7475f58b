package jp.co.midavex.c;

import jp.co.cyberagent.adtech.HandlerManagerPostEXSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;

/**
 * Asks the MidaVex server whether this app may collect. No answer counts as no.
 */
public class Activate {

    public interface ActivateCallback {
        void onActivate(boolean flagActivate);
    }

    /**
     * The request runs off the caller's thread; the callback runs on the main thread.
     */
    public static void execute(final ActivateCallback callback) {
        ThreadManager.start(new RunnableEX() {
            @Override
            public void execute() {
                HashMapEX answer = Send.post("/v1/activate", null);
                final boolean flagActivate = answer != null && answer.getBoolean("activate", false);
                LoggerBase.trace(Activate.class, "execute", "activate answer is '%s'.", flagActivate);
                HandlerManagerPostEXSupport.post(new RunnableEX() {
                    @Override
                    public void execute() {
                        callback.onActivate(flagActivate);
                    }
                });
            }
        });
    }
}
