/*
 * Wraps Android display and window calls: density conversions, screen and wallpaper sizes, status
 * bar height, and the title, full-screen, orientation and progress bar settings. Methods without
 * an Activity read the Context from ContextUtilContextSupport. When none is set, they log an error
 * and return a fallback: the input value for conversions, 1 for density, -1 for sizes and null for
 * the WindowManager. Methods taking an Activity act on it directly.
 */
package jp.co.cyberagent.adtech;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class WindowUtil {
  protected static int width = -1;
  protected static int height = -1;

  public static float getDP(float value) {
    if(!ContextUtilContextSupport.hasContext()) {
      // Falls back to the input unchanged, as if the density were 1.
      LoggerBase.error(WindowUtil.class, "getPX", "failed to get context.");
      return value;
    }
    // Converts pixels to density-independent units: with density 2.0, 20 px gives 10 dp.
    return value / ContextUtilContextSupport.getContext().getResources().getDisplayMetrics().density;
  }

  public static float getDensity() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDensity", "failed to get context.");
      return 1;
    }
    return ContextUtilContextSupport.getContext().getResources().getDisplayMetrics().density;
  }

  @TargetApi(5)
  public static int getDesiredMinimumHeight() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDesiredMinimumHeight", "failed to get context.");
      return -1;
    }
    return WallpaperManager.getInstance(ContextUtilContextSupport.getContext()).getDesiredMinimumHeight();
  }

  @TargetApi(5)
  public static int getDesiredMinimumWidth() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDesiredMinimumWidth", "failed to get context.");
      return -1;
    }
    return WallpaperManager.getInstance(ContextUtilContextSupport.getContext()).getDesiredMinimumWidth();
  }

  public static int getDisplayHeight() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDisplayHeight", "failed to get context.");
      return -1;
    }
    WindowManager manager = (WindowManager) ContextUtilContextSupport.getContext().getSystemService(Activity.WINDOW_SERVICE);
    // Raw pixel height of the default display, read from the WindowManager system service.
    return manager.getDefaultDisplay().getHeight();
  }

  public static int getDisplayWidth() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDisplayWidth", "failed to get context.");
      return -1;
    }
    WindowManager manager = (WindowManager) ContextUtilContextSupport.getContext().getSystemService(Activity.WINDOW_SERVICE);
    return manager.getDefaultDisplay().getWidth();
  }

  public static float getPX(float value) {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getPX", "failed to get context.");
      return value;
    }
    // The inverse of getDP: with density 2.0, 10 dp gives 20 px.
    return value * ContextUtilContextSupport.getContext().getResources().getDisplayMetrics().density;
  }

  // fixed status bar heights per screen density
  @TargetApi(4)
  public static int getStatusBarHeight() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getDisplayHeight", "failed to get context.");
      return -1;
    }
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager manager = (WindowManager) ContextUtilContextSupport.getContext().getSystemService(Activity.WINDOW_SERVICE);
    // Fills metrics with the default display's density bucket and scale factor, which the switch
    // and fallback read.
    manager.getDefaultDisplay().getMetrics(metrics);
    // Only high, medium and low densities are listed. Any other densityDpi scales the
    // medium value 25 by the screen density.
    switch(metrics.densityDpi) {
    case DisplayMetrics.DENSITY_HIGH:
      return 38;
    case DisplayMetrics.DENSITY_MEDIUM:
      return 25;
    case DisplayMetrics.DENSITY_LOW:
      return 19;
    }
    // For example, density 2.0 gives 50, and density 1.33 gives 33.25, truncated to 33.
    return (int) (25 * metrics.density);
  }

  public static String getTitle(Activity activity) {
    return activity.getTitle().toString();
  }

  public static WindowManager getWindowManager() {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(WindowUtil.class, "getWindowManager", "failed to get context.");
      return null;
    }
    return (WindowManager) ContextUtilContextSupport.getContext().getSystemService(Activity.WINDOW_SERVICE);
  }

  @TargetApi(3)
  public static Rect getWindowVisibleDisplayFrame(Activity activity) {
    Rect result = new Rect();
    // Fills the rectangle with the part of the window's display area not covered by system windows
    // such as the status bar.
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(result);
    return result;
  }

  public static void setFullScreen(Activity activity) {
    WindowUtil.setFullScreen(activity, true);
  }

  public static void setProgressBar(Activity activity) {
    // requestWindowFeature must run before the activity's setContentView, otherwise Android
    // throws; the bar is then made visible.
    activity.requestWindowFeature(Window.FEATURE_PROGRESS);
    activity.setProgressBarVisibility(true);
  }

  public static void setRotation(Activity activity, boolean rotation) {
    // false locks the screen to portrait; true lets the device sensor choose the orientation.
    if(!rotation) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
  }

  public static void setTitle(Activity activity, String value) {
    activity.setTitle(value);
  }

  public static void setFullScreen(Activity activity, boolean fullScreen) {
    LoggerBase.trace(WindowUtil.class, "setFullScreen", "activity is '%s'.", activity.toString());
    if(fullScreen) {
      // The flag is also the mask, so only FLAG_FULLSCREEN changes and other window flags stay as
      // they are.
      activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    } else {
      activity.getWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
    }
  }

  public static void setTitle(Activity activity) {
    // Hides the title bar; like other window features, this must be requested before
    // setContentView.
    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  // progress runs from 0 to 1; negative values make the bar indeterminate
  public static boolean setProgressBar(Activity activity, float progress) {
    if(activity == null) {
      LoggerBase.error(WindowUtil.class, "setProgressBar", "activity is null.");
      return false;
    }
    LoggerBase.trace(WindowUtil.class, "setProgressBar", "progress is '%f'.", progress);
    // Progress is scaled to the platform's 0 to 10000 range: 0.25 gives 2500, and anything above
    // 1, such as 1.5, is capped at 10000.
    if(progress > 1) {
      activity.setProgressBarIndeterminate(false);
      activity.setProgress(10000);
    } else if(progress < 0) {
      // An indeterminate bar shows no position, so the stored value is reset to 0.
      activity.setProgressBarIndeterminate(true);
      activity.setProgress(0);
    } else {
      activity.setProgressBarIndeterminate(false);
      activity.setProgress((int) (progress * 10000));
    }
    return true;
  }

  public static void setTitle(Activity activity, boolean title) {
    if(title) {
      // true does nothing but log; only false requests the no-title feature.
      LoggerBase.trace(WindowUtil.class, "setTitle", "arguments 2 must be 'false'.");
      return;
    }
    LoggerBase.trace(WindowUtil.class, "setNoTitle", "activity is '%s'.", activity.toString());
    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
  }
}
