package com.norlaro.shiwu.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Reply of user_msg. JSON keys: result, msg, ds (from BaseEntity), ispage ("0" = last page).
 */
public class BaseMsgEntity<T> extends BaseEntity<T> {

    private String ispage;

    public String getIspage() {
        return ispage;
    }
}
