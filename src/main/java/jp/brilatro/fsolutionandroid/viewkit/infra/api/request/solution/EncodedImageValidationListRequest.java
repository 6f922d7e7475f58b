/*
 * Builds a flat map that Gson serializes as one JSON object. The constructor parses the HMACEncode
 * string as a JSON object and copies its top-level entries. It then adds an "EncodedID" entry
 * holding the UID list as a JSON array. The public put, putAll and get overrides throw, so the
 * content is fixed at construction.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncodedImageValidationListRequest extends HashMap<String, JsonElement> {
    public EncodedImageValidationListRequest(String HMACEncode, List<String> uidList) {
        super();
        Gson gson = new Gson();

        // HMACEncode must be text holding a JSON object. Otherwise Gson fails here, before any
        // entry is stored.
        JsonObject keyMap = gson.fromJson(HMACEncode, JsonObject.class);
        for(Map.Entry<String, JsonElement> entry : keyMap.entrySet())
        {
            // This calls super.put, not put, because the overridden put below always throws.
            super.put(entry.getKey(), entry.getValue());
        }
        // This runs after the copy loop. If the parsed input already has an "EncodedID" key, the
        // UID list replaces it.
        super.put("EncodedID", gson.toJsonTree(uidList));
    }

    /**
     * Each of these overrides throws NoSuchMethodError. Code that fills or reads this map after
     * construction must go through the entry set or iteration instead.
     */
    @Override
    public void putAll(Map<? extends String, ? extends JsonElement> m) {
        throw new NoSuchMethodError("Eliminated");
    }

    @Override
    public JsonElement get(Object key) {
        throw new NoSuchMethodError("Eliminated");
    }

    @Override
    public JsonElement put(String key, JsonElement value) {
        throw new NoSuchMethodError("Eliminated");
    }
}
