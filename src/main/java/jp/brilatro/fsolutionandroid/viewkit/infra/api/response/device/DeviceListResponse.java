package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * デバイス情報一覧レスポンス
 */
public class DeviceListResponse extends Response {
	/**
	 * デバイス情報
	 */
	@SerializedName("ReturnData")
	public Device[] returnData;
}
