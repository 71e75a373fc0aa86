package com.norlaro.shiwu.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Reply of data_listV2 and map_data_list. JSON keys: result, msg, ds (from BaseEntity), ispage
 * ("1" = more pages), page; ds items: yue, data, sw_type, address, addtime, sw_id, is_shoucang,
 * img_url, name. data is a String holding the JSON of a RecObjResultEntity.DsBean.
 */
public class RecObjEntity extends BaseEntity<RecObjEntity.DsBean> {

    private String ispage;
    private String page;

    public String getIspage() {
        return ispage;
    }

    public String getPage() {
        return page;
    }

    public static class DsBean {

        private String yue;
        private String data;
        private String sw_type;
        private String address;
        private String addtime;
        private String sw_id;
        private int is_shoucang;
        private String img_url;
        private String name;

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public String getData() {
            return data;
        }

        public String getSw_type() {
            return sw_type;
        }

        public String getAddress() {
            return address;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getSw_id() {
            return sw_id;
        }

        public int getIs_shoucang() {
            return is_shoucang;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }
    }
}
