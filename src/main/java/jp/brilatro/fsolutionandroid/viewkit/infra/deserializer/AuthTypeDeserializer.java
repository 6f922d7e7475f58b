/*
 * Gson deserializer that turns a JSON value into an AuthType from either the constant's name or a
 * numeric code. A JSON string is matched case-sensitively against every constant name, and any
 * other element is read as an int and handed to AuthType.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;

public class AuthTypeDeserializer implements JsonDeserializer<AuthType> {

    @Override
    public AuthType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json instanceof JsonPrimitive) {
            if (((JsonPrimitive) json).isString()) {
                final String name = json.getAsString();
                for (AuthType val : AuthType.values()) {
                    if (val.name().equals(name)) {
                        return val;
                    }
                }
                // A numeric string such as "2" is still a JSON string, so it is looked up by name
                // here and also ends as null.
                return null;
            }
        }
        return AuthType.fromValue(json.getAsInt());
    }
}
