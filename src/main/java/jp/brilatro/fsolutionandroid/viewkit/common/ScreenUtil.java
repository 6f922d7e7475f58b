/*
 * Display helpers: dp/px conversion, screen sizes in px or dp, system bar heights from platform
 * dimension resources, view rectangles offset by the visible window frame, modal sizing, a JSON
 * rectangle parser, and device checks. Sizes come from the real display through an Activity's
 * WindowManager on API 17 and up. Otherwise they come from DisplayMetrics, using
 * Resources.getSystem() when no Resources or Activity is given. getModalViewSize chains several of
 * these: the real screen size, a dp margin, and the status and navigation bar heights.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ScreenUtil {

    public static float convertDp2Px(final float dp, final Context context) {
        // density is px per dp, e.g. 20dp at density 3.0 gives 60px; the float is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPx(final int dp, final DisplayMetrics dm)
    {
        // applyDimension scales by density and the result is rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, dm));
    }

    public static float convertPx2Dp(final float px, final Context context){
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Expects "[[x,y],[w,h]]", e.g. "[[10,20],[100,50]]" gives Rect(10,20,110,70); any other shape
     * throws JSONException.
     */
    public static Rect rectFromString(String rectString) throws JSONException {
        JSONArray jsonArray = new JSONArray(rectString);
        JSONArray loc = jsonArray.getJSONArray(0);
        JSONArray size = jsonArray.getJSONArray(1);

        int x = loc.getInt(0);
        int y = loc.getInt(1);
        int width = size.getInt(0);
        int height = size.getInt(1);

        return new Rect(x, y, x + width, y + height);
    }

    @NonNull
    public static Rect getLocationInScreen(@NonNull final View view, @NonNull final Activity activity) {
        Rect statusRect = new Rect();
        // The visible display frame's top edge is the offset subtracted below.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusRect);

        return getLocationInScreen(view, statusRect);
    }

    @NonNull
    public static Rect getLocationInScreen(@NonNull final View view, @NonNull final Rect statusRect) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        Rect rect = new Rect(
            locations[0],
            locations[1],
            locations[0] + view.getWidth(),
            locations[1] + view.getHeight()
        );

        // Only the vertical edges shift; left and right stay in screen coordinates. A view at
        // screen y 300 with a frame top of 72 gets top 228.
        rect.top -= statusRect.top;
        rect.bottom -= statusRect.top;

        return rect;
    }

    public static Point getModalViewSize(final Activity activity) {
        final int screenWidth = getRealScreenWidth(activity);
        final int screenHeight = getRealScreenHeight(activity);
        // Although named marginH, this 20dp margin is subtracted from the height.
        final int marginH = (int) ScreenUtil.convertDp2Px(20, activity.getApplicationContext());

        int width = 0;
        int height = 0;

        if(screenWidth < screenHeight) {
            // Both sides are about two thirds of the screen. In landscape the sides swap, so the
            // modal stays taller than wide; a 1080x1920 screen gives 720x1280.
            width = (int)((float)screenWidth * .66666666f);
            height = (int)((float)screenHeight * .66666666f);

        } else {
            width = (int)((float)screenHeight * .66666666f);
            height = (int)((float)screenWidth * .66666666f);
        }

        // ステータスバー、ナビゲーションバー、20dpマージン分を引いた高さを超えないようにする。
        if(height > (screenHeight - getStatusBarHeight(activity.getResources()) - getNavigationBarHeight(activity.getResources()) - marginH)) {
            // Example in landscape 1920x1080 with a 72px status bar, 144px navigation bar and 60px
            // margin: the height of 1280 exceeds 1080-72-144-60 = 804, so it is cut to 804.
            height = (screenHeight - getStatusBarHeight(activity.getResources()) - getNavigationBarHeight(activity.getResources()) - marginH);
        }

        return new Point(width, height);
    }

    public static int getNavigationBarHeight(final Resources resources) {
        // Reads the platform dimension whether or not the bar is showing; 0 if the resource id is
        // not found.
        final int id = resources.getIdentifier("navigation_bar_height","dimen", "android");
        int result = 0;

        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    public static Point getRealScreenDPSize(final Activity activity) {
        if(activity != null) {
            // getRealSize includes the system bar areas; the DisplayMetrics fallback can be
            // smaller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getRealSize(size);
                return new Point((int) convertPx2Dp(size.x, activity), (int) convertPx2Dp(size.y, activity));

            } else {
                return new Point(
                    (int) getScreenDPWidth(activity.getResources()),
                    (int) getScreenDPHeight(activity.getResources())
                );
            }
        }
        // A null activity falls back to the system resources' metrics.
        return new Point((int) getScreenDPWidth(null), (int) getScreenDPHeight(null));
    }

    public static int getRealScreenHeight(final Activity activity) {
        return getRealScreenSize(activity).y;
    }

    public static Point getRealScreenSize(final Activity activity)
    {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getRealSize(size);
                return size;
            } else
            {
                // Below API 17 the sizes come from the system resources, not the activity's.
                return new Point(getScreenWidth(), getScreenHeight());
            }
        }
        return new Point(getScreenWidth(), getScreenHeight());
    }

    public static int getRealScreenWidth(final Activity activity) {
        return getRealScreenSize(activity).x;
    }

    public static float getScreenDPHeight(final Resources resources) {
        Resources targetResources = resources != null ? resources : Resources.getSystem();
        // dp height is px divided by density, e.g. 2400px at 3.0 gives 800dp.
        return (targetResources.getDisplayMetrics()).heightPixels / (targetResources.getDisplayMetrics()).density;
    }

    public static float getScreenDPWidth(final Resources resources) {
        Resources targetResources = resources != null ? resources : Resources.getSystem();
        return (targetResources.getDisplayMetrics()).widthPixels / (targetResources.getDisplayMetrics()).density;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(@Nullable final Resources resources) {
        Resources targetResources = resources == null ? Resources.getSystem() : resources;
        return (targetResources.getDisplayMetrics()).heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(@Nullable final Resources resources) {
        Resources targetResources = resources == null ? Resources.getSystem() : resources;
        return (targetResources.getDisplayMetrics()).widthPixels;
    }

    public static int getStatusBarHeight(final Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;

        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    public static boolean hasNavBar(final Context context){
        // Uses the platform's boolean resource when it exists. Otherwise a bar is assumed only
        // when the device has neither a permanent menu key nor a back key.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return context.getResources().getBoolean(id);
        }
        else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    public static boolean isDexEnabled(final Context context) {
        final Configuration conf = context.getResources().getConfiguration();

        try {
            final Class<?> confClass = conf.getClass();
            // DeX Mode Flag
            final int SEM_DESKTOP_MODE_ENABLED = confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass);
            final int semDesktopModeEnabled = confClass.getField("semDesktopModeEnabled").getInt(conf);

            return (SEM_DESKTOP_MODE_ENABLED == semDesktopModeEnabled);

        } catch (Exception e) {
            Logger.getInstance().debug(e.getMessage());
        }

        return false;
    }

    public static boolean isEmulator() {
        final  String FINGERPRINT = Build.FINGERPRINT;
        // Checks Build strings against known emulator markers; any one match is enough.
        if (FINGERPRINT.startsWith("generic")
            || FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk".equals(Build.PRODUCT)
        ) {
            return true;
        }
        return false;
    }

    public static boolean isSmallScreen(final Context context) {
        // Converts the system screen width with this context's density; under 360dp counts as
        // small, e.g. 1000px at 3.0 is about 333dp.
        return ScreenUtil.convertPx2Dp(ScreenUtil.getScreenWidth(), context) < 360;
    }

    public static boolean isTablet(final Context context) {
        // Read from a boolean resource, so the answer follows whichever resource qualifier
        // supplies the value.
        return context.getResources().getBoolean(R.bool.brilatro___is_tablet);
    }

}
