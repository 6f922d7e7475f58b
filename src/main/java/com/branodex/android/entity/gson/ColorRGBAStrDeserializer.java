/*
 * Gson deserializer that turns a JSON string into a ColorRGBA through `ColorRGBA.from`.
 */
package com.branodex.android.entity.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.branodex.android.entity.ColorRGBA;

import java.lang.reflect.Type;

public class ColorRGBAStrDeserializer implements JsonDeserializer<ColorRGBA> {
    @Override
    public ColorRGBA deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String str = json.getAsString();
        // `ColorRGBA.from` is only called with a non-null string; otherwise the field is set to
        // null.
        if (str != null) {
            return ColorRGBA.from(str);
        }
        return null;
    }
}
