/*
 * Drives the footprint screens end to end under Robolectric with native graphics, so marker icons
 * are real bitmaps whose pixels can be sampled. Each test first makes records through the app's
 * own recognition request with record(). That call caches a place first, so the record is filed at
 * that place. The test then opens the map tab, the area-list route or the detail route and checks
 * what it shows and which page a tap starts. Map checks read each marker's MapDataEntity through
 * data() and nums(). Location changes go through the same RxBus post that fix() makes. Every
 * asynchronous load is awaited with waitFor polling.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.MineJobsTest.await;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.reflect.TypeToken;
import com.norlaro.shiwu.databinding.ActivityFootDetailBinding;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.MapDataEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.activity.FootDetailActivity;
import com.norlaro.shiwu.view.activity.FootListActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.norlaro.shiwu.view.activity.RecObjWebActivity;
import com.norlaro.shiwu.view.adapter.UserCollectAdapter;
import com.norlaro.shiwu.view.fragment.FootprintFragment;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import rx.Subscription;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.login.view.activity.RecObjUserLoginActivity;

/** Footprints: the map tab, a marker's area list or record, the record detail. Markers are checked by their pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootprintJobsTest {
    /**
     * Each place is {longitude, latitude, ad code, address subject}, in the order cache() stores
     * them; fix() parses only the first two. BEIJING_EAST lies close enough to BEIJING to merge
     * into one zoom-9 area, while SHANGHAI lies outside that view.
     */
    private static final String[] BEIJING = {"116.40", "39.90", "110101", "北京市·北京市·东城区·天安门"};
    private static final String[] BEIJING_EAST = {"116.41", "39.91", "110105", "北京市·北京市·朝阳区·三里屯"};
    private static final String[] SHANGHAI = {"121.47", "31.23", "310101", "上海市·上海市·黄浦区·外滩"};

    /**
     * The rule supplies the server that the app's requests reach; record(), the avatar URL and the
     * encyclopedia URL check all read its base URL.
     */
    @Rule
    public TestSupport.ServerRule serverRule = new TestSupport.ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Centred on the cached location, the map once loaded (zoom 9) shows the city's records as one area whose tap
     * opens the area list; a fix re-centres at zoom 12, where a record's own marker opens its detail.
     */
    @Test
    public void mapTabShowsTheRecordsAroundTheCachedLocation() throws Exception {
        // Three records; only the Shanghai id is kept, because the zoom-12 marker must carry it.
        record(BEIJING, "植物", true);
        record(BEIJING_EAST, "动物", true);
        String shanghai = record(SHANGHAI, "果蔬", true);
        // record() cached each record's own place, which left Shanghai as the last one, so Beijing
        // is cached again; the map centres on this value, as the next two asserts check.
        cache(BEIJING);
        BaiduMap map = map(openMap());
        assertEquals(39.90, map.getMapStatus().target.latitude, 1e-4);
        assertEquals(116.40, map.getMapStatus().target.longitude, 1e-4);
        // "[2]" means exactly one marker, whose count is 2: both Beijing records are merged into
        // one area, and the Shanghai record is not drawn.
        waitFor("the loaded map: one area of two at zoom 9, Shanghai out of sight", () -> nums(map).equals("[2]"));
        assertEquals(9, map.getMapStatus().zoom, 0);
        Bitmap area = map.getMarkers().get(0).getIcon().getBitmap();
        // Pixel (22, 22) lies inside the photo, which record() painted green; (42, 9) is the
        // top-right badge spot.
        assertTrue(isGreen(area.getPixel(22, 22)));            // the record's photo
        assertEquals(0xF0, Color.red(area.getPixel(42, 9)));   // the red count badge
        map.performMarkerClick(map.getMarkers().get(0));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(FootListActivity.class.getName(), list.getComponent().getClassName());
        // These three extras are the same ones the area-list tests below pass when they open that
        // page directly.
        assertEquals("110100", list.getStringExtra("code"));
        assertEquals("2", list.getStringExtra("city_level"));
        assertEquals("北京市", list.getStringExtra("view.Title"));

        // The posted fix moves the map to Shanghai at zoom 12, where the single record gets its
        // own marker with count 0 instead of an area.
        fix(SHANGHAI);
        waitFor("the Shanghai record", () -> nums(map).equals("[0]"));
        assertEquals(31.23, map.getMapStatus().target.latitude, 1e-4);
        assertEquals(12, map.getMapStatus().zoom, 0);
        assertEquals(shanghai, data(map.getMarkers().get(0)).getSw_id());
        Bitmap single = map.getMarkers().get(0).getIcon().getBitmap();
        assertTrue(isGreen(single.getPixel(22, 22)));
        // A fully transparent pixel at the badge spot shows that a single record is drawn without
        // a count badge.
        assertEquals(0, Color.alpha(single.getPixel(42, 9)));   // no badge
        map.performMarkerClick(map.getMarkers().get(0));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FootDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shanghai, detail.getStringExtra("sw_id"));
    }

    /** The badge shows the count up to 998 and "999+" from 999 on. */
    @Test
    public void markerBadgeIsCappedAt999() throws Exception {
        // One record, so the first load ends at "[1]".
        record(BEIJING, "植物", true);
        FootprintFragment fragment = openMap();
        BaiduMap map = map(fragment);
        // Waiting for the map's own load first means the list injected below arrives last, and is
        // what the map draws.
        waitFor("the loaded map", () -> nums(map).equals("[1]"));
        // A JSON template for one area: the count goes in %d, and every area shares the same place
        // and the server's avatar image.
        String point = "{\"num\":%d,\"jingdu\":\"116.4\",\"weidu\":\"39.9\",\"img_url\":\"" + serverRule.server.getBaseUrl() + "files/avatar.jpg\"}";
        // Setting mapData on the fragment's view model skips the server and makes the map redraw
        // from these three entries.
        ViewModelProviders.of(fragment).get(FootporintViewModel.class).mapData.setValue(GsonUtil.fromJsonByType(
                "[" + String.format(point, 998) + "," + String.format(point, 999) + "," + String.format(point, 1000) + "]",
                new TypeToken<ArrayList<MapDataEntity>>() { }));
        waitFor("three areas", () -> map.getMarkers().size() == 3);
        // 999 and 1000 both read "999+", so their icons match pixel for pixel; 998 shows its own
        // number and differs.
        assertTrue(icon(map, 999).sameAs(icon(map, 1000)));
        assertFalse(icon(map, 998).sameAs(icon(map, 999)));
    }

    /** The area list built again (a rotation) keeps its view model, whose pulls end on the new page. */
    @Test
    public void areaListBuiltAgainEndsItsPullsOnTheNewPage() throws Exception {
        record(BEIJING, "植物", true);
        // Opening through the router yields the intent the real opener builds; a second controller
        // is then built from it, so that the page can be recreated.
        Activity first = open("/rec/Foot_list", "code", "110100", "city_level", "2", "view.Title", "北京市");
        ActivityController<FootListActivity> controller = Robolectric.buildActivity(FootListActivity.class, first.getIntent()).setup();
        SmartRefreshLayout before = plantsRefresh(controller.get());
        before.autoRefresh();
        waitFor("the pull", () -> TestSupport.settled(before));
        // recreate() builds a new activity that keeps the same view model; the pull settling there
        // shows that the view model's results reach the new layout and not the destroyed one.
        SmartRefreshLayout after = plantsRefresh(controller.recreate().get());
        after.autoRefresh();
        waitFor("the pull on the new page", () -> TestSupport.settled(after));
    }

    /** The pull layout of the shown (first) tab. */
    private static SmartRefreshLayout plantsRefresh(Activity page) {
        // Idling first lets the pager attach its fragments, so the first SmartRefreshLayout in the
        // tree belongs to the shown first tab.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.views(page.getWindow().getDecorView(), SmartRefreshLayout.class).get(0);
    }

    /** A marker whose picture can't be loaded is left out, and the map keeps drawing later batches. */
    @Test
    public void aBrokenThumbnailDoesNotStopTheMap() throws Exception {
        // The Beijing record gets bytes that no image decoder accepts, so its marker thumbnail
        // cannot load.
        record(BEIJING, "植物", false);
        String shanghai = record(SHANGHAI, "植物", true);
        cache(BEIJING);
        BaiduMap map = map(openMap());
        // Waits on the zoom rather than on a marker count, because the broken Beijing marker is
        // left out and no count appears.
        waitFor("the loaded map", () -> map.getMapStatus().zoom == 9);
        fix(SHANGHAI);
        // The Shanghai marker comes from a later load, so its arrival proves that the earlier
        // failed thumbnail did not halt drawing.
        waitFor("the Shanghai record", () -> nums(map).equals("[0]") && shanghai.equals(data(map.getMarkers().get(0)).getSw_id()));
    }

    /** The area's records by category tab, grouped by month in a grid; pull, load more, empty view, tap. */
    @Test
    public void areaListShowsTheRecordsByCategoryAndMonth() throws Exception {
        // Eleven plant records: one more than the ten that page 0 holds, so page 1 has exactly
        // one.
        List<String> plantIds = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            plantIds.add(record(BEIJING, "植物", true));
        }
        // The last record made is expected first in the grid, as the tap at the end checks.
        String newest = plantIds.get(10);
        record(BEIJING_EAST, "动物", true);
        Activity page = open("/rec/Foot_list", "code", "110100", "city_level", "2", "view.Title", "北京市");
        assertEquals("北京市", ((TextView) page.findViewById(R.id.tv_titlebar_title)).getText().toString());
        // The tab strip's first child holds one view per tab, in the order the texts show.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        assertEquals("[植物, 动物, 果蔬, 菜品]", texts(tabs).toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter();
        // The view path runs fragment view, then refresh layout (child 0), then month list (its
        // child 0); the adapter holds one entry per month.
        ViewGroup plants = (ViewGroup) pages.getItem(0).getView();
        SmartRefreshLayout refresh = (SmartRefreshLayout) plants.getChildAt(0);
        RecyclerView months = (RecyclerView) refresh.getChildAt(0);
        UserCollectAdapter adapter = (UserCollectAdapter) months.getAdapter();
        // "[10]" is one month group with ten records, since every record is made today.
        waitFor("page 0", () -> sizes(adapter).equals("[10]"));
        refresh.autoLoadMore();
        // The eleventh record joins the same month group ("[11]") rather than starting a second
        // group.
        waitFor("page 1 continuing the month", () -> sizes(adapter).equals("[11]"));
        // Refreshing falls back to page 0; repeating refresh and load more checks that the page
        // counter resets each time.
        refresh.autoRefresh();
        waitFor("page 0 again", () -> sizes(adapter).equals("[10]"));
        refresh.autoLoadMore();
        waitFor("page 1 again", () -> sizes(adapter).equals("[11]"));
        refresh.autoRefresh();
        waitFor("page 0, once more", () -> sizes(adapter).equals("[10]"));
        // Deleting one plant leaves ten, so the next load-more request for page 1 returns nothing.
        await(new RecObjDataModel(app).deleteObj(plantIds.get(0)));   // page 1 is empty now
        refresh.autoLoadMore();
        waitFor("the empty page", () -> TestSupport.settled(refresh));
        // The empty page ends the load without clearing or changing the rows already shown.
        assertEquals("[10]", sizes(adapter));

        // Lets a frame pass so the month rows and their grids have child views to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: the rows are laid out
        ViewGroup month = (ViewGroup) months.getChildAt(0);
        // The month header is today's month in the "yyyy年M月" pattern, since the records were all
        // made now.
        assertEquals(new SimpleDateFormat("yyyy年M月").format(new Date()), ((TextView) month.getChildAt(0)).getText().toString());
        RecyclerView grid = month.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid's first cell is the newest record.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FootDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, detail.getStringExtra("sw_id"));

        // 菜品 has no records, so its page shows the empty view (child 1) and its adapter stays
        // empty.
        tabs.getChildAt(3).performClick();
        ViewGroup dishes = (ViewGroup) pages.getItem(3).getView();
        waitFor("the empty view", () -> dishes.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(0, ((UserCollectAdapter) ((RecyclerView) ((ViewGroup) dishes.getChildAt(0)).getChildAt(0)).getAdapter()).getData().size());
    }

    /** The record detail: picture, user, time, address, name, "<type>详情" and description; the card opens the encyclopedia page. */
    @Test
    public void recordDetailShowsTheRecordAndOpensItsEncyclopediaPage() throws Exception {
        // The test server answers recognition with 月季, the name the waits and asserts below look
        // for.
        String id = record(BEIJING, "植物", true);
        Activity page = open("/rec/Foot_detail", "sw_id", id);
        // The content frame's first child is the page's root layout, the view whose texts are
        // read.
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the record", () -> texts(root).contains("月季"));
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("游客", "北京市·北京市·东城区·天安门", "植物详情",
                "月季：本地替身服务器给出的固定结果，并非真实识别。")));
        // The record time is shown as yyyy-MM-dd HH:mm.
        assertTrue(texts.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        // The card is the grandparent of the circle progress view, and its first child is the
        // picture.
        View card = (View) page.findViewById(R.id.circle_progress).getParent().getParent();
        // The tap waits until the picture has loaded into the card.
        waitFor("the picture", () -> ((ImageView) ((ViewGroup) card).getChildAt(0)).getDrawable() != null);
        card.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(RecObjWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("月季", web.getStringExtra("view.Title"));
        // The encyclopedia page URL is the server's baike endpoint with the record's name as a
        // query.
        assertTrue(web.getStringExtra("gongju.URL").startsWith(serverRule.server.getBaseUrl() + "baike?name="));
    }

    /** A record the encyclopedia doesn't know: no description, and the card says "暂无详情". */
    @Test
    public void recordWithoutEncyclopediaEntryHidesTheDescription() throws Exception {
        // The server answers the next recognition as not known to the encyclopedia.
        serverRule.server.unknownNextDetect();
        Activity page = open("/rec/Foot_detail", "sw_id", record(BEIJING, "菜品", true));
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the record", () -> texts(root).contains("宫保鸡丁"));
        // Without an entry, the "菜品详情" heading and the description are not shown.
        assertFalse(texts(root).contains("菜品详情"));
        ((View) page.findViewById(R.id.circle_progress).getParent().getParent()).performClick();
        assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        // The tap only shows a toast; no page is started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The detail's ⋯: 收藏 needs a login, then toggles (shoucangV2); 分享 shares the card and tells the outcome. */
    @Test
    public void recordDetailMoreMenuCollectsAndShares() throws Exception {
        Activity page = open("/rec/Foot_detail", "sw_id", record(BEIJING, "植物", true));
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The data binding gives direct access to the ⋯ icon view.
        ActivityFootDetailBinding binding = DataBindingUtil.getBinding(root);
        waitFor("the record", () -> texts(root).contains("月季"));
        // Logged out, 收藏 sends the user to the login page instead of collecting.
        binding.iconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.ll_shoucang).performClick();
        assertEquals(RecObjUserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // After login the same popup instance is reused, so its labels are read from the popup
        // held in more.
        TestSupport.login(serverRule.server, "13800138000");
        List<Integer> told = new ArrayList<>();   // the 识物 lists reload on 20904
        // Every Integer posted on 20904 is collected, to count how many list reloads the toggles
        // request.
        Subscription subscription = RxBus.getInstance().observeMessage(20904, Integer.class).subscribe(told::add);
        // First tap collects (toast 已收藏, label 已收藏); second tap uncollects (toast 取消收藏, label back
        // to 收藏).
        for (String state : new String[]{"已收藏", "取消收藏"}) {
            binding.iconView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            more.getContentView().findViewById(R.id.ll_shoucang).performClick();
            waitFor(state, () -> state.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(state.equals("已收藏") ? "已收藏" : "收藏",
                    ((TextView) more.getContentView().findViewById(R.id.tv_shoucang)).getText().toString());
        }
        subscription.unsubscribe();
        // One message per toggle, so two in all.
        assertEquals(2, told.size());

        // Makes the share end as cancelled; the finally block clears this so later tests share
        // normally.
        ShareAction.setTestOutcome(ShareAction.Outcome.CANCEL);
        try {
            binding.iconView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            more.getContentView().findViewById(R.id.ll_fenxiang).performClick();
            // The platform chooser is a DialogFragment tagged "BottomDialog"; the tap goes to its
            // ll_py entry.
            waitFor("the platforms", () -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
            ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("BottomDialog"))
                    .getView().findViewById(R.id.ll_py).performClick();
            waitFor("the outcome", () -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ShareAction.setTestOutcome(null);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Caches a location as the app's location code does. */
    private static void cache(String[] at) {
        // Writes the same SpUtils keys the location code fills; the map centres on these, and
        // record() relies on them to place a record.
        SpUtils.putString("city.longitude", at[0]);
        SpUtils.putString("city.latitude", at[1]);
        SpUtils.putString("ad_code", at[2]);
        SpUtils.putString("location.subject", at[3]);
    }

    /** A location fix, as the location code posts it. */
    private static void fix(String[] at) {
        // Only longitude and latitude are set; the map then re-centres on the fix posted on bus
        // code 30010.
        BDLocation fix = new BDLocation();
        fix.setLongitude(Double.parseDouble(at[0]));
        fix.setLatitude(Double.parseDouble(at[1]));
        RxBus.getInstance().postMessage(30010, fix);
    }

    /** A record made by recognition at this place (green photo, or bytes that are no image); returns its sw_id. */
    private String record(String[] at, String type, boolean photo) throws Exception {
        // Caches the place first, so the recognition request files the record there.
        cache(at);
        // A 64×64 solid green JPEG; the marker tests check for its colour in the icon.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(java.awt.Color.GREEN);
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        byte[] bytes = photo ? out.toByteArray() : "no image".getBytes("UTF-8");
        AtomicReference<Object> reply = new AtomicReference<>();
        // Errors land in the same reference as replies, so a failed request ends the wait; the
        // cast below then fails with a ClassCastException, which makes the test fail.
        new RecObjDataModel(app).detectPlant(Base64.getEncoder().encodeToString(bytes), type).subscribe(reply::set, reply::set);
        waitFor("PlantDetect", () -> reply.get() != null);
        // Returns the sw_id of the first result; the detail and marker asserts compare against it.
        return ((RecObjResultEntity) reply.get()).getDs().getResultX().get(0).getSw_id();
    }

    private static FootprintFragment openMap() {
        // Taps the footprint tab and idles so its fragment is added under tag "1".
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        main.findViewById(R.id.ll_foot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FootprintFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static BaiduMap map(FootprintFragment fragment) {
        // The MapView is the map container's first child.
        return ((MapView) ((ViewGroup) fragment.getView().findViewById(R.id.map_container)).getChildAt(0)).getMap();
    }

    private static MapDataEntity data(Marker marker) {
        // Each marker carries its MapDataEntity in the extra-info bundle under the key
        // "MapDataEntity".
        return marker.getExtraInfo().getParcelable("MapDataEntity");
    }

    private static String nums(BaiduMap map) {
        // The counts of the markers in map order, such as "[2]" for one area of two records or
        // "[0]" for a single record.
        return map.getMarkers().stream().map(m -> data(m).getNum()).collect(Collectors.toList()).toString();
    }

    private static Bitmap icon(BaiduMap map, int num) {
        // The icon of the first marker with this count; get() throws if no marker has it.
        return map.getMarkers().stream().filter(m -> data(m).getNum() == num).findFirst().get().getIcon().getBitmap();
    }

    private static boolean isGreen(int pixel) {
        // The thresholds leave room for JPEG and scaling changes to pure green.
        return Color.green(pixel) > 200 && Color.red(pixel) < 80 && Color.blue(pixel) < 80;
    }

    private static String sizes(UserCollectAdapter adapter) {
        // One size per month group, such as "[10]" for a single month with ten records.
        return adapter.getData().stream().map(m -> m.getList().size()).collect(Collectors.toList()).toString();
    }

    /** Opens a route with string extras the way its opener does, and builds the started page. */
    private static Activity open(String path, String... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        // Extras come in key, value pairs; an odd count would read past the array's end.
        for (int i = 0; i < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        postcard.navigation();
        // Builds the activity from the intent that the navigation recorded for this path.
        return TestSupport.open(TestSupport.started(path));
    }

    /** The texts of the visible text views under a view. */
    private static List<String> texts(View view) {
        // Reads every text the TestSupport view search returns, in tree order.
        return TestSupport.views(view, TextView.class).stream().map(t -> t.getText().toString()).collect(Collectors.toList());
    }
}
