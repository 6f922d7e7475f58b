/*
 * Gson-mapped version-check payload that VersionDeprecatedResponse exposes as its ReturnData,
 * carrying the minimum required versions and the update page's URL and image.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device;

import com.google.gson.annotations.SerializedName;

/**
 * バージョンチェックレスポンス
 */
public class Version {
	/**
	 * 必須アップデートページ画像URL
	 */
	@SerializedName("imageURL")
	private String imageURL;
	/**
	 * 必須アップデートバージョン
	 */
	@SerializedName("minimumVersion")
	private Integer minimumVersion;
	/**
	 * 必須アップデートバージョン（アプリ）
	 */
	@SerializedName("minimumAppVersion")
	private String minimumAppVersion;
	/**
	 * 必須アップデートページURL
	 */
	@SerializedName("updateUrl")
	private String updateUrl;

	/**
	 * Gson creates instances through this no-argument constructor and then sets the fields from
	 * JSON.
	 */
	public Version() {
	}

	/**
	 * @return {@link #imageURL}
	 */
	public String getImageURL() {
		return imageURL;
	}

	/**
	 * @return {@link #minimumAppVersion}
	 */
	public String getMinimumAppVersion() {
		return minimumAppVersion;
	}

	/**
	 * @return {@link #minimumVersion}
	 */
	public Integer getMinimumVersion() {
		return minimumVersion;
	}

	/**
	 * @return {@link #updateUrl}
	 */
	public String getUpdateUrl() {
		return updateUrl;
	}

	/**
	 * Builds a value in code; imageURL is left null here, so getImageURL returns null for such
	 * instances.
	 */
	public Version(Integer minimumVersion, String minimumAppVersion, String updateUrl) {
		this.minimumVersion = minimumVersion;
		this.minimumAppVersion = minimumAppVersion;
		this.updateUrl = updateUrl;
	}

}
