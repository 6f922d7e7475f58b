/*
 * Looks up, counts, cancels and messages the RunnableEX instances kept in the shared runners list,
 * using the single main-looper Handler from getHandler(). Runners enter the list through the post
 * methods of HandlerManagerPostEXSupport and leave it through the removeCallbacks overloads. Those
 * mark each runner as not runnable, drop its pending posts from the Handler, and remove it from
 * the list. Class lookups compare class names, so only instances of that exact runtime class
 * match, not subclasses.
 */
package jp.co.cyberagent.adtech;

import android.os.Message;

import java.util.ArrayList;

/**
 * 繰り返し実行などの複数のアクションを管理するためのクラス。
 */
public class HandlerManager extends HandlerManagerPostEXSupport
{
    public static RunnableEX[] get(Class clazz)
    {
        if (clazz == null)
        {
            LoggerBase.error(HandlerManager.class, "get", "class is null.");
            return null;
        }

        ArrayList<RunnableEX> results = new ArrayList<RunnableEX>();

        // Iterating the copy-on-write list walks a snapshot, so runners added by other threads
        // during the loop are not seen.
        for (RunnableEX runner : runners)
        {
            if (StringUtilEqualsSupport.equals(runner.getClass().getName(), clazz.getName()) == false)
                continue;

            results.add(runner);
        }

        return ArrayUtilCastSupport.toRunnableEXArray(results);
    }

    public static int getCount()
    {
        return runners.size();
    }

    public static RunnableEX getOne(Class clazz)
    {
        RunnableEX[] objects = HandlerManager.get(clazz);
        if (RunnableUtil.empty(objects)) return null;
        // Returns the first match in registration order, or null when none match.
        return ArrayUtilObjectAtSupport.objectAt(objects, 0);
    }

    public static boolean has(Class clazz)
    {
        if (clazz == null)
        {
            LoggerBase.error(HandlerManager.class, "has", "class is null.");
            return false;
        }

        for (RunnableEX runner : runners)
        {
            if (StringUtilEqualsSupport.equals(runner.getClass().getName(), clazz.getName()))
                return true;
        }

        return false;
    }

    public static boolean has(RunnableEX runner)
    {
        // Uses the list's equals-based contains, unlike has(Class), which matches any instance of
        // that exact class.
        return (runners.contains(runner));
    }

    public static boolean removeCallbacks()
    {
        // Each pass removes the head entry. Null entries are removed directly, and others go
        // through removeCallbacks(RunnableEX), which removes the runner from the list, so the loop
        // ends.
        while (0 < runners.size())
        {
            RunnableEX runner = runners.get(0);
            if (runner == null)
            {
                runners.remove(0);
                continue;
            }

            removeCallbacks(runner);
        }

        return true;
    }

    public static boolean removeCallbacks(RunnableEX runner)
    {
        if (runner == null)
        {
            LoggerBase.error(HandlerManager.class, "removeCallbacks", "runner is null.");
            return false;
        }

        if (has(runner) == true)
        {
            // The flag is cleared before Handler.removeCallbacks. That call only drops posts not
            // yet started; a run already executing is not interrupted.
            runner.setRunnable(false);
            getHandler().removeCallbacks(runner);
        }

        // Removal from the list runs even when the runner was not registered, and the method still
        // returns true.
        runners.remove(runner);

        return true;
    }

    public static boolean removeCallbacks(Class clazz)
    {
        if (clazz == null)
        {
            LoggerBase.error(HandlerManager.class, "removeCallbacks", "class is null.");
            return false;
        }

        if (has(clazz) == false) return true;

        // Matches are gathered first and removed in a second loop.
        ArrayList<RunnableEX> objects = new ArrayList<RunnableEX>();

        for (RunnableEX runner : runners)
        {
            if (runner != null
                    && clazz != null
                    && StringUtilEqualsSupport.equals(runner.getClass().getName(),
                            clazz.getName()) == true)
            {
                objects.add(runner);
            }
        }

        for (RunnableEX runner : objects)
        {
            removeCallbacks(runner);
        }

        return true;
    }

    public static boolean removeCallbacksIfRunning(RunnableEX runner)
    {
        // An unregistered runner returns true without calling removeCallbacks. A null runner also
        // returns true here, whereas removeCallbacks returns false for it.
        if (has(runner) == false) return true;
        return removeCallbacks(runner);
    }

    public static boolean removeCallbacksIfRunning(Class clazz)
    {
        // has(Class) returns false for null after logging, so a null class also returns true here.
        if (has(clazz) == false) return true;
        return removeCallbacks(clazz);
    }

    public static boolean sendMessage(RunnableEX runner, Message msg)
    {
        if (runner == null)
        {
            LoggerBase.error(HandlerManager.class, "sendMessage", "runner is null.");
            return false;
        }
        else if (has(runner) == false)
        {
            LoggerBase.error(HandlerManager.class, "sendMessage", "runner '%s' is not found.", runner.toString());
            return false;
        }

        // The runner only gates the send. The message is queued on the shared Handler, and the
        // runner is not set as its target.
        getHandler().sendMessage(msg);
        return true;
    }

    public static boolean sendMessage(RunnableEX runner, String str)
    {
        // str becomes msg.obj; what and the arg fields stay 0.
        Message msg = new Message();
        msg.obj = str;

        return sendMessage(runner, msg);
    }

    public static boolean sendMessage(RunnableEX runner, RunnableEX child)
    {
        Message msg = new Message();
        msg.obj = child;

        return sendMessage(runner, msg);
    }
}
