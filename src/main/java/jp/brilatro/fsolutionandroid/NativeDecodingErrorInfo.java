/*
 * Names integer error codes, with 0 meaning the request completed. The codes are not contiguous
 * and not in declaration order (7 is declared after 23), so from matches each constant by value
 * instead of indexing values(); an unknown code such as 2 yields null.
 */
package jp.brilatro.fsolutionandroid;

public enum NativeDecodingErrorInfo {
  REQUEST_COMPLETED(0),
  ERROR_CODE_ENCODE_IMAGE_TOO_SMALL(1),
  ERROR_CODE_ENCODE_IMAGE_CHECKSUM_ERROR(4),
  ERROR_CODE_DOUBT_RGBS_IS_TOO_MANY(17),
  ERROR_CODE_CANNOT_FIND_ENCODED_AREA(18),
  ERROR_CODE_CANNOT_FIND_CHECKSUM_VALID_ENCODED_AREA(19),
  ERROR_CODE_CANNOT_FIND_WATERMARK(20),
  ERROR_CODE_SECURITY_CODE_RECONIZATION_FAIL(21),
  ERROR_CODE_SECURITY_CODE_COLOR_FILTER_EXPECTED(22),
  ERROR_CODE_SECURITY_CODE_COLOR_FILTER_EXPECTED_AND_TOO_DAMAGED(23),
  ERROR_CODE_ENCODE_IMAGE_WIDTH_HEIGT_RATE_IS_NOT_ADEQUATE(7),
  ERROR_CODE_CENTER_AREA_EDGE_EXIST(33),
  ERROR_CODE_CUBE_BOX_COUNT_TOO_SMALL(34);

  private final int value;

  private NativeDecodingErrorInfo(int value)
  {
    this.value = value;
  }

  public static NativeDecodingErrorInfo from(int value)
  {
    NativeDecodingErrorInfo[] infos = values();
    int j = infos.length;
    // The loop ends only on a match or on running past the last constant, at which point it
    // returns null.
    for (int i = 0; ; i++)
    {
      if (i >= j)
        return null;
      NativeDecodingErrorInfo info = infos[i];
      if (info.getValue() == value)
        return info;
    }
  }

  public int getValue()
  {
    return this.value;
  }
}
