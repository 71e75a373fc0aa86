package cn.garnetro.library.mvvmbase.net.pojo;

import java.util.List;

/**
 * Common reply shape. JSON keys: result ("suc" on success), msg, rows, ds, msgnum. Subclasses must
 * not declare fields under these names (Gson rejects a name declared twice).
 */
public class BaseEntity<T> {
    private String result;
    private String msg;
    private List<T> rows;
    private List<T> ds;
    private String msgnum;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getRows() {
        return rows;
    }

    public List<T> getDs() {
        return ds;
    }

    public String getMsgnum() {
        return msgnum;
    }
}
