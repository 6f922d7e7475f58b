package jp.co.cyberagent.adtech;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 繰り返し実行などの複数のアクションを管理するための Handler と実行中のアクションを保持するクラス。
 */
public class HandlerManagerPropertySupport
{
    protected static Handler handler;
    /**
     * Copy-on-write, so a runner registered from a background thread never disturbs the main
     * thread's walk over the list. It holds the registered RunnableEX instances, in registration
     * order.
     */
    protected static List<RunnableEX> runners = new CopyOnWriteArrayList<RunnableEX>();

    public static Handler getHandler()
    {
        initialize();
        return handler;
    }

    public static synchronized boolean initialize()
    {
        // A single Handler is created on the first call and reused after that. It uses the main
        // looper, so posts run on the main thread.
        if (handler == null)
        {
            handler = new Handler(Looper.getMainLooper());
        }
        return true;
    }

    public static boolean empty(Runnable runner)
    {
        return runner == null;
    }

    public static boolean empty(RunnableEX runner)
    {
        return runner == null;
    }
}
