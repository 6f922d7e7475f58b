/*
 * Reads, tests and writes numeric fields as double through reflection, with static fields reached
 * through a Class and instance fields through an object. The String-key overloads look the name up
 * first as a public field through ClassUtilFieldSupport, then through
 * ClassUtilDeclaredFieldSupport, and pass the resulting Field to the Field overloads, which wrap
 * Field.getDouble and Field.setDouble. Failures never propagate as exceptions: getters return 0,
 * and has and set methods return false, with some failures also logged through LoggerBase.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;

public class ClassUtilDoubleSupport extends ClassUtilCallSupport {

    // Class.class

    public static double getDouble(final Class aClass, final Field aField) {
        // The Class object is passed as the target, which Field ignores for a static field, so
        // only static fields read successfully here. Field.getDouble widens byte, short, char,
        // int, long and float values, so an int field holding 7 reads as 7.0.
        try {
            return aField.getDouble(aClass);
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get " + "int");
        }
        // 0 is also the failure value, so a field that really holds 0.0 can only be told apart
        // from a failed read by calling hasDouble.
        return 0;
    }

    /**
     * Probes by attempting the read: true exactly when Field.getDouble succeeds, so any numeric
     * primitive field counts, while a null Field, a boolean field or a reference field gives
     * false.
     */
    public static boolean hasDouble(final Class aClass, final Field aField) {
        try {
            aField.getDouble(aClass);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * The int argument is widened to double before the write. Field.setDouble only stores into
     * fields that take a double without narrowing, so an int field that passes hasDouble is
     * refused here and false is returned.
     */
    public static boolean setDouble(final Class aClass, final Field aField, final int aValue) {
        final double v = (double) aValue;
        try {
            aField.setDouble(aClass, v);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get " + "int");
        }
        return false;
    }

    /**
     * The public lookup is tried before the declared lookup; a name found by neither is logged and
     * gives false.
     */
    public static boolean hasDouble(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return hasDouble(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return hasDouble(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        LoggerBase.error(ClassUtilDoubleSupport.class, "get", "failed to get key '%s'.", aKey);
        return false;
    }

    /**
     * Uses the same lookup order as hasDouble, but an unknown name returns 0 without logging.
     */
    public static double getDouble(final Class aClass, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aClass, aKey)) {
            return getDouble(aClass, ClassUtilFieldSupport.getField(aClass, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aClass, aKey)) {
            return getDouble(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey));
        }
        return 0;
    }

    public static boolean setDouble(final Class aClass, final String aKey, final int aValue) {
        // No has-field check comes first: getField logs and returns null for a name that isn't
        // public, hasDouble then returns false for the null Field, and control falls to the
        // declared lookup. Each lookup runs twice, once for the check and once for the write.
        if (hasDouble(aClass, ClassUtilFieldSupport.getField(aClass, aKey))) {
            return setDouble(aClass, ClassUtilFieldSupport.getField(aClass, aKey), aValue);
        } else if (hasDouble(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey))) {
            return setDouble(aClass, ClassUtilDeclaredFieldSupport.getDeclaredField(aClass, aKey),
                             aValue);
        }
        return false;
    }

    // Object of Class

    public static boolean hasDouble(final Object aObject, final Field aField) {
        // Here the target is an instance, so instance fields of its class can be read as well as
        // static ones.
        try {
            aField.getDouble(aObject);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public static double getDouble(final Object aObject, final Field aField) {
        try {
            return aField.getDouble(aObject);
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get " + "int");
        }
        return 0;
    }

    /**
     * A name found by neither lookup returns false without logging, unlike the Class overload.
     */
    public static boolean hasDouble(final Object aObject, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aObject, aKey)) {
            return hasDouble(aObject, ClassUtilFieldSupport.getField(aObject, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aObject, aKey)) {
            return hasDouble(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey));
        }
        return false;
    }

    /**
     * Follows the same widening and the same double-only write rule as the Class overload.
     */
    public static boolean setDouble(final Object aObject, final Field aField, final int aValue) {
        final double v = (double) aValue;
        try {
            aField.setDouble(aObject, v);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            LoggerBase.error(ClassUtilDoubleSupport.class, "getDouble", "failed to get " + "int");
        }
        return false;
    }

    public static double getDouble(final Object aObject, final String aKey) {
        if (ClassUtilFieldSupport.hasField(aObject, aKey)) {
            return getDouble(aObject, ClassUtilFieldSupport.getField(aObject, aKey));
        } else if (ClassUtilDeclaredFieldSupport.hasDeclaredField(aObject, aKey)) {
            return getDouble(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey));
        }
        return 0;
    }

    /**
     * Resolves the name in the same way as the Class overload, including the null Field passed to
     * hasDouble when the name isn't public.
     */
    public static boolean setDouble(final Object aObject, final String aKey, final int aValue) {
        if (hasDouble(aObject, ClassUtilFieldSupport.getField(aObject, aKey))) {
            return setDouble(aObject, ClassUtilFieldSupport.getField(aObject, aKey), aValue);
        } else if (hasDouble(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey))) {
            return setDouble(aObject, ClassUtilDeclaredFieldSupport.getDeclaredField(aObject, aKey),
                             aValue);
        }
        return false;
    }

}
