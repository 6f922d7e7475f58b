/*
 * Holds the metadata of one decoded image beside its local file and an optional target bitmap. The
 * five metadata values are copied out of the native data once, at construction, and cannot change
 * afterwards. The file is attached only through from, and the target bitmap is the one value that
 * can still be replaced later.
 */
package jp.brilatro.fsolutionandroid.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.File;

import jp.brilatro.fsolutionandroid.NativeImageData;

public final class ImageResult {
    private final String encodedId;
    private final String encodedImageUID;
    private final String author;
    private final String title;
    private final Integer imageType;
    private File originalImageFile;
    /**
     * Stays null until setTargetImage is called; callers must handle its absence.
     */
    @Nullable private Bitmap targetImage;

    private ImageResult(NativeImageData nativeImageData) {
        encodedId = nativeImageData.getEncodedId();
        encodedImageUID = nativeImageData.getEncodedImageUID();
        author = nativeImageData.getAuthor();
        title = nativeImageData.getTitle();
        imageType = nativeImageData.getImageType();
    }

    /**
     * create ImageResult Instance.
     *
     * @param nativeImageData decodingResult
     * @param file            local image data
     * @return ImageResult Instance
     */
    public static ImageResult from(NativeImageData nativeImageData,
                                   File file) {
        ImageResult ret = new ImageResult(nativeImageData);
        // Set after construction because the constructor takes only the native data; a null file
        // is stored as given.
        ret.originalImageFile = file;
        return ret;
    }

    public String getAuthor() {
        return author;
    }

    public String getEncodedId() {
        return encodedId;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public Integer getImageType() {
        return imageType;
    }

    public File getOriginalImageFile() {
        return originalImageFile;
    }

    @Nullable
    public Bitmap getTargetImage() {
        return targetImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTargetImage(@Nullable Bitmap targetImage) {
        this.targetImage = targetImage;
    }
}
