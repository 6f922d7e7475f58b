/*
 * Models a content-list reply as Gson fills it from JSON. The outer response holds one ReturnData
 * object, whose content list, table modify date and page number come from the JSON keys named in
 * SerializedName. Those values are read back only through getters, since no setters exist.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ContentsListResponse extends Response {
    @SerializedName("ReturnData")
    public ContentsListResponse.ReturnData returnData;
    public class ReturnData {
        @SerializedName("contents")
        private List<Content> contents;
        /**
         * Parsed with the Gson instance's date handling, and left null when the modifyDate key is
         * absent.
         */
        @SerializedName("modifyDate")
        private Date modifyDate;
        /**
         * Boxed so that a missing pageNum stays null instead of defaulting to 0, and callers must
         * check for null before unboxing.
         */
        @SerializedName("pageNum")
        private Integer pageNum;

        /**
         * コンテンツ一覧を返す
         *
         * @return
         * */
        public List<Content> getContents() {
            return contents;
        }

        /**
         * コンテンツのテーブル更新日時を返す
         *
         * @return
         * */
        public Date getModifyDate() {
            return modifyDate;
        }

        /**
         * 現在のページ位置を返す
         *
         * @return
         * */
        public Integer getPageNum() {
            return pageNum;
        }
    }
}
