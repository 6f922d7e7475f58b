package jp.co.cyberagent.adtech;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runners waiting because a runner of the same class was already running on a thread. next()
 * starts the first one whose class is free again.
 */
public class ThreadQueue {

	private static final ConcurrentLinkedQueue<RunnableEX> waiting = new ConcurrentLinkedQueue<RunnableEX>();

	static void add(RunnableEX runner) {
		waiting.add(runner);
	}

	public static boolean next() {
		for (RunnableEX runner : waiting) {
			if (!ThreadManager.has(runner.getClass())) {
				waiting.remove(runner);
				return ThreadManager.start(runner);
			}
		}
		return false;
	}
}
