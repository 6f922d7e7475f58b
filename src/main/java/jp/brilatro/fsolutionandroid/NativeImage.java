/*
 * Wraps an image as width, height and raw bytes, filled either directly or from a Bitmap through
 * IntermediateBitmap.
 */
package jp.brilatro.fsolutionandroid;

import android.graphics.Bitmap;

import jp.brilatro.fsolutionandroid.internal.IntermediateBitmap;

public final class NativeImage {
  private final int width;
  private final int height;
  private final byte[] byteArray;

  public NativeImage(int width, int height, byte[] byteArray) {
    this.width = width;
    this.height = height;
    this.byteArray = byteArray;
  }

  public NativeImage(Bitmap bitmap) {
    this(bitmap.getWidth(), bitmap.getHeight(), IntermediateBitmap.from(bitmap).getBytes());
  }

  public byte[] getByteArray()
  {
    // Returns the stored array itself, so writes through it change this image.
    return this.byteArray;
  }

  public int getHeight()
  {
    return this.height;
  }

  public int[] getSize()
  {
    // Allocates a new two-element array on each call, width first; a 640x480 image gives {640,
    // 480}.
    return new int[] { this.width, this.height };
  }

  public int getWidth()
  {
    return this.width;
  }
}
