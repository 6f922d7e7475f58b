/*
 * Carries an encoded ID, an image data string and grade values, plus an optional Bitmap that is
 * attached later with setBitmap.
 */
package jp.brilatro.fsolutionandroid;

import android.graphics.Bitmap;

import java.util.Arrays;

public final class NativeImageValidateData
{
  private final String encodedId;
  private final String imageData;

  private Bitmap bitmap;
  private final float[] grades;

  public NativeImageValidateData(String encodedId, String imageData, float[] gradeList) {
    this.encodedId = encodedId;
    this.imageData = imageData;
    this.grades = gradeList;
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public String getEncodedId()
  {
    return this.encodedId;
  }

  public float[] getGrades()
  {
    return this.grades;
  }

  public String getImageData()
  {
    return this.imageData;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  @Override
  public NativeImageValidateData clone()
  {
    // Copies grades into a new array but does not carry the Bitmap, so the clone starts with a
    // null bitmap; a null grades array throws NullPointerException here.
    return new NativeImageValidateData(this.encodedId, this.imageData, Arrays.copyOf(this.grades, this.grades.length));
  }
}
