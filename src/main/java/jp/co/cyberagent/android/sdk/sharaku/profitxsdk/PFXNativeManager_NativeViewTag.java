/*
 * Holds the string tags for native-ad views; PFXNativeManager extends this class, so the constants
 * are also reachable through it.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

public class PFXNativeManager_NativeViewTag {

    // ---------------------------------------------
    //            TagId for native view
    // ---------------------------------------------
    public static final String PFX_NATIVE_TAG_TEXT_VIEW_SERVICE_NAME = "PFXNativeTagTextViewServiceName"; // Text
    /**
     * The value differs from the short title's only by its added suffix, so the two title tags
     * stay distinct keys.
     */
    public static final String PFX_NATIVE_TAG_TEXT_VIEW_TITLE_LONG = "PFXNativeTagTextViewTitleShortLong"; // Text
    public static final String PFX_NATIVE_TAG_TEXT_VIEW_TITLE_SHORT = "PFXNativeTagTextViewTitleShort"; // Text

    /**
     * The four image tags, like the link tag below, have no trailing type comment.
     */
    public static final String PFX_NATIVE_TAG_IMAGE_VIEW_ICON = "PFXNativeTagImageViewIcon";
    public static final String PFX_NATIVE_TAG_IMAGE_VIEW_PR = "PFXNativeTagImageViewPR";
    public static final String PFX_NATIVE_TAG_IMAGE_VIEW_MAIN = "PFXNativeTagImageViewMain";
    public static final String PFX_NATIVE_TAG_IMAGE_VIEW_I_MARK = "PFXNativeTagImageViewIMark";

    public static final String PFX_NATIVE_TAG_VIEW_LINK = "PFXNativeTagViewLink";
}
