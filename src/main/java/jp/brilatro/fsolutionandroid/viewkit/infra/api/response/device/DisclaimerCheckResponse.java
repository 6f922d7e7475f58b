package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * 免責事項確認レスポンス
 */
public class DisclaimerCheckResponse extends Response {
	/**
	 * 確認結果
	 */
	@SerializedName("ReturnData")
	public Boolean returnData;
}
