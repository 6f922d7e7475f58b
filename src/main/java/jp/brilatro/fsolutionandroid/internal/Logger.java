package jp.brilatro.fsolutionandroid.internal;

/**
 * Logger for fsolution library.
 * The instance of {@link NoOpLogger} is used.
 */
public final class Logger {
    /**
     * Only getInstance assigns this, so it is always a NoOpLogger and every log call is dropped.
     */
    private static ILogger instance;

    private Logger() {
        // Throws so the class cannot be instantiated, even by reflection.
        throw new IllegalStateException("Never create this");
    }

    public static ILogger getInstance() {
        if (instance == null) {
            // The lock makes sure only one NoOpLogger is created on first use.
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new NoOpLogger();
                }
            }
        }
        return instance;
    }

    public interface ILogger {
        /**
         * Output infomational log method.
         */
        void info(String msg);

        /**
         * Output debug level log method.
         */
        void debug(String msg);

        /**
         * Output error log method.
         */
        void error(String msg, Throwable throwable);
    }

    private static class NoOpLogger implements ILogger {

        @Override
        public void info(String msg) {

        }

        @Override
        public void debug(String msg) {

        }

        @Override
        public void error(String msg, Throwable throwable) {

        }
    }
}
