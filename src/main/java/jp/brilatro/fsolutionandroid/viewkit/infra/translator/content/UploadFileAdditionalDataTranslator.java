/*
 * Converts API additional-data entries for an uploaded file into domain UploadFileAdditionalData
 * objects tied to a parent UploadFileData. translate copies key, language, image URL and uid, maps
 * the file type and additional type through their fromValue methods, and links the parent both by
 * uid and as an object. translateAll applies translate to each entry in list order.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UploadAdditionalType;

public final class UploadFileAdditionalDataTranslator {
    @Nullable
    public UploadFileAdditionalData translate(UploadFileData parent, jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileAdditionalData apiData) {
        UploadFileAdditionalData additionalData = new UploadFileAdditionalData();
        additionalData.setKey(apiData.getKey());
        additionalData.setLanguage(apiData.getLanguage());
        additionalData.setImageURL(apiData.getImageURL());
        additionalData.setFileType(FileType.fromValue(apiData.getFileType()));
        additionalData.setType(UploadAdditionalType.fromValue(apiData.getType()));
        additionalData.setUid(apiData.getUid());
        // The parent must be non-null, because its uid is read here to fill inputUID; the same
        // parent instance is then attached directly as the upload data.
        additionalData.setInputUID(parent.getUid());
        additionalData.setUploadData(parent);
        return additionalData;
    }

    @NonNull
    public List<UploadFileAdditionalData> translateAll(UploadFileData parent, List<jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileAdditionalData> dataList) {
        // The list is presized to the input length. Entries for which translate returns null are
        // skipped, so the result can be shorter than the input, and an empty input gives an empty
        // list.
        List<UploadFileAdditionalData> additionalDataList = new ArrayList<>(dataList.size());

        for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileAdditionalData data : dataList) {
            UploadFileAdditionalData additionalData = this.translate(parent, data);
            if (additionalData != null) {
                additionalDataList.add(additionalData);
            }
        }
        return additionalDataList;
    }
}
