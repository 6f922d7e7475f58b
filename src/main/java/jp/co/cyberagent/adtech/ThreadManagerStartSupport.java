/*
 * Runs a given Runnable on a newly created thread; a null runner is logged and returns false.
 */
package jp.co.cyberagent.adtech;

public class ThreadManagerStartSupport extends ThreadManagerPropertySupport {
  public static boolean start(Runnable runner) {
    if(runner == null) {
      LoggerBase.error(ThreadManager.class, "start", "runner is null.");
      return false;
    }
    new Thread(runner).start();
    return true;
  }
}
