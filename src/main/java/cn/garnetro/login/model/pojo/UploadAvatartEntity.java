package cn.garnetro.login.model.pojo;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Reply to the avatar upload (tx_updateV2): result and msg from BaseEntity, plus the new avatar
 * url.
 */
public class UploadAvatartEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
