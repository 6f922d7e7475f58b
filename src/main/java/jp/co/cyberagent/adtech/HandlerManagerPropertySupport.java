package jp.co.cyberagent.adtech;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 繰り返し実行などの複数のアクションを管理するための Handler と実行中のアクションを保持するクラス。
 */
public class HandlerManagerPropertySupport
{
    protected static Handler handler;
    /**
     * Plain ArrayList with no locking. It holds the registered RunnableEX instances, in
     * registration order.
     */
    protected static List<RunnableEX> runners = new ArrayList<RunnableEX>();

    public static Handler getHandler()
    {
        initialize();
        return handler;
    }

    public static boolean initialize()
    {
        // A new Handler is created on each call. Every instance uses the main looper, so posts run
        // on the main thread.
        handler = new Handler(Looper.getMainLooper());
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
