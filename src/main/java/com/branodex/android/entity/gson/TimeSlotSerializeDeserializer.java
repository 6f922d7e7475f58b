/*
 * Gson adapter that converts a TimeSlot to and from an "HH:MM" style string. Reading splits the
 * string on a colon and checks that the hour and minute are in range before it builds a TimeSlot.
 * Writing uses the text of `TimeSlot.toString`.
 */
package com.branodex.android.entity.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branodex.android.entity.NotificationSetting;

import java.lang.reflect.Type;

public class TimeSlotSerializeDeserializer implements
        JsonSerializer<NotificationSetting.TimeSetting.TimeSlot>,
        JsonDeserializer<NotificationSetting.TimeSetting.TimeSlot> {

    @Override
    public NotificationSetting.TimeSetting.TimeSlot deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        String jsonStr = json.getAsString();
        // Null input gives a null slot.
        if (jsonStr == null) {
            return null;
        }

        String[] split = jsonStr.split(":");
        // Needs exactly one colon: "8:30:00" splits into 3 parts and gives null.
        if (split.length != 2) {
            return null;
        }

        // `Integer.parseInt` throws NumberFormatException for non-numeric parts such as "ab:30",
        // and that exception is not caught here.
        int hour = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);
        // Accepts hours 0–23 and minutes 0–59. For example, "08:30" gives hour 8 and minute 30,
        // while "24:00" gives null.
        if (hour < 0 || hour > 23 || min < 0 || min > 59) {
            return null;
        }

        return new NotificationSetting.TimeSetting.TimeSlot(hour, min);
    }

    @Override
    public JsonElement serialize(NotificationSetting.TimeSetting.TimeSlot src, Type typeOfSrc,
            JsonSerializationContext context) {

        // The output string is whatever `TimeSlot.toString` produces, passed through
        // `String.format` with no arguments.
        return new JsonPrimitive(String.format(src.toString()));
    }
}
