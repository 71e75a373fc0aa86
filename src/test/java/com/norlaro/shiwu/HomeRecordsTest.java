/*
 * Checks the home tab's four category pages fed by records made through the app's own PlantDetect
 * request. A month label heads each month's first row. The pages load ten rows at a time, with
 * refresh and load more; 动物 loads only when first shown. Also checked: the empty page's camera
 * button, a row opening the result page with its extras, reloads on bus posts, and the offer after
 * login to bind this device's records. The static helpers (recognise, startMain, page, list, rows,
 * waitRows) are package-visible and build on one another to reach a page's adapter data.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.views;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.activity.RecObjCameraActivity;
import com.norlaro.shiwu.view.activity.RecObjDetailActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The home tab's four record pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecordsTest {
    /**
     * The rule supplies the server that both the recognition and the list requests reach.
     */
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** A record made as the camera makes one (the app's own PlantDetect request); its result. */
    static RecObjResultEntity recognise(String swType) {
        // Errors land in the same reference, so a failed request ends the wait and the cast then
        // fails.
        AtomicReference<Object> reply = new AtomicReference<>();
        new RecObjDataModel(RuntimeEnvironment.getApplication())
                .detectPlant(Base64.encodeToString(TestSupport.jpeg(), Base64.NO_WRAP), swType)
                .subscribe(reply::set, reply::set);
        waitFor("the recognition reply", () -> reply.get() != null);
        return (RecObjResultEntity) reply.get();
    }

    static RecObjMainActivity startMain() {
        // Camera and storage are granted before the main screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
    }

    /** The home pager's category page (0 植物 .. 3 菜品). */
    static View page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Each page is the view of the pager adapter's fragment at that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static RecyclerView list(Activity main, int index) {
        // The page's first RecyclerView is its record list.
        return views(page(main, index), RecyclerView.class).get(0);
    }

    @SuppressWarnings("unchecked")
    static List<RecObjEntity.DsBean> rows(Activity main, int index) {
        // The unchecked cast reads the rows straight from the list's quick adapter.
        return ((BaseQuickAdapter<RecObjEntity.DsBean, ?>) list(main, index).getAdapter()).getData();
    }

    /** Waits until the page holds this many rows. */
    static void waitRows(Activity main, int index, int count) {
        waitFor(count + " rows on page " + index, () -> rows(main, index).size() == count);
    }

    @Test
    public void categoryPagesListByMonthRefreshAndLoadMore() {
        // Eleven plants, one more than page 0 holds, and one animal for page 1.
        for (int i = 0; i < 11; i++) {
            recognise("植物");
        }
        recognise("动物");
        RecObjMainActivity main = startMain();
        waitRows(main, 0, 10);
        RecyclerView plants = list(main, 0);
        List<RecObjEntity.DsBean> rows = rows(main, 0);
        // Only the first row of a month carries the month label in yue; the second row is in the
        // same month, so its label is empty.
        assertFalse(rows.get(0).getYue().isEmpty());
        assertEquals("", rows.get(1).getYue());
        // The label view (each row's first child) is visible only where yue is set.
        assertEquals(View.VISIBLE, ((ViewGroup) plants.getChildAt(0)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) plants.getChildAt(1)).getChildAt(0).getVisibility());
        assertEquals("月季", rows.get(0).getName());
        // 动物 loads when its page is first shown
        assertTrue(rows(main, 1).isEmpty());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitRows(main, 1, 1);

        // The list's parent is the page's pull layout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) plants.getParent();
        refresh.autoLoadMore();
        waitRows(main, 0, 11);
        // The eleventh row already came, so this load more sends no request and the footer just
        // closes.
        assertTrue(refresh.autoLoadMore()); // the last page: no request, the footer closes
        assertEquals(11, rows(main, 0).size());
        // Refresh drops back to page 0, and a further load more fetches page 1 again.
        assertTrue(refresh.autoRefresh());
        waitRows(main, 0, 10);
        refresh.autoLoadMore();
        waitRows(main, 0, 11);
    }

    @Test
    public void emptyPageButtonOpensCamera() {
        RecObjMainActivity main = startMain();
        // The empty page carries a 去识别 button.
        waitFor("the empty view", () -> text(page(main, 0), "去识别") != null);
        text(page(main, 0), "去识别").performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(RecObjCameraActivity.class.getName(), camera.getComponent().getClassName());
        // Unlike the main screen's camera button, this button passes no position extra.
        assertFalse(camera.hasExtra("position"));
    }

    @Test
    public void rowOpensResultPageWithItsExtras() {
        RecObjResultEntity.DsBean.ResultBean made = recognise("植物").getDs().getResultX().get(0);
        RecObjMainActivity main = startMain();
        waitRows(main, 0, 1);
        list(main, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecObjDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(made.getSw_id(), intent.getStringExtra("sw_id"));
        assertEquals(made.getImg_url(), intent.getStringExtra("img_url"));
        assertEquals(made.getAddtime(), intent.getStringExtra("add_time"));
        // A new record is not collected, so is_shoucang is 0; -1 would mean the extra is missing.
        assertEquals(0, intent.getIntExtra("is_shoucang", -1));
        RecObjResultEntity.DsBean.ResultBean detail = intent.getParcelableExtra("detail");
        assertEquals("植物", detail.getSw_type());
        // The result page receives the server's list of three results.
        assertEquals(3, ((List<?>) intent.getSerializableExtra("detailArrayList")).size());
        // Building the result page from this intent shows the recognised name.
        RecObjDetailActivity page = Robolectric.buildActivity(RecObjDetailActivity.class, intent).setup().get();
        assertTrue(text(page.getWindow().getDecorView(), "月季") != null);
    }

    @Test
    public void pagesReloadOnTheirBusCodes() {
        String first = recognise("植物").getDs().getResultX().get(0).getSw_id();
        RecObjMainActivity main = startMain();
        waitRows(main, 0, 1);
        // Each bus post is followed by a wait for the new row count, so each one must trigger its
        // own reload.
        recognise("植物");
        RxBus.getInstance().postMessage(0, 20906);
        waitRows(main, 0, 2);
        AtomicReference<Object> deleted = new AtomicReference<>();
        new RecObjDataModel(RuntimeEnvironment.getApplication()).deleteObj(first).subscribe(deleted::set, deleted::set);
        waitFor("the delete reply", () -> deleted.get() != null);
        RxBus.getInstance().postMessage(20902, 0);
        waitRows(main, 0, 1);
        recognise("植物");
        RxBus.getInstance().postMessage(20904, 1);
        waitRows(main, 0, 2);
    }

    @Test
    public void loginOffersToBindThisDevicesRecords() {
        // Two records on this device in two categories, which is why the dialog counts 2.
        recognise("植物");
        recognise("果蔬");
        RecObjMainActivity main = startMain();
        waitRows(main, 0, 1);
        TestSupport.login(rule.server, "13800138000");
        // After login the list shows the user's own records, of which there are none yet.
        waitRows(main, 0, 0); // the user's own list: nothing yet
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, "发现当前设备有 2条数据，是否绑定至此账号？") != null);
        text(dialog, "绑定").performClick();
        waitFor("the bind reply", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once bound, the plant record returns to the list and the empty view goes away.
        waitRows(main, 0, 1);
        assertNull(text(page(main, 0), "去识别"));
    }
}
