/*
 * Finds public methods, including inherited ones, by name and parameter types through
 * Class.getMethod, on a Class or on an object's runtime class. The Object[] overloads turn
 * argument values into a type list with getClasses and then use the Class[] overloads. Each
 * getMethod calls the matching hasMethod first and returns null when it is false. Lookup
 * exceptions are swallowed and reported as false or null.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ClassUtilMethodSupport extends ClassUtilDeclaredFieldSupport {
    /**
     * Boxed values are mapped to primitive classes, so arguments (5, "a") give [int.class,
     * String.class], which matches m(int, String) but not m(Integer, String). Other values use
     * their exact runtime class, and Class.getMethod needs exact types, so a subclass argument
     * won't match a supertype parameter. Null arguments are skipped, so (null, 5) gives just
     * [int.class].
     */
    protected static Class[] getClasses(final Object... aParams) {
        final ArrayList<Class> classes = new ArrayList<Class>();
        for (int i = 0; i < aParams.length; i++) {
            if (aParams[i] == null) {
                LoggerBase.trace(ClassUtilMethodSupport.class, "buildParam", "object index '%d' is " + "null.",
                                 i);
            } else {
                if (aParams[i] instanceof Boolean) {
                    classes.add(boolean.class);
                } else if (aParams[i] instanceof Character) {
                    classes.add(char.class);
                } else if (aParams[i] instanceof Byte) {
                    classes.add(byte.class);
                } else if (aParams[i] instanceof Short) {
                    classes.add(short.class);
                } else if (aParams[i] instanceof Integer) {
                    classes.add(int.class);
                } else if (aParams[i] instanceof Long) {
                    classes.add(long.class);
                } else if (aParams[i] instanceof Float) {
                    classes.add(float.class);
                } else if (aParams[i] instanceof Double) {
                    classes.add(double.class);
                } else if (aParams[i] instanceof Void) {
                    classes.add(void.class);
                } else {
                    classes.add(aParams[i].getClass());
                }
                LoggerBase.trace(ClassUtilMethodSupport.class, "buildParam", "object '%d' is class" + " of '%s'.",
                                 i, aParams[i].getClass().getName());
            }
        }
        return classes.toArray(new Class[0]);
    }

    /**
     * Class.getMethod treats a null type array as empty, so only a public no-argument method is
     * found.
     */
    public static Method getMethod(final Class aClass, final String aMethodName) {
        if (!hasMethod(aClass, aMethodName)) {
            LoggerBase.error(ClassUtilMethodSupport.class, "getMethod", "method is not exist.");
            return null;
        }
        try {
            // Exceptions during the lookup are swallowed and return null.
            return aClass.getMethod(aMethodName, null);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * A null Class is logged and gives false. Exceptions from the lookup, such as
     * NoSuchMethodException, leave exists false.
     */
    public static boolean hasMethod(final Class aClass, final String aMethodName) {
        if (aClass == null) {
            LoggerBase.error(ClassUtilMethodSupport.class, "hasMethod", "clazz is null.");
            return false;
        }
        boolean exists = false;
        try {
            final Method method = aClass.getMethod(aMethodName, null);
            exists = (method != null);
        } catch (final Exception e) {
        }
        return exists;
    }

    public static boolean hasMethod(final Class aClass, final String aMethodName, final Class[] aTypes) {
        if (aClass == null) {
            LoggerBase.error(ClassUtilMethodSupport.class, "hasMethod", "clazz is null.");
            return false;
        }
        boolean exists = false;
        try {
            final Method method = aClass.getMethod(aMethodName, aTypes);
            exists = (method != null);
        } catch (final Exception e) {
        }
        return exists;
    }

    /**
     * The lookup runs twice, once inside hasMethod and once for the result; a miss is logged here.
     */
    public static Method getMethod(final Class aClass, final String aMethodName, final Class[] aTypes) {
        if (!hasMethod(aClass, aMethodName, aTypes)) {
            LoggerBase.error(ClassUtilMethodSupport.class, "getMethod", "method is not exist.");
            return null;
        }
        try {
            return aClass.getMethod(aMethodName, aTypes);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Parameter types come from the argument values, so the primitive-mapping and null-skipping
     * rules of getClasses decide which overload matches.
     */
    public static boolean hasMethod(final Class aClass, final String aMethodName, final Object[] aParams) {
        final Class[] classes = getClasses(aParams);
        return hasMethod(aClass, aMethodName, classes);
    }

    /**
     * A null object gives false with no log entry, unlike a null Class in the Class overload.
     */
    public static boolean hasMethod(final Object aObject, final String aMethodName) {
        if (aObject == null) {
            return false;
        }
        return hasMethod(aObject.getClass(), aMethodName);
    }

    public static Method getMethod(final Class aClass, final String aMethodName, final Object[] aParams) {
        final Class[] classes = getClasses(aParams);
        return getMethod(aClass, aMethodName, classes);
    }

    public static boolean hasMethod(final Object aObject, final String aMethodName, final Class[] aTypes) {
        if (aObject == null) {
            return false;
        }
        return hasMethod(aObject.getClass(), aMethodName, aTypes);
    }

    public static Method getMethod(final Object aObject, final String aMethodName) {
        if (aObject == null) {
            return null;
        }
        return getMethod(aObject.getClass(), aMethodName);
    }

    /**
     * getClasses runs before the null-object check in the overload it calls.
     */
    public static boolean hasMethod(final Object aObject, final String aMethodName, final Object[] aParams) {
        final Class[] classes = getClasses(aParams);
        return hasMethod(aObject, aMethodName, classes);
    }

    public static Method getMethod(final Object aObject, final String aMethodName, final Class[] aTypes) {
        if (aObject == null) {
            return null;
        }
        return getMethod(aObject.getClass(), aMethodName, aTypes);
    }

    /**
     * Builds the type list from the values, then looks the method up on the object's runtime
     * class; a null object gives null.
     */
    public static Method getMethod(final Object aObject, final String aMethodName, final Object[] aParams) {
        final Class[] classes = getClasses(aParams);
        return getMethod(aObject, aMethodName, classes);
    }
}
