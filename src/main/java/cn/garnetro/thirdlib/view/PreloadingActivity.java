package cn.garnetro.thirdlib.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.thirdlib.R;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;

/**
 * Target of a push notification: marks the stored payload whose id is in "gpush_payload_id" as
 * clicked, dispatches it, then finishes. The main activity sits beneath it.
 */
public class PreloadingActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.thirdlib_activity_intermediate_loading;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        int pid = getIntent().getIntExtra("gpush_payload_id", 0);
        ThirdLibConfig.markPayloadClicked(pid);
        GPushPayloadBean payload = ThirdLibConfig.getPayloadById(pid);
        if (payload != null) {
            ThirdLibConfig.handlePayload(payload);
        }
        finish();
    }
}
