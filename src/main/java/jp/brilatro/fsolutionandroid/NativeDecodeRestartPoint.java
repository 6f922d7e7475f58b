package jp.brilatro.fsolutionandroid;

public enum NativeDecodeRestartPoint {
  /**
   * Codes 0 to 4 are looked up by from; keep them unique, since the first match wins.
   */
  DECODING_RESTART_POINT_NONE(0),
  DECODING_RESTART_POINT_WM(1),
  DECODING_RESTART_POINT_SECURITY_CODE(2),
  DECODING_RESTART_POINT_COLOR_FILTER(3),
  DECODING_RESTART_POINT_DECODING(4);

  private final int value;

  private NativeDecodeRestartPoint(int paramInt)
  {
    this.value = paramInt;
  }

  /**
   * Linear search by code; any unlisted code returns null, so callers must handle unknown native
   * values.
   */
  public static NativeDecodeRestartPoint from(int paramInt)
  {
    NativeDecodeRestartPoint[] arrayOfNativeDecodeRestartPoint = values();
    int j = arrayOfNativeDecodeRestartPoint.length;
    for (int i = 0; ; i++)
    {
      if (i >= j)
        return null;
      NativeDecodeRestartPoint localNativeDecodeRestartPoint = arrayOfNativeDecodeRestartPoint[i];
      if (localNativeDecodeRestartPoint.getValue() == paramInt)
        return localNativeDecodeRestartPoint;
    }
  }

  public int getValue()
  {
    return this.value;
  }
}
