/*
 * Keeps a static, shared list of RunnableEX instances and answers lookups against it. Class-based
 * lookups compare runtime class names for equality, so a subclass instance never matches its
 * superclass. get calls has first and then scans the list again to return the match.
 */
package jp.co.cyberagent.adtech;

import java.util.concurrent.CopyOnWriteArrayList;

public class ThreadManagerPropertySupport {
  protected static CopyOnWriteArrayList<RunnableEX> runners = new CopyOnWriteArrayList<RunnableEX>();

  public static synchronized RunnableEX get(Class runClass) {
    if(runClass == null) {
      return null;
    }
    if(!has(runClass)) {
      return null;
    }
    for(RunnableEX runner: runners) {
      if(StringUtilEqualsSupport.equals(runner.getClass().getName(), runClass.getName())) {
        return runner;
      }
    }
    LoggerBase.error(ThreadManager.class, "get", "failed to get runnable '%s'.", runClass.getName());
    return null;
  }

  public static int getCount() {
    return runners.size();
  }

  public synchronized static boolean has(Class runClass) {
    if(runClass == null) {
      return false;
    }
    for(RunnableEX runner: runners) {
      if(StringUtilEqualsSupport.equals(runner.getClass().getName(), runClass.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches by equals through contains, unlike the class-name lookups above.
   */
  public static boolean has(RunnableEX runner) {
    return runners.contains(runner);
  }
}
