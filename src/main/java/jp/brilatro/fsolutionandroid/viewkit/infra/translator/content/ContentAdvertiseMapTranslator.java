/*
 * Turns one API advertise mapping into a ContentAdvertiseMap tied to the given content UID, and
 * drops mappings that are cancelled.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;

public final class ContentAdvertiseMapTranslator {

    @Nullable
    public ContentAdvertiseMap translate(final String contentUID, AdvertiseMapping map) {
        // A mapping whose status equals the Cancelled code gives null, so callers must check the
        // result before they store it.
        if (map.getStatus() == Status.Cancelled.getValue()) {
            return null;
        }

        ContentAdvertiseMap result = new ContentAdvertiseMap();
        result.setStatus(Status.fromValue(map.getStatus()));
        result.setModifyDate(map.getModifyDate());
        result.setRegisterDate(map.getRegisterDate());
        result.setTime(map.getTime());
        result.setLinkUrl(map.getLinkUrl());
        result.setSchemeCheckUrl(map.getSchemeCheckUrl());
        result.setInstallUrl(map.getInstallUrl());
        result.setIsDirectOpen(map.isDirectOpen());
        result.setAdvertiseUID(map.getAdvertiseUID());
        // The content UID comes from the caller, not from the mapping, which links the row to the
        // content it was fetched for.
        result.setContentUID(contentUID);
        result.setUid(map.getUid());

        return result;
    }
}
