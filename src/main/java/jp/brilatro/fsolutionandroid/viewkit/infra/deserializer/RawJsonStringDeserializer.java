/*
 * Gson deserializer for String fields that keeps the JSON text of the value rather than its
 * content. For example, an object stays as {"a":1}, and the string abc becomes "abc" with its
 * quotes.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RawJsonStringDeserializer implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return element.toString();
    }
}
