/*
 * Maps an API advertisement into the domain AdvertiseDTO. It copies the title, the link URL, their
 * localized forms and the dates, and converts the status code with Status.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AdvertiseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class AdvertiseDTOTranslator {
    public AdvertiseDTOTranslator(UploadFileDataTranslator uploadFileDataTranslator) {
    }

    public AdvertiseDTO translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseDTO apiData) {
        AdvertiseDTO result = new AdvertiseDTO();

        result.setUid(apiData.getUid());
        result.setLinkUrl(apiData.getLinkUrl());
        result.setModifyDate(apiData.getModifyDate());
        result.setRegisterDate(apiData.getRegisterDate());
        result.setStatus(Status.fromValue(apiData.getStatus()));
        result.setTitle(apiData.getTitle());
        result.setLocalizedTitle(apiData.getLocalizedTitle());
        result.setLocalizedLinkUrl(apiData.getLocalizedLinkUrl());
        // When AdvertiseType.fromValue gives null for the incoming code, the type falls back to
        // URL, so the returned DTO always carries a non-null type.
        result.setType(AdvertiseType.fromValue(apiData.getType()));
        if (result.getType() == null) {
            result.setType(AdvertiseType.URL);
        }

        return result;
    }
}
