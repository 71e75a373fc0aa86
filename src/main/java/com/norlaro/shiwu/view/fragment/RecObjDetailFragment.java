/*
 * Shows one recognition result: it loads the result's encyclopedia image and, on tap, opens that
 * entry's web page or shows a toast when there is none. The result arrives as a Parcelable under
 * "resultBean" and is kept in a field that both the image load and the click handler read.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecObjDetailBinding;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.viewmodel.RecObjDetailViewModel;

@Route(path = "/main/rec_obj_detail")
public class RecObjDetailFragment extends BaseFragment<FragmentRecObjDetailBinding,RecObjDetailViewModel> {

    private RecObjResultEntity.DsBean.ResultBean resultBean;

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null){
            resultBean = args.getParcelable("resultBean");
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        // Reads the image URL from resultBean, so this step depends on initArguments having stored
        // it first.
        Glide.with(getContext()).load(resultBean.getBaike_info().getImage_url()).into(binding.ivIcon);
        binding.fragmentDetail.setOnClickListener(v -> onDetailClick(v));
    }

    private void onDetailClick(View v) {
        String baikeUrl = resultBean.getBaike_info().getBaike_url();
        // A null or empty URL takes the toast branch. Otherwise the web view route gets the
        // result's name as its title and the URL to load.
        if(baikeUrl!=null && !baikeUrl.isEmpty()){
            RouterManager.getInstance().buildPostcard("/web/webview")
                    .withString("view.Title",resultBean.getName())
                    .withString("gongju.URL",baikeUrl)
                    .navigation();

        }else {
            ToastUtils.showToast("暂无详情");
        }

    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_obj_detail;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
