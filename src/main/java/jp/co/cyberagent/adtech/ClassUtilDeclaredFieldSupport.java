package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;

/**
 * Declared (including non-public) fields, made accessible.
 */
public class ClassUtilDeclaredFieldSupport extends ClassUtilFieldSupport {

    public static Field getDeclaredField(final Class aClass, final String aFieldName) {
        if (aClass == null) {
            LoggerBase.error(ClassUtilDeclaredFieldSupport.class, "getDeclaredField", "class is null.");
            return null;
        }
        try {
            Field field = aClass.getDeclaredField(aFieldName);
            field.setAccessible(true);
            return field;
        } catch (final Exception e) {
            LoggerBase.error(ClassUtilDeclaredFieldSupport.class, "getDeclaredField", "no such field '%s'.", aFieldName);
            return null;
        }
    }

    public static Field getDeclaredField(final Object aObject, final String aFieldName) {
        if (aObject == null) {
            LoggerBase.error(ClassUtilDeclaredFieldSupport.class, "getDeclaredField", "object is null.");
            return null;
        }
        return getDeclaredField(aObject.getClass(), aFieldName);
    }

    public static boolean hasDeclaredField(final Class aClass, final String aFieldName) {
        if (aClass == null || aFieldName == null) {
            return false;
        }
        try {
            return aClass.getDeclaredField(aFieldName) != null;
        } catch (final Exception e) {
            return false;
        }
    }

    public static boolean hasDeclaredField(final Object aObject, final String aFieldName) {
        return aObject != null && hasDeclaredField(aObject.getClass(), aFieldName);
    }
}
