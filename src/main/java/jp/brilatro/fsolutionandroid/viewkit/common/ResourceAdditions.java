/*
 * Loads a Bundle from an XML resource whose root element must be named "extras". parseExtrasBundle
 * skips ahead to the first start tag, checks its name, and hands the parser to
 * Resources.parseBundleExtras to read the child entries. An empty document, a wrong root name or a
 * parse error is logged and yields null. The parser is closed in every case.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResourceAdditions {

    private ResourceAdditions() {
        // utility class.
    }

    @Nullable
    private static Bundle parseExtrasBundle(
        @NonNull final Resources resources,
        @NonNull final String expectName,
        int id
    ) {
        XmlResourceParser parser = resources.getXml(id);

        try {
            int eventType;

            // Skips events before the first element, such as the document start, until a start tag
            // or the end of the document.
            do {
                eventType = parser.next();
            } while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT);

            if(eventType != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            final String targetName = parser.getName();

            // Example: a root element named "bundle" when "extras" is expected throws here, and
            // the method returns null.
            if(!targetName.equals(expectName)) {
                throw new XmlPullParserException("Unknown start tag. Should be '" + expectName + "'");
            }

            Bundle bundle = new Bundle();
            // parseBundleExtras reads the nested extra elements into the bundle.
            resources.parseBundleExtras(parser, bundle);

            return bundle;
        } catch (Exception e) {
            Logger.getInstance().error(ResourceAdditions.class.getSimpleName(), e);
        } finally {
            // In finally, so the XML parser is released on the null paths too.
            parser.close();
        }
        return null;
    }

    @Nullable
    public static Bundle getResourcesExtras(@NonNull final Resources resources, int id) {
        return parseExtrasBundle(resources, "extras", id);
    }

}
