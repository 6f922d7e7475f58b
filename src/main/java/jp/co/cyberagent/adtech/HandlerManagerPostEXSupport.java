/*
 * Registers RunnableEX instances in the shared runners list and schedules them on the main-looper
 * Handler. post and postDelayed add a runner only once and call initialize(1) on it before each
 * schedule. postDelayedRepeat reschedules without touching the list or the runner. The
 * IfNotRunning variants skip runners that are already registered.
 */
package jp.co.cyberagent.adtech;

public class HandlerManagerPostEXSupport extends HandlerManagerPostSupport
{
    public static boolean post(RunnableEX runner)
    {
        if (HandlerManager.has(runner) == false)
        {
            runners.add(runner);
        }

        // initialize(1) runs even when the runner was already registered, so posting again resets
        // it too.
        runner.initialize(1);
        getHandler().post(runner);
        return true;
    }

    public static boolean postDelayed(RunnableEX runner, long delayMillis)
    {
        if (HandlerManager.has(runner) == false)
        {
            runners.add(runner);
        }

        runner.initialize(1);
        getHandler().postDelayed(runner, delayMillis);
        return true;
    }

    protected static boolean postDelayedRepeat(RunnableEX runner, long delayMillis)
    {
        getHandler().postDelayed(runner, delayMillis);
        return true;
    }

    public static boolean postDelayedIfNotRunning(RunnableEX runner, long delayMillis)
    {
        if (HandlerManager.has(runner) == true)
            return true; // すでに存在する場合は何もしない。

        return postDelayed(runner, delayMillis);
    }

    public static boolean postIfNotRunning(RunnableEX runner)
    {
        if (HandlerManager.has(runner) == true)
            return true; // すでに存在する場合は何もしない。

        return post(runner);
    }

    public static boolean postInMainLoop(RunnableEX runner)
    {
        if (HandlerManagerPropertySupport.empty(runner))
            return false;

        if (LooperUtil.isMainLooper())
        {
            // On the main looper the runner runs at once, synchronously, and is not added to
            // runners, so has(runner) stays false.
            runner.run();
            return true;
        }

        return HandlerManagerPostEXSupport.post(runner);
    }
}
