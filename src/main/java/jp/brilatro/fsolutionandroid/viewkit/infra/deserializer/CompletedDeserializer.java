/*
 * Reads a Completed value from JSON in two forms: a JSON string is compared exactly with each
 * constant's name(), and any other element goes through getAsInt() to Completed.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import jp.brilatro.fsolutionandroid.viewkit.common.Completed;

public class CompletedDeserializer implements JsonDeserializer<Completed> {

    @Override
    public Completed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json instanceof JsonPrimitive) {
            if (((JsonPrimitive) json).isString()) {
                final String name = json.getAsString();
                for (Completed val : Completed.values()) {
                    if (val.name().equals(name)) {
                        return val;
                    }
                }
                // This is reached when no name matches, including a name that differs only in
                // letter case, so the result is null rather than an exception.
                return null;
            }
        }
        // A JSON number lands here, while a JSON object makes getAsInt throw instead of returning.
        return Completed.fromValue(json.getAsInt());
    }
}
