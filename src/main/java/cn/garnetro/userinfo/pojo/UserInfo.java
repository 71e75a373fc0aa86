/*
 * Serializable holder of one user's profile, filled by UserInfoStatusConfig from a login response
 * or from stored properties. Most String getters turn null into "", so callers can write their
 * results into Properties without checks. getAllMoble returns the raw field, and getIsHasNikeName
 * falls back to "0". The VIP flag has two readers: getVIP gives the stored text and isVip tests it
 * against "0".
 */
package cn.garnetro.userinfo.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private int id;
	private String userId;
	private String name;
	private String sex;
	private String moble;
	private String token_user;
	private String dkuser;
	private String iswanzheng;
	private String allMoble; // 所有的手机号
	private String expireTime;
	/**
	 * Holds the raw VIP text; isVip is true only for "0", so "1", "" and null all read as false.
	 */
	private String isVip;
	/**
	 * Gson reads and writes this field under the JSON key "is_name".
	 */
	@SerializedName("is_name")
	private String isHasNikeName;

	public String getIsHasNikeName() {
		// "0" when the field is null.
		return isHasNikeName == null ? "0" : isHasNikeName;
	}

	public void setIsHasNikeName(String hasNikeName) {
		this.isHasNikeName = hasNikeName;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getExpireTime() {
		return expireTime == null ? "" : expireTime;
	}

	public boolean isVip() {
		return isVip == null ? false : isVip.equals("0");
	}

	public String getVIP() {
		return isVip == null ? "" : isVip;
	}

	public void setVip(String vip) {
		this.isVip = vip;
	}

	/**
	 * Unlike the other String getters, this can return null, for example on a UserInfo built by
	 * loadUserInfo, which never sets this field.
	 */
	public String getAllMoble() {
		return allMoble;
	}

	public void setAllMoble(String allMoble) {
		this.allMoble = allMoble;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId == null ? "" : userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex == null ? "" : sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMoble() {
		return moble == null ? "" : moble;
	}

	public void setMoble(String moble) {
		this.moble = moble;
	}

	public String getToken_user() {
		return token_user == null ? "" : token_user;
	}

	public void setToken_user(String token_user) {
		this.token_user = token_user;
	}

	public String getDkuser() {
		return dkuser == null ? "" : dkuser;
	}

	public void setDkuser(String dkuser) {
		this.dkuser = dkuser;
	}

	public String getIswanzheng() {
		return iswanzheng == null ? "" : iswanzheng;
	}

	public void setIswanzheng(String iswanzheng) {
		this.iswanzheng = iswanzheng;
	}

}
