package cn.garnetro.thirdlib.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * A push payload, read by Gson from the pass-through JSON and stored by LitePal. Field names are
 * both the JSON keys and the column names used in ThirdLibConfig's queries.
 */
public class GPushPayloadBean extends LitePalSupport {
    private String ClientUserID;
    // A message delivered twice carries the same RandID, so the second save is refused.
    @Column(unique = true)
    private String RandID;
    private String isclick;
    private int pid;
    private String phone;
    private String code;
    private String url;
    private String title;
    private String msg;
    private String productid;
    private String categoryId;

    public String getClientUserID() {
        return ClientUserID;
    }

    public void setClientUserID(String clientUserID) {
        ClientUserID = clientUserID;
    }

    public String getRandID() {
        return RandID;
    }

    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getProductid() {
        return productid;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
