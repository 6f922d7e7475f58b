package jp.brilatro.fsolutionandroid;

/**
 * What the native second validation returns for an image that passed: its encoded ID and UID,
 * author, title and image type code. Built by the native library.
 */
public final class NativeImageData {
  private final String encodedId;
  private final String encodedImageUID;
  private final String author;
  private final String title;
  private final Integer imageType;

  public NativeImageData(String encodedId, String encodedImageUID, String author, String title, Integer imageType) {
    this.encodedId = encodedId;
    this.encodedImageUID = encodedImageUID;
    this.author = author;
    this.title = title;
    this.imageType = imageType;
  }

  public String getEncodedId() {
    return this.encodedId;
  }

  public String getEncodedImageUID() {
    return this.encodedImageUID;
  }

  public String getAuthor() {
    return this.author;
  }

  public String getTitle() {
    return this.title;
  }

  public Integer getImageType() {
    return this.imageType;
  }
}
