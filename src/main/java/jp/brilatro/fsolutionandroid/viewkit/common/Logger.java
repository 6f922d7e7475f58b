/*
 * Provides a lazily created, process-wide logger whose only active output is error. Errors go to
 * the Android log, tagged with a class and method name taken from the call stack; debug and info
 * do nothing.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.util.Log;

public final class Logger {

    /**
     * Double-checked under the class lock, so concurrent first calls create one AndroidLogger.
     */
    public static ILogger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new AndroidLogger();
                }
            }
        }
        return instance;
    }

    public interface ILogger {
        void debug(String message);
        void info(String message);
        void error(String message, Throwable e);
    }

    private static ILogger instance;

    /**
     * Throwing here stops instantiation even through reflection; all use goes through getInstance.
     */
    private Logger() {
        throw new IllegalStateException("Never create this");
    }

    /**
     * Builds the tag from the class and method at a fixed depth of the current stack. When the
     * stack has five frames or fewer, a fixed text is used instead.
     */
    private static String getCallerTag() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length > 5) {
            return stackTraceElements[5].getClassName() + "#" + stackTraceElements[5].getMethodName();
        } else {
            return "Failed to get the stack traces";
        }
    }

    private static class AndroidLogger implements ILogger {

        // Debug output is disabled
        @Override
        public void debug(String message) {
        }

        // Info output is disabled
        @Override
        public void info(String message) {
        }

        @Override
        public void error(String message, Throwable e) {
            Log.e(getCallerTag(), message, e);
        }

    }

}
