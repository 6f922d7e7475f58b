/*
 * Registers the filtering, sorting advertise-mapping deserializer on a GsonBuilder; call it before
 * build() so that parsed MicroContent uses it.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent;

import com.google.gson.GsonBuilder;

public class ConversationRule {

    public static void apply(GsonBuilder builder) {
        builder.registerTypeAdapter(MicroContent.AdvertiseMapList.class, new MicroContent.AdvertiseMapListDeserializer());
    }

}
