package com.norlaro.shiwu.model.pojo;

import java.util.List;

/**
 * A month group of records, built on the client (not a reply).
 */
public class UserCollectionEntity {

    private String yue;
    private List<RecObjResultEntity.DsBean.ResultBean> list;

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public List<RecObjResultEntity.DsBean.ResultBean> getList() {
        return list;
    }

    public void setList(List<RecObjResultEntity.DsBean.ResultBean> list) {
        this.list = list;
    }
}
