/*
 * Stores maps, lists and integers in private SharedPreferences, writing maps and lists as JSON
 * text under one key and rebuilding them through PFXJSONUtil. Each method resolves the application
 * context first. Writes use apply(), which updates the in-memory values at once and saves to disk
 * in the background. The JSON readers return null when nothing is stored under the key.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PFXSharedPreferencesUtil {

    /**
     * Preference file and keys for native-ad positions and interval; the methods below take them
     * as prefName and key.
     */
    public static final String PREF_NAME_NATIVEAD = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead";

    public static final String PREF_KEY_NATIVEAD_AD_POSITIONS = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.adpositions.key";
    public static final String PREF_KEY_NATIVEAD_INTERVAL = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.interval.key";

    public static <K, V> void setHashMap(final Context context, final HashMap<K, V> map, final String prefName, final String key) {

        JSONObject jsonObject = new JSONObject(map);

        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Overwrites whatever was stored under this key.
        editor.putString(key, jsonObject.toString());
        editor.apply();
    }

    public static <K, V> HashMap<K, V> getHashMap(final Context context, final String prefName, final String key) throws JSONException {

        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String jsonText = pref.getString(key, "");
        // A missing key and an empty stored string both give null, not an empty map.
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(jsonText);
        // Unchecked cast: the entries are whatever PFXJSONUtil.toMap builds, not K and V, so a
        // type mismatch surfaces only when an entry is used.
        return (HashMap<K, V>) PFXJSONUtil.toMap(jsonObject);
    }

    public static <T> void setArrayList(final Context context, final ArrayList<T> list, final String prefName, final String key) {
        JSONArray jsonArray = new JSONArray();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                // put(i, value) fills the array in list order; if one value is refused, the error
                // is printed and a later put pads its slot with null.
                jsonArray.put(i, list.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, jsonArray.toString());
        editor.apply();
    }

    public static ArrayList getArrayList(final Context context, final String prefName, final String key) throws JSONException {
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String jsonText = pref.getString(key, "");
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        JSONArray jsonArray = new JSONArray(jsonText);
        // The element type is judged by the first element alone: String arrays go through
        // PFXJSONUtil.toList, Integer arrays are copied one by one, and anything else gives an
        // empty list. A stored "[]" makes get(0) throw JSONException to the caller. Example:
        // "[3,5]" parses to Integers and returns [3, 5].
        if (jsonArray.get(0).getClass() == String.class) {
            return PFXJSONUtil.toList(new JSONArray(jsonText));
        } else if (jsonArray.get(0).getClass() == Integer.class) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add((Integer) jsonArray.get(i));
            }
            return arrayList;
        }
        return new ArrayList();
    }

    public static void setInteger(final Context context, final Integer value, final String prefName, final String key) {
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // putInt unboxes value, so a null Integer throws NullPointerException before anything is
        // written.
        editor.putInt(key, value);
        editor.apply();
    }

    public static Integer getInteger(final Context context, final String prefName, final String key) {
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // 0 is also the missing-key default, so a stored 0 and no value look the same to callers.
        return pref.getInt(key, 0);
    }

    public static <K, V> void remove(final Context context, final String prefName, final String key) {
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Deletes only this key; other keys in the same file stay.
        pref.edit().remove(key).apply();
    }
}
