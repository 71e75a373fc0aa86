/*
 * Data holder for an app id plus a nested AndroidBean carrying version, title, note and url
 * strings. Apart from setAndroid it exposes only getters, so its values come from whatever fills
 * the fields directly.
 */
package com.norlaro.shiwu.model.pojo;

public class AppUpdateEntity {

    private String appid;
    private AndroidBean Android;

    public String getAppid() {
        return appid;
    }

    public AndroidBean getAndroid() {
        return Android;
    }

    public void setAndroid(AndroidBean android) {
        Android = android;
    }

    public static class AndroidBean {

        private String version;
        private String title;
        private String note;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getUrl() {
            return url;
        }
    }
}
