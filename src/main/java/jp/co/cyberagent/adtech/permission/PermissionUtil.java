/*
 * Checks runtime permissions against an expected checkSelfPermission result, singly or as all-of
 * and any-of groups, using the shared app Context.
 */
package jp.co.cyberagent.adtech.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import jp.co.cyberagent.adtech.ContextUtilContextSupport;

public class PermissionUtil extends PermissionUtilLocationSupport {

	/**
	 *  パーミッションチェック
	 *
	 * @param targetPermission checkSelfPermissionの期待する戻り値
	 * @param permission チェックするパーミッションの文字列。
	 * Manifest.～.～で指定する。
	 *
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean isPermission(final int targetPermission, final String permission){
		// Without a context the answer is false even when the expected state is denied, so a
		// missing context never matches.
		if (!ContextUtilContextSupport.hasContext()){
			return false;
		}
		
		Context context = ContextUtilContextSupport.getContext();
		if (context == null) {
			return false;
		}
		// Context.checkSelfPermission exists only from API 23; @TargetApi only quiets lint, so
		// callers on older systems gate on needToCheckPermission first.
		return context.checkSelfPermission(permission) == targetPermission;
	}

	/**
	 * 引数となる複数のパーミッションすべてが期待する状態かチェック
	 *
	 * @param permission チェックするパーミッションの文字列
	 * @return true：全て一致
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean isPermissionAND(final int targetPermission, final String ... permission){
		// With no permissions given this returns true.
		for(String p : permission){
			if(!isPermission(targetPermission, p)){
				return false;
			}
		}
		return true;
	}

	/**
	 * 引数となる複数のパーミッションのどれかが期待する状態かチェック
	 *
	 * @param permission チェックするパーミッションの文字列
	 * @return true：どれかが一致
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean isPermissionOR(final int targetPermission, final String ... permission){
		// With no permissions given this returns false.
		for(String p : permission){
			if(isPermission(targetPermission, p)){
				return true;
			}
		}
		return false;
	}

	/**
	 * SDK 23以上ならtrue
	 */
	public static boolean needToCheckPermission() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
}
