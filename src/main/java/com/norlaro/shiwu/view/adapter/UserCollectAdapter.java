/*
 * Shows collection groups, each row holding a nested RecyclerView of collected results. convert
 * builds a new inner adapter for every bind, fills it with the group's list and attaches a tap
 * listener that opens a detail page. pageType, set by the host, chooses the route: the footprint
 * detail route needs only sw_id, while the collection detail route needs the first parsed result
 * and the entry itself.
 */
package com.norlaro.shiwu.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ItemUserCollectBinding;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.model.pojo.UserCollectionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserCollectAdapter extends BaseDataBindingAdapter<UserCollectionEntity, ItemUserCollectBinding> {
    /**
     * Only the value "foot" is tested; null or any other value takes the collection branch.
     */
    private String pageType;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public UserCollectAdapter() {
        super(R.layout.item_user_collect);
    }

    @Override
    protected void bind(ItemUserCollectBinding binding, UserCollectionEntity item) {
        binding.setUserCollection(item);
    }

    @Override
    protected void convert(BaseBindingViewHolder<ItemUserCollectBinding> holder, UserCollectionEntity item) {
        super.convert(holder, item);
        // Final so the tap listener can read it; inner positions match indices in this list
        // because the new inner adapter is filled with exactly this list, in order.
        final List<RecObjResultEntity.DsBean.ResultBean> dataList = item.getList();

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new adapter replaces any adapter from the row's previous bind, so taps always resolve
        // against the group now shown.
        UserCollectInnerAdapter userCollectInnerAdapter = new UserCollectInnerAdapter();
        userCollectInnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pageType != null && pageType.equals("foot")) {
                    RecObjResultEntity.DsBean DsBean = GsonUtil.fromJson(dataList.get(position).getCollectResultx(), RecObjResultEntity.DsBean.class);
                    final RecObjResultEntity.DsBean.ResultBean entity2 = dataList.get(position);
                    RouterManager.getInstance().buildPostcard("/rec/Foot_detail")
                            .withString("sw_id", entity2.getSw_id())
                            .navigation();
                } else {
                    // The entry's collectResultx JSON is parsed into a DsBean, and only the first
                    // element of its resultX list is passed on, so that list must be non-empty; an
                    // empty list throws IndexOutOfBoundsException and a null one throws
                    // NullPointerException.
                    RecObjResultEntity.DsBean result = GsonUtil.fromJson(dataList.get(position).getCollectResultx(), RecObjResultEntity.DsBean.class);
                    ArrayList resultList = (ArrayList) result.getResultX();
                    ArrayList objList = new ArrayList<>();
                    objList.add(resultList.get(0));

                    final RecObjResultEntity.DsBean.ResultBean bean = dataList.get(position);
                    bean.setSw_type(dataList.get(position).getSw_type());
                    // Missing baike info is filled with an object whose image URL is the entry's
                    // img_url, so code that reads the image from baike info, as RecAdapter and
                    // ViewPagerAdapter do, finds one; this changes the entry in dataList, so the
                    // fill stays for later taps.
                    if (bean.getBaike_info() == null) {
                        RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean baikeInfoBean =
                                new RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean();
                        baikeInfoBean.setImage_url(bean.getImg_url());
                        bean.setBaike_info(baikeInfoBean);
                    }
                    // The entry's own fields go along with flag set to shoucang and is_shoucang
                    // set to 1, marking the page as opened from the collection.
                    RouterManager.getInstance().buildPostcard("/rec/Rec_info_detail")
                            .withString("add_time", bean.getAddtime())
                            .withString("address", bean.getAddress())
                            .withString("sw_id", bean.getSw_id())
                            .withString("img_url", bean.getImg_url())
                            .withSerializable("detailArrayList", objList)
                            .withString("flag", "shoucang")
                            .withInt("is_shoucang", 1)
                            .withParcelable("detail", bean)
                            .navigation();
                }
            }
        });
        userCollectInnerAdapter.addData((Collection<RecObjResultEntity.DsBean.ResultBean>) dataList);
        recyclerView.setAdapter(userCollectInnerAdapter);
    }
}
