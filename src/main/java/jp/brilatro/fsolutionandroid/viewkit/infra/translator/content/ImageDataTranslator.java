/*
 * Converts an API ImageData into the domain ImageData. Most fields are copied directly, and the
 * image type and status codes go through their enums' fromValue. The nested original, encoded and
 * template image data objects are each reduced to their UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import java.util.HashMap;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class ImageDataTranslator {

    /**
     * Holds no state, so one instance can serve any number of translate calls.
     */
    public ImageDataTranslator() {
    }

    /**
     * The argument must be non-null, because every field is read from it without a check.
     */
    public ImageData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData imageData) {
        ImageData result = new ImageData();
        result.setUid(imageData.getUid());
        result.setTitle(imageData.getTitle());
        result.setLocalizedTitle(imageData.getLocalizedTitle());
        result.setWidth(imageData.getWidth());
        result.setHeight(imageData.getHeight());
        result.setImageType(ImageType.fromValue(imageData.getImageType()));
        result.setConditionPeriod(imageData.getConditionPeriod());
        result.setContentCount(imageData.getContentCount());
        result.setContentPageRow(imageData.getContentPageRow());
        result.setAlbumBaseName(imageData.getAlbumBaseName());
        result.setIsDeviceCountExceed(imageData.getDeviceCountExceed());
        result.setCategoryName(imageData.getCategoryName());
        result.setCompanyUID(imageData.getCompanyUID());
        result.setCompanyName(imageData.getCompanyName());
        result.setRegisterDate(imageData.getRegisterDate());
        result.setModifyDate(imageData.getModifyDate());
        result.setStatus(Status.fromValue(imageData.getStatus()));
        result.setPlayPollingTime(imageData.getPlayPollingTime());
        result.setInputImageUID(imageData.getInputImageUID());
        result.setCompanyCopyright(imageData.getCompanyCopyright());
        result.setInputContentUID(imageData.getInputContentUID());
        result.setDisableMicroContent(imageData.getDisableMicroContent());
        // Each nested object is optional; when it is absent, the matching UID field on the result
        // is left unset.
        if (imageData.getOriginalImageData() != null) {
            result.setOriginalImageDataUID(imageData.getOriginalImageData().getUid());
        }
        if (imageData.getEncodedImageData() != null) {
            result.setEncodedImageDataUID(imageData.getEncodedImageData().getUid());
        }
        if (imageData.getTemplateImageData() != null) {
            result.setTemplateImageDataUID(imageData.getTemplateImageData().getUid());
        }
        // The content page map always starts empty on the result; nothing from the API response is
        // put into it here.
        result.setContentPage(new HashMap<>());
        result.setOwnerTemplateColorInfo(imageData.getOwnerTemplateColorInfo());

        return result;
    }

}
