/*
 * Converts API mosaic regions into domain ContentMosaicData, skips cancelled ones, and provides a
 * comparator that orders regions by start time. translate handles one region and returns null when
 * that region is cancelled. translateAll runs translate over a list and keeps only the non-null
 * results, so its output can be shorter than its input.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public final class ContentMosaicDataTranslator {

    @Nullable
    public ContentMosaicData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentMosaicData mosaic) {
        // Cancelled regions are filtered out here, so neither translateAll nor other callers need
        // to check the status again.
        if (mosaic.getStatus() == Status.Cancelled.getValue()) {
            return null;
        }

        ContentMosaicData result = new ContentMosaicData();
        result.setRegisterDate(mosaic.getRegisterDate());
        result.setModifyDate(mosaic.getModifyDate());
        result.setStatus(Status.fromValue(mosaic.getStatus()));
        result.setUid(mosaic.getUid());
        result.setContentUID(mosaic.getContentUID());
        result.setStartTime(mosaic.getStartTime());
        result.setEndTime(mosaic.getEndTime());
        result.setX(mosaic.getX());
        result.setY(mosaic.getY());
        result.setWidth(mosaic.getWidth());
        result.setHeight(mosaic.getHeight());

        return result;
    }

    @NonNull
    public List<ContentMosaicData> translateAll(final List<jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentMosaicData> mosaics) {
        // An empty input gives an empty list, never null.
        List<ContentMosaicData> list = new ArrayList<>(mosaics.size());
        for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentMosaicData mosaic : mosaics) {
            ContentMosaicData translated = translate(mosaic);
            if (translated != null) {
                list.add(translated);
            }
        }
        return list;
    }

    /**
     * Sorts in ascending order of start time, compared as doubles. Equal start times compare as 0,
     * so a stable sort keeps their incoming order. Both start times must be non-null.
     */
    public static final class MosaicComparator implements Comparator<ContentMosaicData> {
        @Override
        public int compare(ContentMosaicData lhs, ContentMosaicData rhs) {
            double lhsStart = lhs.getStartTime().doubleValue();
            double rhsStart = rhs.getStartTime().doubleValue();
            return lhsStart < rhsStart ? -1 : (lhsStart > rhsStart ? 1 : 0);
        }
    }

}
