package jp.co.cyberagent.adtech;

/**
 * Class lookup by name.
 */
public class ClassUtilConstructorSupport extends ClassUtilObjectSupport {

    public static boolean hasClass(final String aClassName) {
        if (aClassName == null) {
            return false;
        }
        try {
            Class.forName(aClassName);
            return true;
        } catch (final Throwable e) {
            return false;
        }
    }

    public static Class getClass(final String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (final Throwable e) {
            LoggerBase.error(ClassUtilConstructorSupport.class, "getClass", "no such class '%s'.", aClassName);
            return null;
        }
    }
}
