/*
 * Resolves a resource id through ResourceBase.get once per type and name pair and keeps it in a
 * static map, so later lookups for the same pair skip the reflective search of the R class.
 */
package jp.co.cyberagent.adtech;

public class ResourceCacheSupport extends ResourceBase {

    protected static HashMapEX cache = new HashMapEX();

    /**
     * R値を取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: R値 / 取得失敗: -1.
     */
    public static int get(String type, String name) {
        if (hasCache(type, name)) {
            LoggerBase.trace(ResourceCacheSupport.class, "get", "cache is hit.");
            return getCache(type, name);
        }

        int resourceId = ResourceBase.get(type, name);

        // The result is stored even when it is RESOURCE_NOT_FOUND, so a later call for the same
        // pair returns -1 from the cache without searching again.
        setCache(type, name, resourceId);

        return resourceId;
    }

    protected static int getCache(String type, String name) {
        return cache.getInteger(getCacheKey(type, name), RESOURCE_NOT_FOUND);
    }

    protected static String getCacheKey(String type, String name) {
        // Type "raw" and name "intro" give the key "raw.intro".
        return String.format("%s.%s", type, name);
    }

    protected static boolean hasCache(String type, String name) {
        return cache.has(getCacheKey(type, name));
    }

    protected static void setCache(String type, String name, int r) {
        cache.set(getCacheKey(type, name), r);
    }
}
