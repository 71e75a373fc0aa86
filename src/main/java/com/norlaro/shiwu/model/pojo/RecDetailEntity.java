package com.norlaro.shiwu.model.pojo;

/**
 * Item of the sw_xiangqing reply's ds. JSON keys: address, addtime, img_url, name, username
 * (owner name), photo (owner avatar), data (a String holding the JSON of a
 * RecObjResultEntity.DsBean), is_shoucang ("0"/"1"), sw_type.
 */
public class RecDetailEntity {

    private String address;
    private String addtime;
    private String img_url;
    private String name;
    private String username;
    private String photo;
    private String data;
    private String is_shoucang;
    private String sw_type;

    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoto() {
        return photo;
    }

    public String getData() {
        return data;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public String getSw_type() {
        return sw_type;
    }
}
