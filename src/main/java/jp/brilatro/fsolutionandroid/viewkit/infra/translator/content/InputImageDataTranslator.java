/*
 * Converts an API image response into a new domain InputImageData by copying its scalar fields one
 * to one and mapping the raw image type and status values to enums through ImageType.fromValue and
 * Status.fromValue. The nested original and encoded image objects are reduced to their uid, so the
 * domain object keeps references rather than the nested data.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.InputImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;

public final class InputImageDataTranslator {
    public InputImageData translate(ImageData imageData) {
        InputImageData inputImageData = new InputImageData();
        inputImageData.setUid(imageData.getUid());
        inputImageData.setWidth(imageData.getWidth());
        inputImageData.setHeight(imageData.getHeight());
        inputImageData.setImageType(ImageType.fromValue(imageData.getImageType()));
        inputImageData.setStatus(Status.fromValue(imageData.getStatus()));
        inputImageData.setTitle(imageData.getTitle());
        inputImageData.setLocalizedTitle(imageData.getLocalizedTitle());
        inputImageData.setCompanyUID(imageData.getCompanyUID());
        inputImageData.setCompanyName(imageData.getCompanyName());
        inputImageData.setModifyDate(imageData.getModifyDate());
        inputImageData.setRegisterDate(imageData.getRegisterDate());
        // Both nested image parts are optional in the response; when one is null its uid setter is
        // never called and that field keeps whatever the freshly constructed object holds.
        if (imageData.getOriginalImageData() != null) {
            inputImageData.setOriginalImageDataUID(imageData.getOriginalImageData().getUid());
        }
        if (imageData.getEncodedImageData() != null) {
            inputImageData.setEncodedImageDataUID(imageData.getEncodedImageData().getUid());
        }
        return inputImageData;
    }
}
