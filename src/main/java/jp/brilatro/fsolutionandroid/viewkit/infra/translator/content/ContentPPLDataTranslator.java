/*
 * Converts API ContentPPLData entries into domain ContentPPLData and drops cancelled ones.
 * translate copies the timing, title, text and link fields with their localized forms, and passes
 * any attached image to UploadFileDataTranslator. translateAll applies translate to a list and
 * keeps only the non-null results.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class ContentPPLDataTranslator {

    private final UploadFileDataTranslator uploadFileDataTranslator;

    public ContentPPLDataTranslator(UploadFileDataTranslator uploadFileDataTranslator) {
        this.uploadFileDataTranslator = uploadFileDataTranslator;
    }

    @Nullable
    public ContentPPLData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPPLData ppl) {
        // Returns null for the Cancelled status code before any field is copied, so the image
        // translator is never called for a cancelled entry.
        if (ppl.getStatus() == Status.Cancelled.getValue()) {
            return null;
        }

        ContentPPLData result = new ContentPPLData();
        result.setRegisterDate(ppl.getRegisterDate());
        result.setModifyDate(ppl.getModifyDate());
        result.setStatus(Status.fromValue(ppl.getStatus()));
        result.setUid(ppl.getUid());
        result.setContentUID(ppl.getContentUID());
        result.setStartTime(ppl.getStartTime());
        result.setEndTime(ppl.getEndTime());
        result.setTitle(ppl.getTitle());
        result.setText(ppl.getText());
        result.setLinkUrl(ppl.getLinkUrl());
        result.setLocalizedTitle(ppl.getLocalizedTitle());
        result.setLocalizedText(ppl.getLocalizedText());
        result.setLocalizedLinkUrl(ppl.getLocalizedLinkUrl());
        // When the entry has no image, the domain image is left unset rather than passing null to
        // the translator.
        if (ppl.getImage() != null) {
            result.setImage(uploadFileDataTranslator.translate(ppl.getImage()));
        }

        return result;
    }

    @NonNull
    public List<ContentPPLData> translateAll(final List<jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPPLData> pplList) {
        // The output keeps the input order minus cancelled entries: three entries with the middle
        // one cancelled give a two-element list.
        List<ContentPPLData> list = new ArrayList<>(pplList.size());
        for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPPLData ppl : pplList) {
            ContentPPLData translated = translate(ppl);
            if (translated != null) {
                list.add(translated);
            }
        }
        return list;
    }

}
