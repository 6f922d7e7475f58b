/*
 * Converts API output entries of an uploaded file into domain UploadFileOutput objects tied to a
 * parent UploadFileData. translate returns null for cancelled entries. For all others it copies
 * the fields, maps status and output type to enums, and builds a local unique id. translateAll
 * runs translate over a list and keeps only the non-null results.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileOutputData;

public final class UploadFileOutputTranslator {
    @Nullable
    public UploadFileOutput translate(UploadFileData parent, UploadFileOutputData apiData) {
        // The raw status is compared with Status.Cancelled's value before any mapping. A cancelled
        // output therefore yields no object, and translateAll leaves it out of its list.
        if (apiData.getStatus() == Status.Cancelled.getValue()) {
            return null;
        }

        UploadFileOutput uploadFileOutput = new UploadFileOutput();
        uploadFileOutput.setRegisterDate(apiData.getRegisterDate());
        uploadFileOutput.setModifyDate(apiData.getModifyDate());
        uploadFileOutput.setStatus(Status.fromValue(apiData.getStatus()));
        uploadFileOutput.setIsConverted(apiData.isConverted());
        uploadFileOutput.setKey(apiData.getKey());
        uploadFileOutput.setOrderInfo(apiData.getOrderInfo());
        uploadFileOutput.setImageURL(apiData.getImageURL());
        uploadFileOutput.setThumbnailImageURL(apiData.getThumbnailImageURL());
        uploadFileOutput.setServerType(apiData.getServerType());
        uploadFileOutput.setType(FileOutputType.fromValue(apiData.getType()));
        uploadFileOutput.setInputUID(apiData.getInputUID());
        uploadFileOutput.setLogUrl(apiData.getLogUrl());

        // ローカルユニークキー
        String uniqueKey = apiData.getType() + "," + apiData.getInputUID();
        // The id joins the raw API type value and the input uid with a comma, so type 3 with input
        // uid "u1" gives "3,u1". It uses the raw value, not the mapped FileOutputType.
        uploadFileOutput.setUniqueId(uniqueKey);

        uploadFileOutput.setUploadData(parent);
        return uploadFileOutput;
    }

    @NonNull
    public List<UploadFileOutput> translateAll(UploadFileData parent, List<UploadFileOutputData> dataList) {
        // The list is presized to the input length. The result is shorter when cancelled entries
        // are dropped, and an empty input gives an empty list.
        List<UploadFileOutput> outputList = new ArrayList<>(dataList.size());
        for (UploadFileOutputData data : dataList) {
            UploadFileOutput output = this.translate(parent, data);
            if (output != null) {
                outputList.add(output);
            }
        }
        return outputList;
    }
}
