/*
 * Converts entity PlatformLink objects into presentation PlatformLink models, singly or as a list.
 * Each model takes url, icon image url and label as they are. The type goes from the entity enum's
 * name, lower-cased, to one of four presentation Type constants. Any other name throws
 * IllegalArgumentException, which also aborts a list conversion part-way.
 */
package com.branodex.android.presentation.model.mapper;

import androidx.annotation.NonNull;

import com.branodex.android.presentation.internal.di.PerActivity;
import com.branodex.android.presentation.model.PlatformLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@PerActivity
public class PlatformLinkViewMapper {
    @Inject
    public PlatformLinkViewMapper() {}

    /**
     * Matches exact lower-case strings, for example an entity type named CHANNEL reaches here as
     * "channel" and returns Type.CHANNEL, while any name outside the four cases throws.
     */
    private PlatformLink.Type transformType(@NonNull String type) {
        switch (type) {
            case "channel":
                return PlatformLink.Type.CHANNEL;
            case "deals":
                return PlatformLink.Type.DEALS;
            case "horoscope":
                return PlatformLink.Type.HOROSCOPE;
            case "weather":
                return PlatformLink.Type.WEATHER;
            default:
                throw new IllegalArgumentException("no such enum object for the type: " + type);
        }
    }

    public List<PlatformLink> transform(List<com.branodex.android.entity.PlatformLink> platformLinkList) {
        // The output list is sized to the input and keeps its order; an empty input gives an empty
        // list.
        List<PlatformLink> platformLinks = new ArrayList<>(platformLinkList.size());

        for (com.branodex.android.entity.PlatformLink platformLink : platformLinkList) {
            platformLinks.add(transform(platformLink));
        }

        return platformLinks;
    }

    public PlatformLink transform(com.branodex.android.entity.PlatformLink platformLink) {
        PlatformLink result = new PlatformLink();
        result.setUrl(platformLink.getUrl());
        result.setIconImageUrl(platformLink.getIconImageUrl());
        result.setLabel(platformLink.getLabel());
        result.setType(transformType(platformLink.getType().name().toLowerCase(Locale.ROOT)));

        return result;
    }
}
