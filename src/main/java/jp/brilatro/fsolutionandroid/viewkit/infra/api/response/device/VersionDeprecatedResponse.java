package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * バージョンチェックレスポンス
 */
public class VersionDeprecatedResponse extends Response {

	/**
	 * バージョン情報
	 * @see Version
	 */
	@SerializedName("ReturnData")
	public Version returnData;

}
