package jp.co.cyberagent.adtech;

/**
 * A task for {@link ThreadManager} or {@link HandlerManager}: subclasses implement execute().
 */
public abstract class RunnableEX extends RunnableEXIntervalSupport {
}
