/*
 * Names the integer restart codes 0 to 4; from searches values() linearly and returns null for any
 * other code, so callers must handle null.
 */
package jp.brilatro.fsolutionandroid;

public enum NativeDecodeRestartPoint {
  DECODING_RESTART_POINT_NONE(0),
  DECODING_RESTART_POINT_WM(1),
  DECODING_RESTART_POINT_SECURITY_CODE(2),
  DECODING_RESTART_POINT_COLOR_FILTER(3),
  DECODING_RESTART_POINT_DECODING(4);

  private final int value;

  private NativeDecodeRestartPoint(int value)
  {
    this.value = value;
  }

  public static NativeDecodeRestartPoint from(int value)
  {
    NativeDecodeRestartPoint[] points = values();
    int j = points.length;
    for (int i = 0; ; i++)
    {
      if (i >= j)
        return null;
      NativeDecodeRestartPoint point = points[i];
      if (point.getValue() == value)
        return point;
    }
  }

  public int getValue()
  {
    return this.value;
  }
}
