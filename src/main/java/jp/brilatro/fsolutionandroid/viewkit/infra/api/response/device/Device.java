/*
 * Gson-mapped model of one registered device as returned by the device API, with plain getters and
 * setters and no logic of its own. DeviceListResponse carries an array of these. Each field maps
 * to the JSON key named in its annotation, and Gson fills the private fields directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.DeviceType;

/**
 * デバイス端末情報
 */
public class Device {
	/**
	 * デバイス端末UID
	 */
	@SerializedName("uid")
	private String uid;
	/**
	 * デバイス端末のOSバージョン
	 */
	@SerializedName("deviceVersion")
	private String deviceVersion;
	/**
	 * デバイス端末の型式
	 */
	@SerializedName("deviceModel")
	private String deviceModel;
	/**
	 * デバイス端末の種類
	 */
	@SerializedName("deviceType")
	private DeviceType deviceType;
	/**
	 * 有効状態
	 * <ul>
	 * <li>false=無効
	 * <li>true=有効
	 * </ul>
	 */
	@SerializedName("active")
	private Boolean deletable;
	/**
	 * デバイス端末登録日
	 */
	@SerializedName("registerDate")
	private Date registerDate;
	/**
	 * デバイス端末更新日
	 */
	@SerializedName("modifyDate")
	private Date modifyDate;

	/**
	 * Returns the flag that Gson reads from the JSON key "active", so per the field's own comment
	 * true means the device is active. A response without that key leaves it null.
	 */
	public Boolean getDeletable() {
		return deletable;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * @param deletable {@link #deletable}
	 */
	public void setDeletable(Boolean deletable) {
		// Writes the same field, so serializing this object with Gson emits the value under the
		// key "active".
		this.deletable = deletable;
	}

	/**
	 * @param deviceModel {@link #deviceModel}
	 */
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * @param deviceType {@link #deviceType}
	 */
	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @param deviceVersion {@link #deviceVersion}
	 */
	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	/**
	 * @param modifyDate {@link #modifyDate}
	 */
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * @param registerDate {@link #registerDate}
	 */
	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	/**
	 * @param uid {@link #uid}
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

}
