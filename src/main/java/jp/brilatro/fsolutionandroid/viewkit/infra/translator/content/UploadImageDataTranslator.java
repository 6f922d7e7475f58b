/*
 * Builds a domain UploadImageData from an API upload-image response by copying filename, image and
 * thumbnail URLs, the uploaded flag, uid and sizes, and by mapping the raw file type and status
 * values through FileType.fromValue and Status.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class UploadImageDataTranslator {
    /**
     * apiData is marked non-null, and every line dereferences it, so a null argument fails with a
     * NullPointerException at the first getter.
     */
    public UploadImageData translate(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadImageData apiData) {
        UploadImageData uploadImageData = new UploadImageData();
        uploadImageData.setFilename(apiData.getFilename());
        uploadImageData.setFileType(FileType.fromValue(apiData.getFileType()));
        uploadImageData.setImageUrl(apiData.getImageURL());
        uploadImageData.setIsUploaded(apiData.isUploaded());
        uploadImageData.setStatus(Status.fromValue(apiData.getStatus()));
        uploadImageData.setThumbnailFilename(apiData.getThumbnailFilename());
        uploadImageData.setThumbnailImageUrl(apiData.getThumbnailImageURL());
        uploadImageData.setUid(apiData.getUid());
        uploadImageData.setWidth(apiData.getWidth());
        uploadImageData.setHeight(apiData.getHeight());
        return uploadImageData;
    }
}
