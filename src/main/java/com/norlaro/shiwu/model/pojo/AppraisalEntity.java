package com.norlaro.shiwu.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Reply of jianding_list, my_jianding and jd_shoucang_list. JSON keys: result, msg, ds (from
 * BaseEntity, items are AppraisalEntityBean), ispage ("1" = more pages).
 */
public class AppraisalEntity extends BaseEntity<AppraisalEntityBean> {

    private String ispage;

    public String getIspage() {
        return ispage;
    }
}
