package com.norlaro.shiwu.model.pojo;

/**
 * One message row. JSON keys: jd_id, title (appraisal title), userName, time, userImage, name,
 * imageUrl (read directly as a field).
 */
public class MsgEntity {

    public String imageUrl;
    private String jd_id;
    private String title;
    private String userName;
    private String time;
    private String userImage;
    private String name;

    public String getJd_id() {
        return jd_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getName() {
        return name;
    }
}
