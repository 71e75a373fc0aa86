/*
 * Model contract; BaseViewModel calls onCleared when it is cleared itself.
 */
package cn.garnetro.library.mvvmbase.base;

public interface IBaseModel {

    /**
     * 管理Model的生命周期
     */
    void onCleared();
}
