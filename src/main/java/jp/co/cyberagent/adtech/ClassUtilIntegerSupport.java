/*
 * Reads, tests and writes int-valued fields through reflection, on a Class for static fields or on
 * an object for instance fields. The String-key overloads resolve the name as a public field
 * first, then through ClassUtilDeclaredFieldSupport, and delegate to the Field overloads, which
 * wrap Field.getInt and Field.setInt. Errors are caught: getters return 0, and has and set methods
 * return false.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;

public class ClassUtilIntegerSupport extends ClassUtilDoubleSupport {

    // Class.class
    public static int getInt(final Class aClass, final Field aField) {
        // The Class is the target, which is ignored for static fields. Field.getInt widens byte,
        // short, char and int values, while long, float and double fields throw and give 0.
        try {
            return aField.getInt(aClass);
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilIntegerSupport.class, "getInt", "failed to get " + "int");
        }
        // A real stored 0 and a failed read both return 0; hasInt is the only way to tell them
        // apart.
        return 0;
    }

    /**
     * True exactly when the getInt read succeeds, so a short or char field counts but a long field
     * does not.
     */
    public static boolean hasInt(final Class aClass, final Field aField) {
        try {
            aField.getInt(aClass);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Field.setInt widens into int, long, float and double fields, so writing 3 into a long field
     * stores 3L, while a short or byte field throws and gives false.
     */
    public static boolean setInt(final Class aClass, final Field aField, final int aValue) {
        try {
            aField.setInt(aClass, aValue);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilIntegerSupport.class, "getInt", "failed to get " + "int");
        }
        return false;
    }

    /**
     * A name found by neither the public nor the declared lookup is logged and gives false.
     */
    public static boolean hasInt(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return hasInt(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return hasInt(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        LoggerBase.error(ClassUtilIntegerSupport.class, "get", "failed to get key '%s'.", aKey);
        return false;
    }

    /**
     * Returns 0 without logging when the name is unknown.
     */
    public static int getInt(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return getInt(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return getInt(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        return 0;
    }

    public static boolean setInt(final Class aClass, final String aKey, final int aValue) {
        // getField returns null for a name that isn't public, and hasInt is false for a null
        // Field, so the declared lookup is tried next. A field that fails hasInt, such as a long
        // field, is never written here even though setInt could widen into it.
        if (hasInt(aClass, ClassUtilFieldSupport.getField(aClass, aKey))) {
            return setInt(aClass, ClassUtilFieldSupport.getField(aClass, aKey), aValue);
        } else if (hasInt(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey))) {
            return setInt(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey),
                          aValue);
        }
        return false;
    }

    // Object of Class
    public static boolean hasInt(final Object aObject, final Field aField) {
        // Targets an instance, so instance fields of its class work as well as static ones.
        try {
            aField.getInt(aObject);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public static int getInt(final Object aObject, final Field aField) {
        try {
            return aField.getInt(aObject);
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilIntegerSupport.class, "getInt", "failed to get " + "int");
        }
        return 0;
    }

    /**
     * An unknown name gives false without logging, unlike the Class overload.
     */
    public static boolean hasInt(final Object aObject, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aObject, aKey)) {
            return hasInt(aObject, ClassUtilFieldSupport.getField(aObject, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aObject, aKey)) {
            return hasInt(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey));
        }
        return false;
    }

    public static boolean setInt(final Object aObject, final Field aField, final int aValue) {
        try {
            aField.setInt(aObject, aValue);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilIntegerSupport.class, "getInt", "failed to get " + "int");
        }
        return false;
    }

    public static int getInt(final Object aObject, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aObject, aKey)) {
            return getInt(aObject, ClassUtilFieldSupport.getField(aObject, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aObject, aKey)) {
            return getInt(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey));
        }
        return 0;
    }

    /**
     * Uses the same check-then-write order as the Class overload, with each lookup performed
     * twice.
     */
    public static boolean setInt(final Object aObject, final String aKey, final int aValue) {
        if (hasInt(aObject, ClassUtilFieldSupport.getField(aObject, aKey))) {
            return setInt(aObject, ClassUtilFieldSupport.getField(aObject, aKey), aValue);
        } else if (hasInt(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey))) {
            return setInt(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey),
                          aValue);
        }
        return false;
    }

}
