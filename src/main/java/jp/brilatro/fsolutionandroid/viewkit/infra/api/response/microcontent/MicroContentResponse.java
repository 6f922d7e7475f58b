package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * コンテンツ情報取得レスポンス
 */
public class MicroContentResponse extends Response {
	/**
	 * コンテンツ情報
	 * @see MicroContent
	 */
	@SerializedName("ReturnData")
	public MicroContent returnData;
}
