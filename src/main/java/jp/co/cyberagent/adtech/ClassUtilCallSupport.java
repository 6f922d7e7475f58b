package jp.co.cyberagent.adtech;

import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection.
 */
public class ClassUtilCallSupport extends ClassUtilMethodSupport {

    /**
     * Calls the object's method of that name with the given arguments; returns its result, or
     * null when there is no such method or the call fails.
     */
    public static Object call(final Object aObject, final String aMethodName, final Object... aParams) {
        if (aObject == null) {
            LoggerBase.error(ClassUtilCallSupport.class, "call", "object is null.");
            return null;
        }
        for (Method method : aObject.getClass().getMethods()) {
            if (!method.getName().equals(aMethodName) || method.getParameterTypes().length != aParams.length) {
                continue;
            }
            try {
                method.setAccessible(true);
                return method.invoke(aObject, aParams);
            } catch (final Exception e) {
                LoggerBase.error(ClassUtilCallSupport.class, "call", "failed to call '%s': %s", aMethodName, e);
                return null;
            }
        }
        LoggerBase.error(ClassUtilCallSupport.class, "call", "method '%s' is not exist.", aMethodName);
        return null;
    }
}
