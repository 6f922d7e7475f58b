/*
 * Builds the domain Content from two kinds of source. The first overload copies a regular API
 * content, fills missing prices and currencies from the rental and purchase tiers, and then
 * applies defaults. The second overload sets most fields of a micro content to fixed values. It
 * then builds an UploadFileData with one UploadFileOutput for each entry of the file's video URL
 * map, and passes the additional entries to UploadFileAdditionalDataTranslator.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FreeType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;

public final class ContentTranslator {

    /**
     * Only the micro content overload uses this, to translate a file's additional entries.
     */
    private final UploadFileAdditionalDataTranslator uploadFileAdditionalDataTranslator;

    public ContentTranslator(UploadFileAdditionalDataTranslator uploadFileAdditionalDataTranslator) {
        this.uploadFileAdditionalDataTranslator = uploadFileAdditionalDataTranslator;
    }

    public Content translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.Content content) {
        Content result = new Content();
        result.setUid(content.getUid());
        result.setTitle(content.getTitle());
        result.setLocalizedTitle(content.getLocalizedTitle());
        result.setDistributionStatus(content.isDistributionStatus());
        result.setIsPackaged(content.isPackaged());
        result.setModifyDate(content.getModifyDate());
        result.setPublicStatus(content.getPublicStatus());
        result.setRegisterDate(content.getRegisterDate());
        result.setFreeType(FreeType.fromValue(content.getFreeType()));
        result.setRentalPrice(content.getRentalPrice());
        result.setPurchasePrice(content.getPurchasePrice());
        // When a tier is present, its UID is always copied, but its price and currency are used
        // only as fallbacks. With rentalPrice null and a tier price of 300, the rental price
        // becomes 300; a content price of 500 stays 500.
        if (content.getRentalTier() != null) {
            result.setRentalTierUID(content.getRentalTier().getUid());
            if (content.getRentalPrice() == null) {
                result.setRentalPrice(content.getRentalTier().getPrice());
            }
            if (content.getRentalCurrency() == null) {
                result.setRentalCurrency(content.getRentalTier().getCurrency());
            }
        }
        if (content.getPurchaseTier() != null) {
            result.setPurchaseTierUID(content.getPurchaseTier().getUid());
            if (content.getPurchasePrice() == null) {
                result.setPurchasePrice(content.getPurchaseTier().getPrice());
            }
            if (content.getPurchaseCurrency() == null) {
                result.setPurchaseCurrency(content.getPurchaseTier().getCurrency());
            }
        }
        // Runs after both tier blocks, so only a currency that is still unset on the result
        // defaults to JPY.
        if (result.getRentalCurrency() == null) {
            result.setRentalCurrency("JPY");
        }
        if (result.getPurchaseCurrency() == null) {
            result.setPurchaseCurrency("JPY");
        }
        result.setSettlementMethod(ContentSettlementType.fromValue(content.getSettlementMethod()));
        result.setRentalDays(content.getRentalDays());
        result.setRentalPlayDays(content.getRentalPlayDays());
        result.setRentalOption(RentalOption.fromValue(content.getRentalOption()));
        // A rental option that maps to null defaults to Both only for Payment settlement; other
        // settlement types keep the null.
        if (result.getRentalOption() == null && result.getSettlementMethod() == ContentSettlementType.Payment) {
            result.setRentalOption(RentalOption.Both);
        }
        result.setAllowDeviceCount(content.getAllowDeviceCount());
        result.setType(ContentType.fromValue(content.getType()));
        result.setStartDate(content.getStartDate());
        result.setEndDate(content.getEndDate());
        result.setStatus(Status.fromValue(content.getStatus()));
        result.setTryDate(content.getTryDate());
        result.setDescription(content.getDescription());
        result.setLocalizedDescription(content.getLocalizedDescription());
        // Nulls from the API are replaced with fixed defaults here: play count 0, download not
        // allowed, minimum viewer version 1.
        result.setPlayCount(content.getPlayCount() != null ? content.getPlayCount() : BigInteger.ZERO);
        result.setPplList(null);
        result.setIsAllowDownload(content.getIsAllowDownload() != null ? content.getIsAllowDownload() : false);
        result.setViewerMinimumVersion(content.getViewerMinimumVersion() != null ? content.getViewerMinimumVersion() : 1);
        result.setIsRegionAllowed(content.getRegionAllowed());


        return result;
    }

    /**
     * マイクロコンテンツを Content に変換します.
     * UID の先頭には "-" (半角マイナス)を付与します.
     *
     * @param microContent マイクロコンテンツ
     * @return Content に変換された値
     */
    public Content translate(MicroContent microContent) {
        Content result = new Content();
        result.setUid("-" + microContent.getUid()); // マイクロコンテンツはマイナスを付与する
        result.setTitle(microContent.getTitle());
        // A micro content gets fixed values: distributed, not packaged, public status 1, free
        // settlement, Normal status and the MicroContent type.
        result.setDistributionStatus(true);
        result.setIsPackaged(false);
        result.setModifyDate(microContent.getModifyDate());
        result.setPublicStatus(1);
        result.setRegisterDate(microContent.getRegisterDate());
        result.setFreeType(FreeType.None);
        result.setSettlementMethod(ContentSettlementType.Free);
        result.setType(ContentType.MicroContent);
        result.setStartDate(microContent.getStartDate());
        result.setStatus(Status.Normal);
        // The try date is fixed at the epoch, not taken from the micro content.
        result.setTryDate(new Date(0));
        result.setPlayCount(BigInteger.ZERO);
        result.setPplList(null);
        result.setIsAllowDownload(false);
        result.setViewerMinimumVersion(1);
        // A null region flag from the micro content counts as Allow.
        result.setIsRegionAllowed(microContent.getIsRegionAllowed() != null ? microContent.getIsRegionAllowed() : ContentAllowType.Allow);

        result.setMicroContent(microContent);
        // Replaces the zero set above with the micro content's own play count, which is stored as
        // given even when it is null.
        result.setPlayCount(microContent.getPlayCount());

        if (microContent.getFile() != null) {
            MicroContent.FileData file = microContent.getFile();
            UploadFileData uploadFileData = new UploadFileData();
            uploadFileData.setStatus(Status.Normal);
            uploadFileData.setDuration(file.getDuration());
            uploadFileData.setFileType(FileType.Video);
            // Pixel sizes are rounded to the nearest integer and default to 0 when absent: a
            // height of 719.6 becomes 720.
            uploadFileData.setHeight(file.getHeight() != null ? (int) Math.round(file.getHeight()) : 0);
            uploadFileData.setIsConverted(true);
            uploadFileData.setIsUploaded(true);
            uploadFileData.setThumbnailImageURL(file.getThumbnailImageURL());
            // The UID must be set before the loop below, because the loop reads it for each
            // output's input UID and unique id.
            uploadFileData.setUid(file.getUid());
            uploadFileData.setWidth(file.getWidth() != null ? (int) Math.round(file.getWidth()) : 0);

            List<UploadFileOutput> outputList = new ArrayList<>();
            // Each entry of the video URL map becomes one output. The map must be non-null
            // whenever a file is present, and each key must be a decimal integer, or
            // Integer.parseInt throws NumberFormatException.
            for (Map.Entry<String, String> video : file.getVideoURL().entrySet()) {
                UploadFileOutput output = new UploadFileOutput();
                output.setRegisterDate(microContent.getStartDate());
                output.setModifyDate(microContent.getStartDate());
                output.setStatus(Status.Normal);
                output.setIsConverted(true);
                output.setImageURL(video.getValue());
                output.setThumbnailImageURL(file.getThumbnailImageURL());
                output.setType(FileOutputType.fromValue(Integer.parseInt(video.getKey(), 10)));
                output.setInputUID(uploadFileData.getUid());
                // The unique id is the output type's string form, a comma and the file UID.
                output.setUniqueId(output.getType() + "," + output.getInputUID());
                output.setUploadData(uploadFileData);
                // The log URL is looked up with the same key as the video URL; if that key is
                // missing from the log map, the log URL is null.
                if (file.getVideoLogURL() != null) {
                    output.setLogUrl(file.getVideoLogURL().get(video.getKey()));
                }
                outputList.add(output);
            }

            // The addAll below needs a list, so a missing outputs list is first replaced through
            // setEmptyOutputs.
            if (uploadFileData.getOutputs() == null) {
                uploadFileData.setEmptyOutputs();
            }
            uploadFileData.getOutputs().addAll(outputList);

            // Prepared before the check below, so the additional list is set up whether or not the
            // file carries additional entries.
            if (uploadFileData.getAdditionalList() == null) {
                uploadFileData.setEmptyAdditionalList();
            }
            if (file.getAdditionalList() != null) {
                // The new uploadFileData is passed to translateAll along with the file's raw
                // entries, and the returned list is appended to it.
                uploadFileData.getAdditionalList().addAll(uploadFileAdditionalDataTranslator.translateAll(uploadFileData, file.getAdditionalList()));
            }

            result.setUploadData(uploadFileData);
        }

        return result;
    }
}
