/*
 * Finds an Android resource class named R for a Context by trying class names derived from the
 * context's package name.
 */
package jp.co.cyberagent.adtech;

import android.content.Context;

import java.util.ArrayList;

public class ClassUtilRSupport extends ClassUtilConstructorSupport {

    public static Class getR(final Context aContext) {
        if (aContext == null) {
            return null;
        }
        // Candidates go from the longest package prefix to the shortest, and the first class that
        // exists is returned; if none exists the result is null.
        final String[] rs = getRClassNames(aContext.getPackageName());
        for (final String r : rs) {
            if (ClassUtil.hasClass(r)) {
                return ClassUtil.getClass(r);
            }
        }
        return null;
    }

    protected static String[] getRClassNames(final String aPackage) {
        // The split is a regex, so the dot must be escaped. For com.example.app the loop runs i =
        // 3, 2, 1 over the leading segments and builds com.example.app.R, com.example.R and com.R.
        final String[] packages = StringUtilRegexpSupport.preg_split("\\.", aPackage);
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = packages.length; i > 0; i--) {
            list.add(StringUtil.format("%s.R",
                    ArrayUtilJoinSupport.join(".", ArrayUtilSliceSupport.slice(packages, 0, i))));
        }
        return ArrayUtilCastSupport.toArrayString(list);
    }

}
