/*
 * Comment record read from JSON, with SerializedName mapping server keys such as "neirong" and
 * "dz_num" onto readable field names. getUserName, getNum and getContent return "" for a missing
 * value, so views can bind them without null checks. getPl_id and getImageUrl still return null
 * when the key is absent.
 */
package com.norlaro.shiwu.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class CommentEntity extends BaseEntity {
    /**
     * No SerializedName here, so a parser matches the JSON key by the field's own name. setDianzan
     * also lets the flag be changed locally.
     */
    private boolean isDianzan;

    @SerializedName("sw_jd_pl_id")
    private String pl_id;

    @SerializedName("name")
    private String userName;

    @SerializedName("dz_num")
    private String num;

    @SerializedName("neirong")
    private String content;

    @SerializedName("photo")
    private String imageUrl;

    public boolean isDianzan() {
        return isDianzan;
    }

    public void setDianzan(boolean dianzan) {
        isDianzan = dianzan;
    }

    public String getPl_id() {
        return pl_id;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    public String getUserName() {
        return userName == null? "":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNum() {
        return num == null? "":num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
