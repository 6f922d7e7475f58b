package jp.co.cyberagent.adtech;

/**
 * Adds menu resources, found as fields of R.menu.
 */
public class ResourceMenuSupport extends ResourceLayoutSupport {

    protected static final String KEY_MENU = "menu";

    /**
     * メニューを取得する.
     *
     * @required  Resource
     * @param name 名前.
     * @return 取得成功: menu / 取得失敗: Resource.RESOURCE_NOT_FOUND.
     */
    public static int getMenu(String name) {
        // Returns the menu id only. The result is -1 when the name is missing.
        return ResourceCacheSupport.get(KEY_MENU, name);
    }

    /**
     * menuのクラスを取得する.
     *
     * @required  Resource
     * @return 取得成功: menuクラス / 取得失敗: null.
     */
    public static Class getMenuClass() {
        return ClassUtil.getInnerClass(KEY_MENU, ResourceBase.getR());
    }

    /**
     * メニューを保持しているか確認する.
     *
     * @required  Resource
     * @param name 名前.
     * @return true : 保持している, false : 保持していない.
     */
    public static boolean hasMenu(String name) {
        return ResourceBase.has(KEY_MENU, name);
    }
}
