/*
 * Gson model of the login response: UserLoginEntity is a BaseEntity whose payload type is
 * LoginBean. LoginBean carries the profile fields that UserInfoStatusConfig.saveLoginBean copies
 * into a UserInfo. Its getters return the fields as parsed, null included, so the caller picks the
 * defaults.
 */
package cn.garnetro.userinfo.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

import com.google.gson.annotations.SerializedName;

/**
 * 登录返回类
 */

public class UserLoginEntity extends BaseEntity<UserLoginEntity.LoginBean> {
    /**
     * Extends the raw BaseEntity, so it also inherits any fields BaseEntity declares.
     */
    public static class LoginBean extends BaseEntity {

        private String userid;
        private String name;
        private String sex;
        private String mobile;
        /**
         * saveLoginBean copies this value into UserInfo's iswanzheng slot; this class's own
         * iswanzheng field is not read there.
         */
        private String photo;
        private String token;
        /**
         * With Gson's default naming this is read from the JSON key "dkUser", even though the
         * accessors are spelled getDkuser and setDkuser.
         */
        private String dkUser;
        private String iswanzheng;
        /**
         * Stored as "user.allMoble" by the login path and read back through getAllMobiles.
         */
        private String mobiles;
        /**
         * Kept as a string; saveLoginBean posts it unchanged as RxCodeConstants.BIND_COUNT.
         */
        private String bangding_num;
        private String vip;
        private String expireTime;

        /**
         * The JSON key "is_name" matches UserInfo's field, so both classes map the same key.
         */
        @SerializedName("is_name")
        private String isHasNikeName;

        public String getIsHasNikeName() {
            return isHasNikeName;
        }

        public void setIsHasNikeName(String isNickName) {
            this.isHasNikeName = isNickName;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDkuser() {
            return dkUser;
        }

        public void setDkuser(String dkuser) {
            this.dkUser = dkuser;
        }

        public String getIswanzheng() {
            return iswanzheng;
        }

        public void setIswanzheng(String iswanzheng) {
            this.iswanzheng = iswanzheng;
        }

        public String getMobiles() {
            return mobiles;
        }

        public void setMobiles(String mobiles) {
            this.mobiles = mobiles;
        }

        public String getBangding_num() {
            return bangding_num;
        }

        public void setBangding_num(String bangding_num) {
            this.bangding_num = bangding_num;
        }

        /**
         * Lists only the first eight fields; vip, expireTime, mobiles, bangding_num and the
         * is_name flag are left out of the text.
         */
        @Override
        public String toString() {
            return "LoginBean{" +
                    "userid='" + userid + '\'' +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", moble='" + mobile + '\'' +
                    ", photo='" + photo + '\'' +
                    ", token='" + token + '\'' +
                    ", dkUser='" + dkUser + '\'' +
                    ", iswanzheng='" + iswanzheng + '\'' +
                    '}';
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

}
