/*
 * Posts plain Runnable objects to the shared main-looper Handler without registering them in the
 * runners list. HandlerManager lookups and the removeCallbacks overloads therefore do not see
 * them.
 */
package jp.co.cyberagent.adtech;

public class HandlerManagerPostSupport extends HandlerManagerPropertySupport
{
    public static boolean post(Runnable runner)
    {
        if (runner == null)
        {
            LoggerBase.error(HandlerManager.class, "post", "runner is null.");
            return false;
        }

        initialize();
        getHandler().post(runner);
        return true;
    }

    public static boolean postDelayed(Runnable runner, long delayMillis)
    {
        initialize();
        getHandler().postDelayed(runner, delayMillis);
        return true;
    }

    public static boolean postIfNotNull(Runnable runner)
    {
        // A null runner returns true here but false from post.
        if (runner == null) return true;
        return post(runner);
    }
}
