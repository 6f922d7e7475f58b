package jp.co.cyberagent.adtech;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Reflection helpers, mostly over R classes.
 */
public class ClassUtil extends ClassUtilRSupport {

    /**
     * The inner class with that simple name, such as R$string for "string".
     */
    public static Class getInnerClass(final String aName, final Class aOuter) {
        if (aOuter == null || aName == null) {
            LoggerBase.error(ClassUtil.class, "getInnerClass", "class or name is null.");
            return null;
        }
        for (Class inner : aOuter.getClasses()) {
            if (aName.equals(inner.getSimpleName())) {
                return inner;
            }
        }
        LoggerBase.error(ClassUtil.class, "getInnerClass", "no inner class '%s'.", aName);
        return null;
    }

    public static boolean hasInnerClass(final String aName, final Class aOuter) {
        if (aOuter == null || aName == null) {
            return false;
        }
        for (Class inner : aOuter.getClasses()) {
            if (aName.equals(inner.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The names of the class's public static fields, such as the resource names of an R inner
     * class.
     */
    public static String[] fetchKey(final Class aClass) {
        return fetchKey(aClass, null);
    }

    /**
     * Like fetchKey, keeping only the names that start with the prefix (all when it is null).
     */
    public static String[] fetchKey(final Class aClass, final String aStartWith) {
        if (aClass == null) {
            LoggerBase.error(ClassUtil.class, "fetchKey", "class is null.");
            return null;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (Field field : aClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (aStartWith == null || field.getName().startsWith(aStartWith)) {
                names.add(field.getName());
            }
        }
        return ArrayUtilCastSupport.toStringArray(names);
    }
}
