/*
 * Declares three no-argument setup hooks that a view class implements.
 */
package cn.garnetro.library.mvvmbase.base;

public interface IBaseView {

    void initParam();

    void initData();

    void initViewObservable();

}
