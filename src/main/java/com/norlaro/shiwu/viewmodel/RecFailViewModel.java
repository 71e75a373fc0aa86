/*
 * Backs the screen shown after a recognition fails. The view first calls setUrlAndPosition to
 * store the image URL and the selected type index, and both commands read those stored values.
 * Retry closes this page and reopens the recognition screen at the same index. Publish closes the
 * page, sends logged-out users to login, and otherwise opens the appraisal form with the URL and a
 * type label. If setUrlAndPosition has not been called, the commands send a null URL and index 0.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.norlaro.shiwu.model.RecObjDataModel;

/**
 * 识物
 */
public class RecFailViewModel extends BaseViewModel<RecObjDataModel> {

    public RecFailViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    private String url;

    private int position;

    /**
     * 重新识别命令
     */
    public BindingCommand recognizeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page is closed before the login check, so a logged-out user also leaves this
            // page when sent to login.
            finishPage();
            RouterManager.getInstance().buildPostcard("/rec/Rec_ui").withInt("position",position).navigation();
        }
    });

    /**
     * 发布鉴定
     */
    public BindingCommand publishCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finishPage();
            if (!UserInfoStatusConfig.isLoggedIn()) {
                RouterManager.getInstance().openLoginPage();
                return;
            }
            String recType = "";
            // Indexes 0 to 3 pick the four type labels in order, so position 2 sends "果蔬". Any
            // other index sends an empty recType.
            switch (position) {
                case 0:
                    recType = "植物";
                    break;
                case 1:
                    recType = "动物";
                    break;
                case 2:
                    recType = "果蔬";
                    break;
                case 3:
                    recType = "菜品";
                    break;
                default:
                    break;
            }
            RouterManager.getInstance().buildPostcard("/rec/Public_appraisal")
                    .withString("view.Title", "发布鉴定")
                    .withString("gongju.URL",url)
                    .withString("recType", recType)
                    .navigation();
        }
    });

    public void setUrlAndPosition(String url,int position){

        this.url = url;
        this.position = position;
    }



}
