package jp.co.midavex.c;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import jp.co.cyberagent.adtech.ContextUtilContextSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.StringUtil;
import jp.co.cyberagent.adtech.idfa.AdvertisingIdClientUtil;
import jp.co.cyberagent.adtech.net.NetUtil;
import jp.co.cyberagent.midavex.ApiConstants;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamObjectSupport;

/**
 * Requests to the MidaVex server. They block, so they run on worker threads. Each carries the
 * app, the SDK version, the OS, the advertising id and the app's objects; an answer is the JSON
 * object of a 2xx response, or null.
 */
public class Send {

    public static HashMapEX get(String path) {
        HashMapEX query = common();
        query.remove("objects");
        String url = MidaVexParam.getEndpoint() + path + "?" + query.getQuery(true);
        return new NetUtil().getJSON(url);
    }

    public static HashMapEX post(String path, HashMapEX body) {
        HashMapEX json = common();
        if (body != null) {
            json.set(body);
        }
        NetUtil net = new NetUtil();
        net.setPostData(json.getJSON(), "application/json; charset=utf-8");
        HashMapEX answer = net.postJSON(MidaVexParam.getEndpoint() + path);
        if (answer == null) {
            LoggerBase.error(Send.class, "post", "'%s' failed (%d).", path, net.getResponseCode());
        }
        return answer;
    }

    /**
     * Sends one location; source names what found it ("significant", "job").
     */
    public static HashMapEX postLocation(Location location, String source) {
        HashMapEX body = new HashMapEX();
        body.set("source", source);
        body.set("latitude", Double.toString(location.getLatitude()));
        body.set("longitude", Double.toString(location.getLongitude()));
        body.set("accuracy", Float.toString(location.getAccuracy()));
        body.set("provider", location.getProvider() == null ? "" : location.getProvider());
        body.set("time", location.getTime());
        return post("/v1/locations", body);
    }

    protected static HashMapEX common() {
        HashMapEX map = new HashMapEX();
        Context context = ContextUtilContextSupport.getContext();
        map.set("app_id", context == null ? "" : context.getPackageName());
        map.set("sdk_version", ApiConstants.SDK_VERSION);
        map.set("os", "android");
        map.set("os_version", StringUtil.format("%d", Build.VERSION.SDK_INT));
        String id = AdvertisingIdClientUtil.getAdvertisingId();
        map.set("advertising_id", id == null ? "" : id);
        HashMapEX objects = MidaVexParamObjectSupport.getObjects();
        if (!HashMapEX.empty(objects)) {
            map.set("objects", objects);
        }
        return map;
    }
}
