/*
 * Below API 23 WiFi access counts as allowed; from 23 both WiFi state permissions must pass the
 * inherited isPermissionGrantedAND and location must be allowed too.
 */
package jp.co.cyberagent.adtech.permission;

public class PermissionUtilWiFiSupport extends PermissionUtilGrantedSupport {
	/**
	 * WiFi関連と位置情報のパーミッションが許可されているか
	 * @return true: 許可されている。
	 */
	public static boolean hasWifiPermission(){
		if (PermissionUtil.needToCheckPermission()) {
			if (!isPermissionGrantedAND("android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE")) {
				return false;
			}
			return PermissionUtilLocationSupport.hasLocationPermission();
		}else{
			return true;
		}
	}
}
