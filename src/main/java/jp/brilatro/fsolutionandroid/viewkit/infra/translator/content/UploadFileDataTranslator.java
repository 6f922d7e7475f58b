/*
 * Builds a domain UploadFileData from the API upload-file response by copying filename, sizes,
 * duration, fps, URLs, the converted and uploaded flags, and uid one to one. The raw status and
 * file type values are mapped through Status.fromValue and FileType.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class UploadFileDataTranslator {
    public UploadFileData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileData apiData) {
        UploadFileData uploadFileData = new UploadFileData();
        uploadFileData.setStatus(Status.fromValue(apiData.getStatus()));
        uploadFileData.setDuration(apiData.getDuration());
        uploadFileData.setFilename(apiData.getFilename());
        uploadFileData.setFileType(FileType.fromValue(apiData.getFileType()));
        uploadFileData.setHeight(apiData.getHeight());
        uploadFileData.setIsConverted(apiData.isConverted());
        uploadFileData.setIsUploaded(apiData.isUploaded());
        uploadFileData.setImageURL(apiData.getImageURL());
        uploadFileData.setThumbnailFilename(apiData.getThumbnailFilename());
        uploadFileData.setThumbnailImageURL(apiData.getThumbnailImageURL());
        // No nested objects are read here, so the result carries no outputs or additional data.
        // The output and additional-data translators in this package take this object as their
        // parent argument.
        uploadFileData.setUid(apiData.getUid());
        uploadFileData.setWidth(apiData.getWidth());
        uploadFileData.setFps(apiData.getFPS());
        return uploadFileData;
    }
}
