/*
 * Tests the recognition result page reached from a 植物 record on the home screen. open records one,
 * starts the main activity, waits for the record's row, clicks it and builds the detail activity
 * from the intent that click started. Tests drive the pager, the ⋯ popup menu, dialogs and bus
 * messages, and build the web and big-image pages from intents captured off the result page. main
 * is kept so the delete test can check the home list afterwards. The @After resets ShareAction's
 * forced outcome so it does not carry into later tests.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.RecognitionTest.next;
import static com.norlaro.shiwu.RecognitionTest.page;
import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import com.norlaro.shiwu.view.activity.RecObjDetailActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.norlaro.shiwu.view.activity.RecObjWebActivity;
import com.norlaro.shiwu.view.activity.ShowBigActivity;
import com.umeng.socialize.ShareAction;

/** The recognition result page, opened from a home record; the web page and the big image. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();
    /**
     * Set by open, and read by the delete test to check the home list after the record is removed.
     */
    private RecObjMainActivity main;

    @After
    public void shareEndsWell() {
        ShareAction.setTestOutcome(null);
    }

    /** A 植物 record, opened from its row on the home screen. */
    private RecObjDetailActivity open() {
        HomeRecordsTest.recognise("植物");
        main = HomeRecordsTest.startMain();
        HomeRecordsTest.waitRows(main, 0, 1);
        HomeRecordsTest.list(main, 0).getChildAt(0).performClick();
        // next() consumes the intent that the row click started, so the page is built from exactly
        // that intent.
        return Robolectric.buildActivity(RecObjDetailActivity.class, next()).setup().get();
    }

    private static View root(RecObjDetailActivity page) {
        return page.getWindow().getDecorView();
    }

    private static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose content description contains the text, ignoring case. found.get(0)
        // throws if nothing matches.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** ⋯ and then one of the menu's items. */
    private static void menu(RecObjDetailActivity page, int item) {
        // Opens the popup with iv_more, checks that it shows, then clicks the item by id inside
        // the popup's content view.
        page.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void pagerOfResultsWithDetailLinks() {
        RecObjDetailActivity page = open();
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount()); // three results and the photo
        assertNotNull(text(root(page), "月季"));
        assertNotNull(text(root(page), "植物养护"));
        assertNotNull(text(root(page), "未登录"));
        assertNotNull(text(pager.getChildAt(0), "查看详情"));
        assertNotNull(text(pager.getChildAt(3), "以上都不对"));
        pager.setCurrentItem(1);
        // Idling after the page change lets the header switch to the second result, 绿萝.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(text(root(page), "绿萝"));
        assertNotNull(text(root(page), "绿萝：本地替身服务器给出的固定结果，并非真实识别。"));

        pager.getChildAt(1).performClick();
        // The second result has no detail link, so clicking it only raises a toast.
        assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        pager.getChildAt(3).performClick();
        // While logged out, the last page, 以上都不对, leads to the login page.
        assertEquals("RecObjUserLoginActivity", page(next()));
        pager.getChildAt(0).performClick();
        Intent web = next();
        assertEquals("RecObjWebActivity", page(web));
        assertEquals("月季", web.getStringExtra("view.Title"));
        // The first result opens the web page titled with its name, at the server base plus a
        // baike path with the name encoded as a query.
        assertEquals(rule.server.getBaseUrl() + "baike?name=%E6%9C%88%E5%AD%A3", web.getStringExtra("gongju.URL"));
    }

    @Test
    public void notRightLeadsToPublishWhenLoggedIn() {
        TestSupport.login(rule.server, "13800138002");
        RecObjDetailActivity page = open();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // A logged-in account's name replaces 未登录 on the page.
        assertNotNull(text(root(page), "用户8002"));
        pager.getChildAt(3).performClick();
        Intent publish = next();
        assertEquals("PublicAppraisalActivity", page(publish));
        assertEquals("植物", publish.getStringExtra("recType"));
        // The result's sw_id and img_url are forwarded to the publish page, along with the
        // category as "recType".
        assertEquals(page.getIntent().getStringExtra("sw_id"), publish.getStringExtra("sw_id"));
        assertEquals(page.getIntent().getStringExtra("img_url"), publish.getStringExtra("gongju.URL"));
    }

    @Test
    public void webPageLoadsItsUrlAndBackWalksHistoryFirst() {
        RecObjDetailActivity page = open();
        ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        Intent intent = next();
        RecObjWebActivity web = Robolectric.buildActivity(RecObjWebActivity.class, intent).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.web_view);
        // The web page loads its "gongju.URL" extra as soon as it is created.
        assertEquals(intent.getStringExtra("gongju.URL"), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(intent.getStringExtra("gongju.URL"));
        // With two history entries, the first back press calls goBack and leaves the page open;
        // the second press finishes it.
        shadowOf(view).pushEntryToHistory(rule.server.getBaseUrl() + "baike?name=x"); // a link followed in the page
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertTrue(!web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pictureOpensBigImageAvatarAndBack() {
        RecObjDetailActivity page = open();
        described(root(page), "图片").performClick();
        Intent big = next();
        // The big-image page receives the result's img_url as "url".
        assertEquals(page.getIntent().getStringExtra("img_url"), big.getStringExtra("url"));
        ShowBigActivity image = Robolectric.buildActivity(ShowBigActivity.class, big).setup().get();
        ImageView photo = image.findViewById(R.id.photo_view);
        waitFor("the big image", () -> photo.getDrawable() != null);
        // Tapping the photo closes the big-image page.
        photo.performClick();
        assertTrue(image.isFinishing());

        page.findViewById(R.id.iv_user_avatar).performClick();
        assertEquals("RecObjUserLoginActivity", page(next())); // the profile needs a login
        described(root(page), "返回").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void favouriteAsksForLoginAndLoginClosesThePage() {
        RecObjDetailActivity page = open();
        menu(page, R.id.ll_shoucang);
        assertEquals("RecObjUserLoginActivity", page(next()));
        TestSupport.login(rule.server, "13800138003");
        // Logging in while the page is open finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void favouriteTogglesForALoggedInUser() {
        TestSupport.login(rule.server, "13800138004");
        RecObjDetailActivity page = open();
        AtomicReference<Object> bus = new AtomicReference<>();
        // Captures the payload of bus message 20904: 1 after favouriting, 0 after unfavouriting.
        RxBus.getInstance().observeMessage(20904, Integer.class).subscribe(bus::set);
        menu(page, R.id.ll_shoucang);
        waitFor("已收藏", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bus.get());
        // The same popup is reused, and its label flips to 已收藏 and then back to 收藏.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(text(popup.getContentView(), "已收藏"));
        menu(page, R.id.ll_shoucang);
        waitFor("取消收藏", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bus.get());
        assertNotNull(text(popup.getContentView(), "收藏"));
    }

    @Test
    public void shareCardIsCapturedAndHandedToTheShareSdk() {
        // A forced CANCEL outcome makes the share end with the 取消分享 toast.
        ShareAction.setTestOutcome(ShareAction.Outcome.CANCEL);
        TestSupport.login(rule.server, "13800138005");
        RecObjDetailActivity page = open();
        menu(page, R.id.ll_fenxiang);
        // Lets the card and the sheet dialogs show.
        shadowOf(Looper.getMainLooper()).idle();
        View card = null;
        View sheet = null;
        // Two dialogs are shown. The card is recognised by ll_share_content and the sheet by
        // ll_py, and the loop keeps the last match of each.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View shown = dialog.getWindow().getDecorView();
            card = shown.findViewById(R.id.ll_share_content) != null ? shown : card;
            sheet = shown.findViewById(R.id.ll_py) != null ? shown : sheet;
        }
        assertNotNull(text(card, "月季"));
        assertNotNull(text(card, "来自: 用户8005"));
        sheet.findViewById(R.id.ll_py).performClick();
        waitFor("the share outcome", () -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteAsksThenRemovesTheRecordAndCloses() {
        RecObjDetailActivity page = open();
        AtomicReference<Object> bus = new AtomicReference<>();
        // The delete posts 0 on bus message 20902.
        RxBus.getInstance().observeMessage(20902, Integer.class).subscribe(bus::set);
        menu(page, R.id.ll_del);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "删除后不可恢复,确定删除?"));
        text(dialog, "删除").performClick();
        waitFor("the delete", () -> page.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bus.get());
        // The record also disappears from home list 0, which the test waits to become empty.
        HomeRecordsTest.waitRows(main, 0, 0);
        assertNull(text(HomeRecordsTest.page(main, 0), "月季"));
    }
}
