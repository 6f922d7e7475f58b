/*
 * Looks up public fields, including inherited ones, by name through Class.getField, either on a
 * Class or on an object's runtime class.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;

public class ClassUtilFieldSupport {

    public static Field getField(final Class aClass, final String aFieldName) {
        Field aField = null;
        try {
            aField = aClass.getField(aFieldName);
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilFieldSupport.class, "getField", "no such field '%s'.", aFieldName);
            return null;
        }
        if (aField == null) {
            LoggerBase.error(ClassUtilFieldSupport.class, "getField", "no such field '%s'.", aFieldName);
            return null;
        }
        // Marks the Field accessible before handing it out, so later get and set calls skip the
        // language access check.
        aField.setAccessible(true);
        return aField;
    }

    /**
     * Performs the same lookup without logging, so it can serve as a quiet test before getField.
     */
    public static boolean hasField(final Class aClass, final String aFieldName) {
        Field aField;
        try {
            aField = aClass.getField(aFieldName);
        } catch (final Exception e) {
            return false;
        }
        return aField != null;
    }

    public static boolean hasField(final Object aObject, final String aFieldName) {
        return hasField(aObject.getClass(), aFieldName);
    }

    public static Field getField(final Object aObject, final String aFieldName) {
        return getField(aObject.getClass(), aFieldName);
    }

}
