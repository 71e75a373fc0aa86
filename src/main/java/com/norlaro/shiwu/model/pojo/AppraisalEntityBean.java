package com.norlaro.shiwu.model.pojo;

/**
 * One appraisal card. JSON keys: jd_id, imageIcon (poster avatar), imageUrl (appraisal picture),
 * name (poster name), content (title text), time. width and heigth are measured on the client and
 * are not read from JSON.
 */
public class AppraisalEntityBean {

    private String jd_id;
    private String imageIcon;
    private String imageUrl;
    private String name;
    private String content;
    private String time;
    private transient int width;
    private transient int heigth;

    public String getJd_id() {
        return jd_id;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }
}
