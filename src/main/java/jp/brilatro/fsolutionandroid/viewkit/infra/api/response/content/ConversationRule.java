/*
 * Registers custom Gson deserialization for response objects. Call apply on a GsonBuilder before
 * create(), so that Content.AdvertiseMapList values are built by
 * Content.AdvertiseMapListDeserializer rather than by Gson's default reflection.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.GsonBuilder;

/**
 *
 * API Responseで参照されるオブジェクトの変換規則を集めたProvider
 *
 */
public class ConversationRule {
    public static void apply(GsonBuilder gsonBuilder) {
        gsonBuilder
                .registerTypeAdapter(
                        Content.AdvertiseMapList.class,
                        new Content.AdvertiseMapListDeserializer());
    }
}
