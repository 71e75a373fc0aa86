/*
 * Tests the favourites page (route /main/UserCollect) and the messages page (route /rec/msg) end
 * to end against `rule.server`. Data is seeded through a `RecObjDataModel`. `TestSupport.login`
 * switches which numbered user the next calls act as, so one user can create appraisals and
 * another can favourite or comment on them. Pages are opened by ARouter routes. The private
 * helpers then read state from the view tree: adapter item counts, the list in each
 * `SmartRefreshLayout`, records summed over month groups, and the empty view next to a list. Bus
 * codes 20902, 20904 and 20905 are posted by hand to trigger the reloads under test.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.MineJobsTest.await;
import static com.norlaro.shiwu.MineJobsTest.nextStarted;
import static com.norlaro.shiwu.TestSupport.click;
import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.norlaro.shiwu.view.activity.AppraisalDetailActivity;
import com.norlaro.shiwu.view.activity.RecObjDetailActivity;
import com.norlaro.shiwu.view.activity.UserCollectActivity;
import com.norlaro.shiwu.view.adapter.UserCollectAdapter;

/** 我的收藏 and the message page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    private Application app;
    private RecObjDataModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A model bound to the application lets tests seed and change server data outside any
        // page.
        model = new RecObjDataModel(app);
    }

    @Test
    public void recognitionFavouritesShowByCategoryAndMonthAndOpenTheResultPage() {
        TestSupport.login(rule.server, "13800000001");
        String plant1 = detect("植物");
        String plant2 = detect("植物");
        String animal = detect("动物");
        // A recognition that is never favourited, so its category page must show the empty view.
        detect("果蔬"); // not a favourite
        for (String id : new String[]{plant1, plant2, animal}) {
            await(model.setFavorite("1", id));
        }

        Activity page = open("/main/UserCollect", "view.Title", "我的收藏", "flag", "1");
        List<RecyclerView> pages = lists(page.getWindow().getDecorView());
        // Each tab page has one `SmartRefreshLayout`; the count of 4 is taken before any tab is
        // shown.
        assertEquals(4, pages.size()); // 植物, 动物, 果蔬, 菜品
        // The 植物 adapter holds month groups, not records, so two plant favourites from this month
        // make one item.
        TestSupport.waitFor("the 植物 favourites", () -> count(pages.get(0)) == 1);
        View plants = pages.get(0).getChildAt(0);
        // The group title is the current month in the "yyyy年M月" pattern, with the month not
        // zero-padded.
        assertNotNull(text(plants, new SimpleDateFormat("yyyy年M月").format(new Date())));
        // The records sit in a list nested inside the month row, which `lists` leaves out.
        RecyclerView month = views(plants, RecyclerView.class).get(0);
        assertEquals(2, count(month));
        assertNotNull(text(month, "月季"));
        click(page.getWindow().getDecorView(), "动物"); // each page loads when first shown
        TestSupport.waitFor("the 动物 favourites", () -> count(pages.get(1)) == 1);
        click(page.getWindow().getDecorView(), "果蔬");
        TestSupport.waitFor("no 果蔬 favourites", () -> emptyViewOf(pages.get(2)).getVisibility() == View.VISIBLE);

        // Records run newest first, so child 1 is `plant1`, the earlier detection.
        month.getChildAt(1).performClick(); // the older one: newest first
        Intent detail = nextStarted();
        assertEquals(plant1, detail.getStringExtra("sw_id"));
        assertEquals("shoucang", detail.getStringExtra("flag"));
        assertEquals(1, detail.getIntExtra("is_shoucang", 0));
        // Building the detail page from the started intent checks that it accepts these extras.
        Robolectric.buildActivity(RecObjDetailActivity.class, detail).setup();

        await(model.setFavorite("0", plant2));
        RxBus.getInstance().postMessage(20904, 0); // what the result page posts after the toggle
        // The nested list is looked up again because the reload rebuilds the month row.
        TestSupport.waitFor("the reload on 20904", () -> count(views(pages.get(0).getChildAt(0), RecyclerView.class).get(0)) == 1);
        await(model.deleteObj(animal));
        RxBus.getInstance().postMessage(20902, 0); // what the result page posts after a delete
        TestSupport.waitFor("the reload on 20902", () -> count(pages.get(1)) == 0);
        // After the delete the 动物 page has no items, so its empty view must be visible.
        assertEquals(View.VISIBLE, emptyViewOf(pages.get(1)).getVisibility());
    }

    @Test
    public void appraisalFavouritesAreMeasuredShownReloadedAndDroppedWhenReported() {
        TestSupport.login(rule.server, "13800000001");
        await(model.addAppraisal(null, "", "第一张", "", "植物"));
        // The second appraisal points at a file the server does not serve, so its picture fails to
        // load.
        await(model.addAppraisal(null, rule.server.getBaseUrl() + "files/gone.jpg", "第二张", "", "动物")); // its picture fails
        TestSupport.login(rule.server, "13800000002");
        List<String> ids = new ArrayList<>();
        // User 2 reads page 0 of all appraisals, which is newest first: `ids.get(0)` is 第二张 and
        // `ids.get(1)` is 第一张.
        await(model.getAppraisalList("0")).getDs().forEach(a -> ids.add(a.getJd_id()));
        for (String id : ids) {
            await(model.setJdFavorite("1", id));
        }

        Activity page = open("/main/UserCollect", "view.Title", "我的收藏", "flag", "1");
        click(page.getWindow().getDecorView(), "鉴定收藏");
        MineJobsTest.idle();
        View root = page.getWindow().getDecorView();
        // Both cards must appear, including the one whose picture failed.
        TestSupport.waitFor("the measured cards", () -> text(root, "第二张") != null && text(root, "第一张") != null);
        View card = text(root, "第一张");
        // Walks up from the title text to the card that is a direct child of the grid.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        RecyclerView grid = (RecyclerView) card.getParent();

        await(model.setJdFavorite("0", ids.get(1))); // 第一张 (newest first)
        RxBus.getInstance().postMessage(20905, 2); // what the appraisal detail posts after the toggle
        // The reload must leave one card and remove 第一张 from the view tree.
        TestSupport.waitFor("the reload on 20905", () -> count(grid) == 1 && text(root, "第一张") == null);

        grid.getChildAt(0).performClick();
        Intent intent = nextStarted();
        // The only card left is 第二张, so its id is `ids.get(0)`.
        assertEquals(ids.get(0), intent.getStringExtra("jd_id"));
        assertEquals("鉴定收藏", intent.getStringExtra("jdsc"));
        AppraisalDetailActivity detail = Robolectric.buildActivity(AppraisalDetailActivity.class, intent).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        TestSupport.waitFor("the detail", () -> text(detailRoot, "第二张") != null);
        // The overflow button is found by its content description, matched against the
        // `shiwu_more` string.
        views(detailRoot, View.class).stream().filter(v -> app.getString(R.string.shiwu_more).contentEquals(String.valueOf(v.getContentDescription())))
                .findFirst().get().performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        click(popup, "投诉");
        TestSupport.waitFor("the report", () -> detail.isFinishing());
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报成功，我们会尽快处理"));
        // The report alone, with no bus message from the test, must empty the favourites grid.
        assertEquals(0, count(grid));
        assertEquals(View.VISIBLE, emptyViewOf(grid).getVisibility()); // 暂无收藏
    }

    @Test
    public void recognitionFavouritesLoadOnAfterAFailedAndAnEmptyPage() {
        TestSupport.login(rule.server, "13800000001");
        List<String> ids = new ArrayList<>();
        // Twelve plant favourites fill a page of 10 plus 2 more.
        for (int i = 0; i < 12; i++) {
            ids.add(detect("植物"));
            await(model.setFavorite("1", ids.get(i)));
        }
        Activity page = open("/main/UserCollect", "view.Title", "我的收藏", "flag", "1");
        RecyclerView plants = lists(page.getWindow().getDecorView()).get(0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) plants.getParent();
        // `rows` counts records, since all twelve fall into one month group and `count` would give
        // 1.
        TestSupport.waitFor("page 0", () -> rows(plants) == 10);
        // After the failed load-more on "data_listV2", retrying must fetch page 1 again and not
        // skip it.
        TestSupport.loadMoreAgainAfterAFailure(rule.server, "data_listV2", refresh);   // the same page is asked for again
        TestSupport.waitFor("page 1", () -> rows(plants) == 12);

        refresh.autoRefresh();
        TestSupport.waitFor("page 0 again", () -> rows(plants) == 10);
        await(model.setFavorite("0", ids.get(0)));
        // With two favourites removed only 10 remain, so after the refresh page 1 comes back
        // empty.
        await(model.setFavorite("0", ids.get(1)));   // page 1 is empty now
        refresh.autoLoadMore();
        TestSupport.waitFor("the empty page", () -> TestSupport.settled(refresh));
        // An empty next page must add nothing and must keep the 10 rows already shown.
        assertEquals(10, rows(plants));
    }

    @Test
    public void appraisalFavouritesLoadOnAfterAFailedPage() {
        TestSupport.login(rule.server, "13800000001");
        for (int i = 1; i <= 11; i++) {
            await(model.addAppraisal(null, "", "鉴定" + i, "", "植物"));
        }
        TestSupport.login(rule.server, "13800000002");
        // Eleven appraisals span page 0 (10) and page 1 (1), so both pages are read to favourite
        // them all.
        for (int page = 0; page < 2; page++) {
            for (AppraisalEntityBean appraisal : await(model.getAppraisalList(String.valueOf(page))).getDs()) {
                await(model.setJdFavorite("1", appraisal.getJd_id()));
            }
        }
        Activity page = open("/main/UserCollect", "view.Title", "我的收藏", "flag", "1");
        click(page.getWindow().getDecorView(), "鉴定收藏");
        RecyclerView cards = lists(page.getWindow().getDecorView()).get(0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) cards.getParent();
        TestSupport.waitFor("page 0", () -> count(cards) == 10);
        TestSupport.loadMoreAgainAfterAFailure(rule.server, "jd_shoucang_list", refresh);   // the same page is asked for again
        // The failed "jd_shoucang_list" page is asked for again, bringing the total from 10 to 11.
        TestSupport.waitFor("page 1", () -> count(cards) == 11);
    }

    @Test
    public void collectPageBuiltAgainKeepsOneOfEachTabAndOpensOnTheFirst() {
        ActivityController<UserCollectActivity> controller = Robolectric.buildActivity(UserCollectActivity.class,
                new Intent(app, UserCollectActivity.class).putExtra("view.Title", "我的收藏").putExtra("flag", "1")).setup();
        click(controller.get().getWindow().getDecorView(), "鉴定收藏");
        // Recreating after selecting 鉴定收藏 must not add a second fragment per tab.
        UserCollectActivity again = controller.recreate().get();
        MineJobsTest.idle();
        List<String> tabs = again.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getTag() + (f.isHidden() ? " hidden" : "")).sorted().collect(Collectors.toList());
        // Fragment tags are the tab indexes, sorted; tab 1 must exist but be hidden.
        assertEquals("[0, 1 hidden]", tabs.toString());
        // After recreation the first tab, 识物收藏, is selected again.
        assertTrue(text(again.getWindow().getDecorView(), "识物收藏").isSelected());
    }

    @Test
    public void messagesPageShowsPagesOfMessagesAndOpensTheAppraisal() {
        TestSupport.login(rule.server, "13800000001");
        await(model.addAppraisal(null, "", "什么花", "", "植物"));
        // The new appraisal's id is read back from the user's own "my_jianding" list.
        String jdId = await(model.getAppraisals("0", "my_jianding")).getDs().get(0).getJd_id();
        Activity page = open("/rec/msg", "view.Title", "动态消息");
        View root = page.getWindow().getDecorView();
        TestSupport.waitFor("the empty view", () -> text(root, "暂无消息") != null);

        // Another user comments eleven times, so the owner's messages fill a page of 10 plus 1.
        TestSupport.login(rule.server, "13800000002");
        for (int i = 1; i <= 11; i++) {
            await(model.addComment("评论" + i, jdId));
        }
        TestSupport.login(rule.server, "13800000001");
        SmartRefreshLayout refresh = views(root, SmartRefreshLayout.class).get(0);
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);   // hidden while the page is empty
        // The list is hidden while empty, so the refresh is started from the layout instead of
        // waiting for the page.
        refresh.autoRefresh();
        TestSupport.waitFor("the first page", () -> count(list) == 10);
        assertEquals(View.GONE, emptyViewOf(list).getVisibility());   // 暂无消息
        // The newest comment comes first on page 1, and it is shown under the commenter's name.
        assertNotNull(text(list, "评论了你的鉴定：评论11"));
        assertNotNull(text(list, "用户0002"));
        refresh.autoLoadMore();
        TestSupport.waitFor("the second page", () -> count(list) == 11);
        // With 11 of 11 loaded, another load-more must leave the count unchanged.
        refresh.autoLoadMore(); // the last page: nothing more is asked for
        MineJobsTest.idle();
        assertEquals(11, count(list));

        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(jdId, detail.getStringExtra("jd_id"));
        assertEquals("什么花", detail.getStringExtra("title"));
        // The opened appraisal carries the name of the logged-in owner, user 1.
        assertEquals(UserInfoStatusConfig.getUserName(), detail.getStringExtra("name"));
    }

    private String detect(String type) {
        // Detects the shared test JPEG as the given type and returns the first result's `sw_id`,
        // which other model calls then use.
        return await(model.detectPlant(Base64.encodeToString(TestSupport.jpeg(), Base64.NO_WRAP), type))
                .getDs().getResultX().get(0).getSw_id();
    }

    /** Navigates the route as its opener does and builds the started page. */
    private static Activity open(String path, String... extras) {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        // Extras come as key-value pairs, so an odd-length list would read past the end.
        for (int i = 0; i < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        postcard.navigation();
        // The route only records a started intent; the page is then built from that intent.
        return TestSupport.open(TestSupport.started(path));
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not yet set counts as 0, so `waitFor` can poll it before the
        // first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The pages' lists under root (each in its SmartRefreshLayout; the lists nested in their rows are left out). */
    private static List<RecyclerView> lists(View root) {
        return views(root, SmartRefreshLayout.class).stream().map(r -> (RecyclerView) r.getChildAt(0)).collect(Collectors.toList());
    }

    /** The records in the month groups of a 识物收藏 list. */
    private static int rows(RecyclerView list) {
        // Sums the records of every month group; groups of 7 and 3 give 10.
        return ((UserCollectAdapter) list.getAdapter()).getData().stream().mapToInt(month -> month.getList().size()).sum();
    }

    private static View emptyViewOf(RecyclerView list) {
        // The list's grandparent is the tab page, and index 1 of that page is taken to be its
        // empty view.
        ViewGroup page = (ViewGroup) list.getParent().getParent();
        return page.getChildAt(1);
    }
}
