/*
 * Helpers around Android Context: null and empty checks, creating a Context for another installed
 * package from a stored context, and registering contexts in the shared
 * ContextUtilContextSupport.contexts map keyed by class name.
 */
package jp.co.cyberagent.adtech;

import android.content.Context;

public class ContextUtil extends ContextUtilActivitySupport {

    public static boolean empty(final Context[] aContexts) {
        return ((aContexts == null) || (aContexts.length == 0));
    }

    public static boolean empty(final Context aContext) {
        return aContext == null;
    }

    public static Context getContext(final String aPackage) {
        Context context = null;
        if (!ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(ContextUtil.class, "getContext", "failed to get context.");
            return null;
        }
        if (StringUtilEmptySupport.empty(aPackage)) {
            LoggerBase.error(ContextUtil.class, "getContext", "packageName is empty.");
            return null;
        }
        try {
            // CONTEXT_RESTRICTED asks Android for a context with restricted behaviour. A package
            // that isn't installed makes createPackageContext throw, which is logged and gives
            // null.
            context =
                    ContextUtilContextSupport.getContext()
                            .createPackageContext(aPackage, Context.CONTEXT_RESTRICTED);
        } catch (final Exception e) {
            LoggerBase.error(ContextUtil.class, "getContext", "failed to create context.");
            return null;
        }
        return context;

    }

    /**
     * Contexts are keyed by their class name, so registering a second context of the same class
     * replaces the first.
     */
    public static boolean initialize(final Context aContext) {
        // Returns false when the shared map hasn't been created, so nothing is stored.
        if (ContextUtilContextSupport.contexts == null) {
            return false;
        }
        if (aContext == null) {
            return false;
        }
        LoggerBase.trace(ContextUtil.class, "initialize", "init with '%s'.",
                         aContext.getClass().getName());
        ContextUtilContextSupport.contexts.put(aContext.getClass().getName(), aContext);
        return true;
    }
}
