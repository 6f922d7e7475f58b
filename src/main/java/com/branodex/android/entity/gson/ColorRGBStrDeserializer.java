/*
 * Gson deserializer that turns a JSON string into a ColorRGB through `ColorRGB.from`.
 */
package com.branodex.android.entity.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.branodex.android.entity.ColorRGB;

import java.lang.reflect.Type;

public class ColorRGBStrDeserializer implements JsonDeserializer<ColorRGB> {
    @Override
    public ColorRGB deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        String str = json.getAsString();
        // `ColorRGB.from` is only called with a non-null string; otherwise null is returned.
        if (str != null) {
            return ColorRGB.from(str);
        }
        return null;
    }
}
