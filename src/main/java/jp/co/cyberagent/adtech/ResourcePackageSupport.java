/*
 * Reads the app's package name, package manager and package info through the shared context held
 * by ContextUtilContextSupport. getPackageInfo builds on the other two, and each method returns
 * null when no context is set.
 */
package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ResourcePackageSupport extends ResourceXmlSupport {

    /**
     * パッケージ情報を取得する.
     *
     * @required Resource
     * @return 取得成功: パッケージ情報 / 取得失敗: null.
     */
    public static PackageInfo getPackageInfo() {
        PackageManager _packageManager = getPackageManager();

        if (null == _packageManager) {
            return null;
        }

        try {
            // Flags 0 asks for the basic package info only; a NameNotFoundException is printed and
            // falls through to the null return below.
            return _packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * パッケージ情報を取得する.
     *
     * @required Resource
     * @return 取得成功: パッケージ情報 / 取得失敗: null.
     */
    public static PackageManager getPackageManager() {
        if (false == ContextUtilContextSupport.hasContext()) {
            return null;
        }

        Context _context = ContextUtilContextSupport.getContext();
        // The context is checked again after hasContext, so a null from getContext also ends in
        // null instead of a NullPointerException.
        if (null == _context) {
            return null;
        }

        return _context.getPackageManager();
    }

    /**
     * パッケージ名を取得する.
     *
     * @required Resource
     * @return 取得成功: パッケージ名 / 取得失敗: null.
     */
    public static String getPackageName() {
        if (false == ContextUtilContextSupport.hasContext()) {
            return null;
        }

        Context _context = ContextUtilContextSupport.getContext();
        if (null == _context) {
            return null;
        }

        return _context.getPackageName();
    }
}
