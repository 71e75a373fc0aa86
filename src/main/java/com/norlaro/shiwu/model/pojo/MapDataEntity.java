package com.norlaro.shiwu.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Map point record holding an id, a jingdu/weidu pair, an image url, a count and city data. It is
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR is what the platform calls to rebuild it.
 */
public class MapDataEntity implements Parcelable {

    private String sw_id;
    private String jingdu;
    private String weidu;
    private String img_url;
    private int num;
    /**
     * Filled from the JSON key "cityname" rather than "city".
     */
    @SerializedName("cityname")
    private String city;
    private String code;
    private String city_level;

    public String getCity_level() {
        return city_level;
    }

    public String getCode() {
        return code;
    }

    public void setCity_level(String city_level) {
        this.city_level = city_level;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSw_id() {
        return sw_id;
    }

    public void setSw_id(String sw_id) {
        this.sw_id = sw_id;
    }

    public String getJingdu() {
        return jingdu;
    }

    public void setJingdu(String jingdu) {
        this.jingdu = jingdu;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor exactly: sw_id, jingdu, weidu, img_url, num, city,
        // code, city_level. Inserting a field in one place only shifts every later read.
        dest.writeString(this.sw_id);
        dest.writeString(this.jingdu);
        dest.writeString(this.weidu);
        dest.writeString(this.img_url);
        dest.writeInt(this.num);
        dest.writeString(this.city);
        dest.writeString(this.code);
        dest.writeString(this.city_level);
    }

    /**
     * Reads back in the same order writeToParcel wrote. readString restores a null that was
     * written as null.
     */
    protected MapDataEntity(Parcel in) {
        this.sw_id = in.readString();
        this.jingdu = in.readString();
        this.weidu = in.readString();
        this.img_url = in.readString();
        this.num = in.readInt();
        this.city = in.readString();
        this.code = in.readString();
        this.city_level = in.readString();
    }

    public static final Parcelable.Creator<MapDataEntity> CREATOR = new Parcelable.Creator<MapDataEntity>() {
        @Override
        public MapDataEntity createFromParcel(Parcel source) {
            return new MapDataEntity(source);
        }

        @Override
        public MapDataEntity[] newArray(int size) {
            return new MapDataEntity[size];
        }
    };
}
