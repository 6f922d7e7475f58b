/*
 * From API 23 both coarse and fine location must be granted, not either one; below 23 the answer
 * is always true.
 */
package jp.co.cyberagent.adtech.permission;

public class PermissionUtilLocationSupport extends PermissionUtilBluetoothSupport {
	/**
	 * 位置情報関連のパーミッションが許可されているか
	 * @return true: 許可されている。
	 */
	public static boolean hasLocationPermission(){
		if (PermissionUtil.needToCheckPermission()) {
			return isPermissionGrantedAND("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
		}else{
			return true;
		}
	}
}
