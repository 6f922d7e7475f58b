package jp.brilatro.fsolutionandroid;

import android.graphics.Bitmap;

import jp.brilatro.fsolutionandroid.internal.IntermediateBitmap;

public final class NativeImage {
  private final int width;
  private final int height;
  private final byte[] byteArray;

  public NativeImage(int paramInt1, int paramInt2, byte[] paramArrayOfByte) {
    this.width = paramInt1;
    this.height = paramInt2;
    // Stored and returned by reference, not copied.
    this.byteArray = paramArrayOfByte;
  }

  /**
   * Width and height come from the bitmap, bytes from IntermediateBitmap; the two must describe
   * the same pixels.
   */
  public NativeImage(Bitmap paramBitmap) {
    this(paramBitmap.getWidth(), paramBitmap.getHeight(), IntermediateBitmap.from(paramBitmap).getBytes());
  }

  public byte[] getByteArray()
  {
    return this.byteArray;
  }

  public int getHeight()
  {
    return this.height;
  }

  /**
   * New array on each call: index 0 is width, index 1 is height.
   */
  public int[] getSize()
  {
    return new int[] { this.width, this.height };
  }

  public int getWidth()
  {
    return this.width;
  }
}
