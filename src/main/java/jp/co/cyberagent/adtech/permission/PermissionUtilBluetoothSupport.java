/*
 * Below API 23 reports Bluetooth access as allowed unchecked; from 23 it needs both Bluetooth
 * permissions via the inherited isPermissionGrantedAND and then the location check too.
 */
package jp.co.cyberagent.adtech.permission;

public class PermissionUtilBluetoothSupport extends PermissionUtilWiFiSupport {
	/**
	 * Bluetooth関連と位置情報のパーミッションが許可されているか
	 * @return true: 許可されている。
	 */
	public static boolean hasBluetoothPermission(){
		if (PermissionUtil.needToCheckPermission()) {
			if (!isPermissionGrantedAND("android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN")) {
				return false;
			}
			return PermissionUtilLocationSupport.hasLocationPermission();
		}else{
			return true;
		}
	}
}
