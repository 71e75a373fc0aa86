/*
 * Holds a detection reply and the per-result records that travel between screens. Only ResultBean
 * and its nested BaikeInfoBean are Parcelable and Serializable; the reply wrapper and DsBean are
 * plain holders. Each Parcelable pairs a constructor that reads fields with a writeToParcel that
 * writes them. The two must keep the same order and count, because a Parcel is read back by
 * position with no field names.
 */
package com.norlaro.shiwu.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of PlantDetect. JSON keys: result, url, ds (one object, not a list, so this class does
 * not extend BaseEntity); ds: resultX (the list of results); result items: name, baike_info,
 * img_url, address, addtime, sw_id, sw_type; baike_info: image_url, baike_url, description.
 * collectResultx is set on the client only.
 */
public class RecObjResultEntity {

    private String result;
    private String url;
    private DsBean ds;

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public DsBean getDs() {
        return ds;
    }

    public static class DsBean {

        /**
         * DsBean has no setter for this list, so consumers only read it through getResultX.
         */
        private List<ResultBean> resultX;

        public List<ResultBean> getResultX() {
            return resultX;
        }

        /**
         * Parcelable for withParcelable/getParcelableExtra("detail"), Serializable for the
         * detailArrayList extra and for withSerializable("detail"): both are needed.
         */
        public static class ResultBean implements Parcelable, Serializable {

            /**
             * Neither class declares serialVersionUID, so Java computes one from the class shape.
             * Any change to fields or methods makes copies serialized before the change fail to
             * read back.
             */
            private String name;
            /**
             * This type must stay Serializable too: Java serialization of a ResultBean writes this
             * object as well, and throws NotSerializableException otherwise.
             */
            private BaikeInfoBean baike_info;
            private String img_url;
            private String address;
            private String addtime;
            private String sw_id;
            private String sw_type;
            private String collectResultx;

            public ResultBean() {
            }

            /**
             * Reads eight values in exactly the order writeToParcel writes them: name, baike_info,
             * img_url, address, addtime, sw_id, sw_type, collectResultx. A new field must go at
             * the same position in both methods.
             */
            protected ResultBean(Parcel in) {
                name = in.readString();
                // readParcelable needs a class loader that can find BaikeInfoBean, and it returns
                // null when a null baike_info was written.
                baike_info = in.readParcelable(BaikeInfoBean.class.getClassLoader());
                img_url = in.readString();
                address = in.readString();
                addtime = in.readString();
                sw_id = in.readString();
                sw_type = in.readString();
                collectResultx = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                // writeParcelable stores the class name before the data, and writes a null marker
                // when baike_info is null, which the reader turns back into null.
                dest.writeParcelable(baike_info, flags);
                dest.writeString(img_url);
                dest.writeString(address);
                dest.writeString(addtime);
                dest.writeString(sw_id);
                dest.writeString(sw_type);
                dest.writeString(collectResultx);
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR when a ResultBean is read from a Parcel
             * or an Intent extra, so it must stay public static final under that name.
             */
            public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                @Override
                public ResultBean createFromParcel(Parcel in) {
                    return new ResultBean(in);
                }

                @Override
                public ResultBean[] newArray(int size) {
                    return new ResultBean[size];
                }
            };

            /**
             * name is the one field with a getter but no setter here; client code can change every
             * other field after deserialization.
             */
            public String getName() {
                return name;
            }

            public BaikeInfoBean getBaike_info() {
                return baike_info;
            }

            public void setBaike_info(BaikeInfoBean baike_info) {
                this.baike_info = baike_info;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getSw_id() {
                return sw_id;
            }

            public void setSw_id(String sw_id) {
                this.sw_id = sw_id;
            }

            public String getSw_type() {
                return sw_type;
            }

            public void setSw_type(String sw_type) {
                this.sw_type = sw_type;
            }

            public String getCollectResultx() {
                return collectResultx;
            }

            public void setCollectResultx(String collectResultx) {
                this.collectResultx = collectResultx;
            }

            /**
             * Same positional Parcel contract as ResultBean: image_url, baike_url and description
             * are read in the order they are written.
             */
            public static class BaikeInfoBean implements Parcelable, Serializable {

                private String image_url;
                private String baike_url;
                private String description;

                public BaikeInfoBean() {
                }

                protected BaikeInfoBean(Parcel in) {
                    image_url = in.readString();
                    baike_url = in.readString();
                    description = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(image_url);
                    dest.writeString(baike_url);
                    dest.writeString(description);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<BaikeInfoBean> CREATOR = new Creator<BaikeInfoBean>() {
                    @Override
                    public BaikeInfoBean createFromParcel(Parcel in) {
                        return new BaikeInfoBean(in);
                    }

                    @Override
                    public BaikeInfoBean[] newArray(int size) {
                        return new BaikeInfoBean[size];
                    }
                };

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                /**
                 * baike_url and description have no setters here; they are filled by
                 * deserialization or by the Parcel constructor.
                 */
                public String getBaike_url() {
                    return baike_url;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
