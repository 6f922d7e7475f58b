package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * コンテンツ情報一覧取得レスポンス
 */
public class MicroContentListResponse extends Response {
	/**
	 * コンテンツ情報
	 * @see MicroContent
	 */
	@SerializedName("ReturnData")
	public List<MicroContent> returnData;
}
