/*
 * Collects the string constants the program shares as keys. KEY_PAGE and KEY_FRAGMENT_POSITION
 * start with an upper-case "Key." while the others start with "key.". The two prefixes are
 * different strings, so any lookup must use these constants rather than retyped literals.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.strings;

public class Keys {

    public static final String KEY_PAGE = "Key.page";
    public static final String KEY_MID = "key.mid";
    public static final String KEY_FRAGMENT_POSITION = "Key.fragment_position";

    public static final String KEY_CONTENT = "key.content";
    public static final String KEY_CONTENT_UID = "key.content_uid";
    public static final String KEY_IMAGEDATA = "key.image_data";
    public static final String KEY_ENCODEDIMAGE_UID = "key.encodedimage_uid";

    public static final String KEY_REQUEST_CODE = "key.request_code";
    public static final String KEY_WHITE_UI = "key.white.ui";
    public static final String KEY_IS_RENTAL = "key.isRental";
    public static final String KEY_FILE = "key.file";
    public static final String KEY_URI = "key.uri";
    public static final String KEY_WIDTH = "key.width";
    public static final String KEY_HEIGHT = "key.height";
    public static final String KEY_IS_LINE_DEMO = "key.is_line_demo";
}
