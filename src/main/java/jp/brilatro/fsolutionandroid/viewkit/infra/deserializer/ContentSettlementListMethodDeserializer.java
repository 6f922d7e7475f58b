/*
 * Converts a JSON value into a ContentSettlementListMethod for Gson. A string is tried against the
 * enum constant names, and any other value is treated as the integer code that fromValue
 * understands. Only an exact name match succeeds.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;

public class ContentSettlementListMethodDeserializer implements JsonDeserializer<ContentSettlementListMethod> {

    @Override
    public ContentSettlementListMethod deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json instanceof JsonPrimitive) {
            if (((JsonPrimitive) json).isString()) {
                final String name = json.getAsString();
                for (ContentSettlementListMethod val : ContentSettlementListMethod.values()) {
                    if (val.name().equals(name)) {
                        return val;
                    }
                }
                // No constant has this name, and returning null leaves the target field empty
                // without aborting the rest of the parse.
                return null;
            }
        }
        // A boolean primitive also reaches here and fails in getAsInt, because only strings take
        // the name path.
        return ContentSettlementListMethod.fromValue(json.getAsInt());
    }
}
