package jp.co.cyberagent.adtech;

/**
 * Runs {@link RunnableEX} tasks on their own threads and keeps them registered until they end or
 * are removed. One runner per class runs at a time; a second one waits in {@link ThreadQueue}.
 */
public class ThreadManager extends ThreadManagerStartSupport {

	public static boolean start(RunnableEX runner) {
		if (runner == null) {
			LoggerBase.error(ThreadManager.class, "start", "runner is null.");
			return false;
		}
		if (has(runner.getClass())) {
			LoggerBase.trace(ThreadManager.class, "start", "'%s' is running, queued.", runner.getClass().getName());
			ThreadQueue.add(runner);
			return true;
		}
		runner.initialize(2);
		runners.add(runner);
		return startRepeat(runner);
	}

	/**
	 * Runs a registered runner again on a new thread, without resetting it.
	 */
	public static boolean startRepeat(final RunnableEX runner) {
		if (runner == null || !has(runner)) {
			return false;
		}
		return ThreadManagerStartSupport.start((Runnable) runner);
	}

	public static boolean removeCallbacks(RunnableEX runner) {
		if (runner == null) {
			LoggerBase.error(ThreadManager.class, "removeCallbacks", "runner is null.");
			return false;
		}
		runner.setRunnable(false);
		runners.remove(runner);
		return true;
	}

	public static boolean removeCallbacks(Class runClass) {
		if (runClass == null) {
			LoggerBase.error(ThreadManager.class, "removeCallbacks", "class is null.");
			return false;
		}
		RunnableEX runner;
		while ((runner = get(runClass)) != null) {
			removeCallbacks(runner);
		}
		return true;
	}

	public static boolean removeCallbacksIfRunning(RunnableEX runner) {
		if (!has(runner)) {
			return true;
		}
		return removeCallbacks(runner);
	}
}
