package cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh;

import android.databinding.BindingAdapter;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ViewAdapter {
    /**
     * Pull-to-refresh runs onRefresh and load-more runs onLoadMore, each with the layout. A null
     * command makes that gesture do nothing; the layout stays in its refreshing or loading state
     * until the page finishes it.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(SmartRefreshLayout layout, final BindingCommand<RefreshLayout> onRefresh, final BindingCommand<RefreshLayout> onLoadMore) {
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onRefresh != null) {
                    onRefresh.execute(refreshLayout);
                }
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onLoadMore != null) {
                    onLoadMore.execute(refreshLayout);
                }
            }
        });
    }
}
