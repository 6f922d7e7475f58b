package com.android.alog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * 収集設定の読み込み
 * 保存済みの設定があればそれを、なければ連携アプリのマニフェストのmeta-data
 * (名前は "com.android.alog." + 項目名、例: com.android.alog.mAlogJobID) を既定値に重ねて使う
 */
class AlogParameterLoader {

    static final String META_DATA_PREFIX = "com.android.alog.";
    static final String KEY_JOB_ID = "mAlogJobID";

    private AlogConfig parameter;

    AlogParameterLoader() {
    }

    /**
     * 設定を読み込む
     */
    void load(Context context) {
        AlogConfig stored = context == null ? null : AlogParameterStore.loadStoredParameter(context);
        if (stored != null) {
            parameter = stored;
            return;
        }
        AlogConfig config = new AlogConfig();
        Bundle metaData = metaData(context);
        if (metaData != null) {
            for (Field field : fields()) {
                Object value = metaData.get(META_DATA_PREFIX + field.getName());
                if (value != null) {
                    setField(config, field, value);
                }
            }
        }
        parameter = config;
    }

    /**
     * @return 読み込んだ設定 (load前は既定値)
     */
    AlogConfig getParameter() {
        if (parameter == null) {
            parameter = new AlogConfig();
        }
        return parameter;
    }

    /**
     * マニフェストのmeta-dataの値を文字列で返す
     *
     * @param key 項目名
     * @return 値、ない場合null
     */
    static String getStringValue(Context context, String key) {
        Bundle metaData = metaData(context);
        if (metaData == null || key == null) {
            return null;
        }
        Object value = metaData.get(META_DATA_PREFIX + key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * @return 連携アプリがJOB IDを設定している場合true
     */
    static boolean hasParameter(Context context) {
        return !TextUtils.isEmpty(getStringValue(context, KEY_JOB_ID));
    }

    /**
     * 設定値の妥当性チェック
     */
    static boolean isValid(Context context, AlogParameter parameter) {
        if (parameter == null || parameter.mAlogJobID == null || parameter.mAlogJobID.size() < 4) {
            return false;
        }
        return parameter.mTotalMaxLogCount > 0 && parameter.mTotalDailyMaxLogCount > 0;
    }

    /**
     * @return 自動収集 (前面・背面のいずれか) が有効な場合true
     */
    static boolean isAutoCollectionEnabled(Context context, AlogParameter parameter) {
        return parameter != null && (parameter.mAutoEnable == 1 || parameter.mAutoEnableBg == 1);
    }

    /**
     * JSONの設定を既定値に重ねる
     */
    static AlogConfig parse(JSONObject json) {
        AlogConfig config = new AlogConfig();
        if (json == null) {
            return config;
        }
        for (Field field : fields()) {
            if (json.has(field.getName())) {
                setField(config, field, json.opt(field.getName()));
            }
        }
        return config;
    }

    static AlogConfig parse(String jsonString) {
        return fromJson(jsonString);
    }

    /**
     * @return JSON文字列の設定、解析できない場合は既定値
     */
    static AlogConfig fromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return new AlogConfig();
        }
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            AlogLog.error("AlogParameterLoader", "fromJson error", e);
            return new AlogConfig();
        }
    }

    /**
     * @return 設定のJSON文字列、変換できない場合null
     */
    static String toJson(AlogParameter parameter) {
        if (parameter == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields()) {
                if (!field.getDeclaringClass().isInstance(parameter)) {
                    continue;
                }
                Object value = field.get(parameter);
                if (value == null) {
                    continue;
                }
                if (value instanceof ArrayList) {
                    json.put(field.getName(), new JSONArray((ArrayList<?>) value));
                } else {
                    json.put(field.getName(), value);
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            AlogLog.error("AlogParameterLoader", "toJson error", e);
            return null;
        }
        return json.toString();
    }

    private static Bundle metaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 設定項目 (AlogConfig・AlogParameterのpublicなインスタンスフィールド)
     */
    private static ArrayList<Field> fields() {
        ArrayList<Field> list = new ArrayList<>();
        for (Field field : AlogConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }
        return list;
    }

    private static void setField(AlogConfig config, Field field, Object value) {
        try {
            if (field.getType() == int.class) {
                if (value instanceof Number) {
                    field.setInt(config, ((Number) value).intValue());
                } else {
                    field.setInt(config, Integer.parseInt(String.valueOf(value).trim()));
                }
            } else if (KEY_JOB_ID.equals(field.getName())) {
                field.set(config, toIdList(value));
            }
        } catch (IllegalAccessException | NumberFormatException e) {
            AlogLog.debug("AlogParameterLoader", "invalid value " + field.getName() + " = " + value);
        }
    }

    /**
     * JOB IDの一覧 (JSON配列、またはカンマ区切りの文字列・数値)
     */
    private static ArrayList<Integer> toIdList(Object value) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                int id = array.optInt(i, Integer.MIN_VALUE);
                if (id != Integer.MIN_VALUE) {
                    ids.add(id);
                }
            }
            return ids;
        }
        for (String part : String.valueOf(value).split(",")) {
            String s = part.trim();
            if (!s.isEmpty()) {
                ids.add(Integer.parseInt(s));
            }
        }
        return ids;
    }
}
