package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AdvertiseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class AdvertiseDTOTranslator {
    public AdvertiseDTOTranslator(UploadFileDataTranslator uploadFileDataTranslator) {
    }

    /**
     * Copies the API advertise into a new domain AdvertiseDTO.
     */
    public AdvertiseDTO translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseDTO gonAdvertise) {
        AdvertiseDTO result = new AdvertiseDTO();

        result.setUid(gonAdvertise.getUid());
        result.setLinkUrl(gonAdvertise.getLinkUrl());
        result.setModifyDate(gonAdvertise.getModifyDate());
        result.setRegisterDate(gonAdvertise.getRegisterDate());
        result.setStatus(Status.fromValue(gonAdvertise.getStatus()));
        result.setTitle(gonAdvertise.getTitle());
        result.setLocalizedTitle(gonAdvertise.getLocalizedTitle());
        result.setLocalizedLinkUrl(gonAdvertise.getLocalizedLinkUrl());
        result.setType(AdvertiseType.fromValue(gonAdvertise.getType()));
        // A missing or unrecognised type code falls back to URL, so the returned DTO never has a
        // null type.
        if (result.getType() == null) {
            result.setType(AdvertiseType.URL);
        }

        return result;
    }
}
