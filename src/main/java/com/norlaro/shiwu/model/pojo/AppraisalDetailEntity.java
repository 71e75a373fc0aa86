package com.norlaro.shiwu.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

import java.util.List;

/**
 * Reply of jianding_info. JSON keys: result, msg (from BaseEntity), is_can_complaint (boolean),
 * pl (comments, a list, never null), sw_name (never null; "" hides it), addtime, address, img_url,
 * photo, name, is_shoucang ("0"/"1", never null).
 */
public class AppraisalDetailEntity extends BaseEntity {

    private boolean is_can_complaint;
    private List<CommentEntity> pl;
    private String sw_name;
    private String addtime;
    private String address;
    private String img_url;
    private String photo;
    private String name;
    private String is_shoucang;

    public boolean getIs_can_complaint() {
        return is_can_complaint;
    }

    public List<CommentEntity> getPl() {
        return pl;
    }

    public String getSw_name() {
        return sw_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAddress() {
        return address;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }
}
