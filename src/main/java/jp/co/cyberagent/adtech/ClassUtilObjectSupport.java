/*
 * Reads and writes fields of any type as Object through Field.get and Field.set. String names are
 * resolved first as public fields, then through ClassUtilDeclaredFieldSupport. Errors print a
 * stack trace and return null or false instead of throwing.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;

public class ClassUtilObjectSupport extends ClassUtilIntegerSupport {

    // Class.class
    public static Object get(final Class aClass, final Field aField) {
        // Field.get boxes primitive values, so an int field holding 3 comes back as Integer 3. The
        // Class is the target, so only static fields read successfully.
        try {
            return aField.get(aClass);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An unknown name gives false without logging.
     */
    public static boolean has(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return has(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return has(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        return false;
    }

    /**
     * Field.set unboxes and widens the value, so Integer 3 can be stored into a long field; a null
     * value for a primitive field or a type mismatch throws and gives false.
     */
    public static boolean set(final Object aObject,
                              final Field aField,
                              final Object aValue) {
        try {
            aField.set(aObject, aValue);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Object of Class
    public static Object get(final Object aObject,
                             final Field aField) {
        try {
            return aField.get(aObject);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object get(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return get(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return get(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        // The failure is logged under ClassUtil rather than under this class.
        LoggerBase.error(ClassUtil.class, "get", "failed to get key '%s'.", aKey);
        return null;
    }

    /**
     * True exactly when Field.get succeeds on the target; a null Field also gives false.
     */
    public static boolean has(final Object aObject, final Field aField) {
        try {
            aField.get(aObject);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public static Object get(final Object aObject, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aObject, aKey)) {
            return get(aObject, ClassUtilFieldSupport.getField(aObject, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aObject, aKey)) {
            return get(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey));
        }
        LoggerBase.error(ClassUtil.class, "get", "failed to get key '%s'.", aKey);
        return null;
    }

}
