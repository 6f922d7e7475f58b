/*
 * Exposes the native library's image routines as static methods, returning the Java holder types
 * of this package such as NativeDecodeResult, NativeImage and NativeImageValidateData. The library
 * is loaded when the class is first initialised, before any method can run.
 */
package jp.brilatro.fsolutionandroid;

import android.graphics.Bitmap;

public final class FSolutionManager {
  static {
    // Runs once at class initialisation; if the library cannot be loaded, the first use of any
    // method here fails with UnsatisfiedLinkError.
    System.loadLibrary("jni_fsolution");
  }

  public static native boolean isEncodedImage(Bitmap paramBitmap, boolean paramBoolean);

  public static native NativeDecodeResult requestDecoding(Bitmap paramBitmap, int paramInt, boolean paramBoolean);

  public static native NativeImage requestDescrambleImage(Bitmap paramBitmap, String paramString);

  public static native NativeImage requestExtractImageFromScreenShot(Bitmap paramBitmap, float paramFloat, boolean paramBoolean);

  public static native NativeImageValidateData requestFirstValidateImage(Bitmap paramBitmap, String paramString, boolean paramBoolean1, boolean paramBoolean2);

  public static native NativeImageValidateData[] requestFirstValidateImageList(Bitmap paramBitmap, String paramString, boolean paramBoolean1, boolean paramBoolean2);

  public static native boolean requestAdditionalValidateImage(Bitmap paramBitmap1, Bitmap paramBitmap2, String paramString, boolean paramBoolean);

  public static native String requestQueryValidationData(Bitmap paramBitmap, boolean paramBoolean);

  /**
   * Takes the same kind of NativeImageValidateData that requestFirstValidateImage returns, so the
   * two calls form a first and a second stage; the list variants pair the same way with arrays.
   */
  public static native NativeImageData requestSecondValidateImage(Bitmap paramBitmap, NativeImageValidateData paramNativeImageValidateData, boolean paramBoolean1, boolean paramBoolean2);

  public static native NativeImageData[] requestSecondValidateImageList(Bitmap paramBitmap, NativeImageValidateData[] paramArrayOfNativeImageValidateData, boolean paramBoolean1, boolean paramBoolean2);

  public static native boolean requestCheckValidImageRatioStrictly(int width, int height);

  public static native boolean requestCheckImageSize(int width, int height);

  public static native boolean requestCheckImageRatio(int width, int height);
}
