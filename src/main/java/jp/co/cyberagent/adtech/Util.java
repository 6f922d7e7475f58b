/*
 * Collects Android helpers for clipboard, touch input, memory, keyboard, media scanning, sleeping
 * and wake locks, mostly reaching the system through the Context held by
 * ContextUtilContextSupport. Three static fields carry state between calls: the touch-down point
 * for getDelta, the last tap time for isDoubleTap and the held wake lock. As plain statics, they
 * are shared by every caller.
 */
package jp.co.cyberagent.adtech;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.PowerManager;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class Util {
  protected static HashMapEX elapsed = new HashMapEX();
  protected static PointF onDown;
  protected static long lastTap = -1;
  protected static PowerManager.WakeLock wakeLock;

  @SuppressLint("NewApi")
  public static boolean copy(String value) {
    // Before Honeycomb only the legacy text clipboard exists; later versions store a ClipData
    // whose label and text are both value.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      android.text.ClipboardManager manager = (android.text.ClipboardManager) ContextUtilContextSupport.getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
      manager.setText(value);
    } else {
      android.content.ClipboardManager manager = (android.content.ClipboardManager) ContextUtilContextSupport.getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText(value, value);
      manager.setPrimaryClip(clip);
    }
    // XXX:処理は必ず成功します
    return true;
  }

  public static void dumpStackTrace() {
    // The exception is created here, so the first logged frame is this class; only class names are
    // logged, not methods or lines.
    for(StackTraceElement i: new Exception().getStackTrace()) {
      LoggerBase.trace(Util.class, "dumpStackTrace", "stack trace '%s'.", i.getClassName());
    }
  }

  public static PointF getDelta(MotionEvent event) {
    // ACTION_DOWN records the start point and later events give their offset from it, e.g. down at
    // (10,10) then move at (30,15) gives (20,5); a down event must come first.
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      onDown = new PointF(event.getX(), event.getY());
    }
    return new PointF(event.getX() - onDown.x, event.getY() - onDown.y);
  }

  public static float getMemoryUsage() {
    Class clazz = Util.class;
    Runtime runtime = Runtime.getRuntime();
    long total = runtime.totalMemory();
    long max = runtime.maxMemory();
    long free = runtime.freeMemory();
    // Usage is the heap currently allocated divided by the maximum heap, e.g. 64 MB of 256 MB
    // gives 0.25; free memory is logged but not subtracted.
    float usage = total / (float) max;
    LoggerBase.trace(clazz, "getMemoryUsage", "total is '%d', max is '%d', free is '%d', used us '%d', usage is '%f'.", total, max, free, total - free, usage);
    return usage;
  }

  @TargetApi(3)
  public static void hideKeyboard(Activity activity, View view) {
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static boolean isDoubleTap() {
    // lastTap starts at -1, so the first call is never a double tap; a second call within 500 ms
    // returns true and resets lastTap to 0, so a third quick tap starts a new pair.
    if((DateUtil.unixtimeMillis() - lastTap) < 500) {
      lastTap = 0;
      return true;
    }
    lastTap = DateUtil.unixtimeMillis();
    return false;
  }

  public static boolean mediaMounted(File file) {
    if(file == null) {
      return false;
    }
    return Util.mediaMounted(file.getAbsolutePath());
  }

  public static boolean setClipboard(String value) {
    if(value == null) {
      LoggerBase.error(Util.class, "setClipboard", "text is null.");
      return false;
    }
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(Util.class, "setClipboard", "context is null.");
      return false;
    }
    // Uses the legacy text ClipboardManager at every API level, unlike copy.
    ClipboardManager manager = (ClipboardManager) ContextUtilContextSupport.getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
    manager.setText(value);
    return true;
  }

  public static void sleep(int value) {
    Util.sleep((long) value);
  }

  public static boolean wakeLock(boolean lock) {
    return Util.wakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, lock);
  }

  @SuppressLint("NewApi")
  public static boolean mediaMounted(String path) {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(Util.class, "mediaMounted", "context is null.");
      return false;
    }
    String[] paths = {path};
    String[] types = {"*/*"};
    try {
      // The scan runs asynchronously with a wildcard MIME type and no callback, so true means only
      // that the request was made.
      MediaScannerConnection.scanFile(ContextUtilContextSupport.getContext(), paths, types, null);
    } catch(Exception e) {
      LoggerBase.error(Util.class, "mediaMounted", "failed to media mount.");
      return false;
    }
    return true;
  }

  public static void sleep(long value) {
    try {
      Thread.sleep(value);
    } catch(InterruptedException e) {
      e.printStackTrace();
      // Restores the interrupt flag cleared by the exception so callers can still see the
      // interruption.
      Thread.currentThread().interrupt();
    }
  }

  public static boolean wakeLock(int value, boolean lock) {
    if(!ContextUtilContextSupport.hasContext()) {
      LoggerBase.error(Util.class, "wakeLock", "failed to get context.");
      return false;
    }
    if(lock) {
      // Any lock already held is released first, so this field holds at most one wake lock.
      if(wakeLock != null) {
        wakeLock.release();
        wakeLock = null;
      }
      PowerManager manager = (PowerManager) ContextUtilContextSupport.getContext().getSystemService(Context.POWER_SERVICE);
      wakeLock = manager.newWakeLock(value, ContextUtilContextSupport.getContext().toString());
      wakeLock.acquire();
    } else {
      if(wakeLock == null) {
        LoggerBase.error(Util.class, "wakeLock", "wake is not locked.");
        return false;
      }
      wakeLock.release();
      wakeLock = null;
    }
    return true;
  }
}
