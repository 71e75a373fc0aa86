package cn.garnetro.library.mvvmbase.net.pojo;

import java.util.List;

/**
 * Reply envelope: {"d":"<encrypted>","rows":[{"d":"<encrypted>"}]}. The app reads d; the login
 * calls read rows[0].d.
 */
public class AesEntity {
    private String d;
    private List<AesEntity> rows;

    public String getD() {
        return d;
    }

    public List<AesEntity> getRows() {
        return rows;
    }
}
