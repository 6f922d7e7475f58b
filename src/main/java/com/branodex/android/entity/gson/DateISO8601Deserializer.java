/*
 * Gson deserializer that reads a JSON string as an ISO 8601 date, using Gson's `ISO8601Utils`
 * parser.
 */
package com.branodex.android.entity.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public class DateISO8601Deserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Parsing starts at the first character of the string.
            return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
        } catch (ParseException e) {
            // Rethrows a parse failure as an unchecked IllegalArgumentException that keeps the
            // ParseException as its cause.
            throw new IllegalArgumentException(e);
        }
    }
}
