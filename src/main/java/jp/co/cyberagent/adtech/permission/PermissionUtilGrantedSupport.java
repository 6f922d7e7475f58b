package jp.co.cyberagent.adtech.permission;

import android.content.pm.PackageManager;

/**
 * Checks whether permissions are granted to this app.
 */
public class PermissionUtilGrantedSupport {

	/**
	 * True only when every permission is granted.
	 */
	public static boolean isPermissionGrantedAND(final String... permission) {
		return PermissionUtil.isPermissionAND(PackageManager.PERMISSION_GRANTED, permission);
	}
}
