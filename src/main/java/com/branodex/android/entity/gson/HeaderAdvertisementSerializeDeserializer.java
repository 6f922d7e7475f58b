/*
 * Gson adapter that picks the concrete HeaderAdvertisement subclass. When reading, it looks at the
 * JSON "cell_type" string and has Gson build either HeaderVideoAdvertisement or
 * HeaderBannerAdvertisement. When writing, it checks the runtime class of the object and
 * serializes it as that subclass. Any other type or cell type yields null in both directions.
 */
package com.branodex.android.entity.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branodex.android.entity.HeaderAdvertisement;
import com.branodex.android.entity.HeaderBannerAdvertisement;
import com.branodex.android.entity.HeaderVideoAdvertisement;

import java.lang.reflect.Type;

public class HeaderAdvertisementSerializeDeserializer implements JsonSerializer<HeaderAdvertisement>,
        JsonDeserializer<HeaderAdvertisement> {
    @Override
    public HeaderAdvertisement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Requires the JSON to be an object whose "cell_type" holds a string; that string alone
        // decides which class is built.
        String cellType = json.getAsJsonObject().get("cell_type").getAsString();
        // `CellType.from` may give null, in which case nothing is built and null is returned.
        HeaderAdvertisement.CellType type = HeaderAdvertisement.CellType.from(cellType);
        if (type != null) {
            switch (type) {
                case VIDEO:
                    // Passing the concrete class makes Gson fill that class's own fields instead
                    // of only the base type's.
                    return context.deserialize(json, HeaderVideoAdvertisement.class);
                case BANNER:
                    return context.deserialize(json, HeaderBannerAdvertisement.class);
            }
        }

        // Reached for a null cell type and for any CellType constant other than VIDEO or BANNER.
        return null;
    }

    @Override
    public JsonElement serialize(HeaderAdvertisement src, Type typeOfSrc, JsonSerializationContext context) {
        // Checks the video subclass first, then the banner subclass, and serializes the object as
        // whichever it matches.
        if (src instanceof HeaderVideoAdvertisement) {
            return context.serialize(src, HeaderVideoAdvertisement.class);
        } else if (src instanceof HeaderBannerAdvertisement) {
            return context.serialize(src, HeaderBannerAdvertisement.class);
        }

        // Any other HeaderAdvertisement subtype is written as null.
        return null;
    }
}
