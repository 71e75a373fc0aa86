/*
 * Exercises the appraisal screens end to end against the server held by TestSupport.ServerRule.
 * These are publishing with a picked or a recognised picture, the two-column square with paging
 * and refresh, the detail page with comments, the nickname prompt, likes and its ⋯ menu, and the
 * user's own list with delete. Each test logs in through TestSupport and builds
 * RecObjMainActivity. It then reaches each screen by clicking, and start builds whatever activity
 * that click launched. post seeds appraisals through the app's own RecObjDataModel. field reads
 * private fields such as binding, popup and selectedImageFile by reflection, so renaming them
 * breaks these tests. Fragments of the main screen are found by tag: "2" for the square, "3" for
 * Mine.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.views;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.util.Base64;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.norlaro.shiwu.databinding.ActivityPublicAppraisalBinding;
import com.norlaro.shiwu.databinding.ActivityAppraisalDetailBinding;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.activity.AppraisalDetailActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.norlaro.shiwu.view.activity.ShowBigActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.zyyoona7.popup.EasyPopup;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.login.view.activity.RecObjUserLoginActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** Publishing an appraisal, the square, the detail with comments and likes, my appraisals. */
@RunWith(RobolectricTestRunner.class)
public class AppraisalJobsTest {

    /**
     * JUnit creates this rule for each test method; logins, post and the URL checks all use its
     * server.
     */
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void publishWithPickedPicture_fromTheSquare() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        View square = openSquare(main);
        // With nothing published yet, the square shows its empty view.
        waitFor("the empty view", () -> square.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        square.findViewById(R.id.right_icon).performClick();
        Activity publish = start(main);
        // The publish page starts with tv_zy selected, and publishing before any picture is chosen
        // is refused with a toast.
        assertTrue(publish.findViewById(R.id.tv_zy).isSelected());
        click(publish.findViewById(R.id.tv_right));
        assertEquals("请选择需要鉴定的图片", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.tv_dy).performClick();
        View placeholder = ((ActivityPublicAppraisalBinding) field(publish, "binding")).ivBack;
        click(placeholder);   // the permission asked is refused
        android.app.Fragment asking = publish.getFragmentManager().findFragmentByTag("RxPermissionsFragment");
        // The request is answered with empty arrays, and this must end in the refusal toast rather
        // than the picker.
        asking.onRequestPermissionsResult(42, new String[0], new int[0]);
        waitFor("the refusal", () -> "权限被拒绝，无法打开相册或相机".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(placeholder);
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // a picture that can't be compressed (no room for its copy) is told, and nothing is chosen
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache");
        // A plain file named luban_disk_cache in the cache takes the place where the compressed
        // copy would go, so the first pick fails and selectedImageFile stays null.
        assertTrue(cache.createNewFile());
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked())));
        waitFor("the failure", () -> "获取图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(field(publish, "selectedImageFile"));
        // With that file removed, the same pick succeeds. The chosen file's path then contains
        // luban_disk_cache, which shows it is the compressed copy and not picked.jpg.
        assertTrue(cache.delete());
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked())));
        ImageView preview = publish.findViewById(R.id.iv_fabu);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertTrue(((File) field(publish, "selectedImageFile")).getPath().contains("luban_disk_cache"));   // compressed

        // Publishing closes the page. The square, still open underneath, then shows the one new
        // card and its picture without a manual refresh.
        click(publish.findViewById(R.id.tv_right));
        waitFor("the page to close", publish::isFinishing);
        RecyclerView cards = square.findViewById(R.id.recycler_view);
        waitFor("the new card", () -> cards.getAdapter().getItemCount() == 1);
        ImageView card = cards.getChildAt(0).findViewById(R.id.iv_appraisal);
        waitFor("the card's picture", () -> loaded(card));
    }

    @Test
    public void square_pagesOpensTheDetailAndAsksForLoginToPublish() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        // Eleven appraisals are posted under the first user, then the local login is cleared. The
        // square is therefore viewed logged out, and its publish button must lead to the login
        // screen.
        post(11);
        UserInfoStatusConfig.clearUserInfo();
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        View square = openSquare(main);
        RecyclerView cards = square.findViewById(R.id.recycler_view);
        // A page holds 10 cards: the first load shows 10, loading more adds the 11th, and a
        // refresh goes back to page 0 with 10.
        waitFor("the first page", () -> cards.getAdapter().getItemCount() == 10);
        assertEquals("鉴定", ((TextView) square.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals(2, ((StaggeredGridLayoutManager) cards.getLayoutManager()).getSpanCount());
        float dp = main.getResources().getDisplayMetrics().density;
        // Card heights alternate, 315 dp at position 0 and 275 dp at position 1, converted with
        // the screen density and rounded. At density 1.0 that is 315 and 275 px, at 2.0 it is 630
        // and 550.
        assertEquals(Math.round(315 * dp), cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_appraisal).getLayoutParams().height);
        assertEquals(Math.round(275 * dp), cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_appraisal).getLayoutParams().height);
        SmartRefreshLayout refresh = views(square, SmartRefreshLayout.class).get(0);
        refresh.autoLoadMore();
        waitFor("the second page", () -> cards.getAdapter().getItemCount() == 11);
        refresh.autoRefresh();
        waitFor("the list from page 0", () -> cards.getAdapter().getItemCount() == 10);

        square.findViewById(R.id.right_icon).performClick();
        assertEquals(RecObjUserLoginActivity.class.getName(), started(main));

        // Position 0 holds the latest post, 鉴定11 by 用户0001. The detail intent carries its title,
        // the author name and the page title.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppraisalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("鉴定11", detail.getStringExtra("title"));
        assertEquals("用户0001", detail.getStringExtra("name"));
        assertEquals("鉴定详情", detail.getStringExtra("view.Title"));
    }

    @Test
    public void detail_headerBigImageCommentWithNicknameAndLikes() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        post(1);
        // Posting as one user and viewing as another puts the viewer in the non-owner state, and
        // this second user still has no nickname.
        TestSupport.login(rule.server, "13800000002");   // another user, still without a nickname
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        Activity detail = openFirstCard(main);
        ActivityAppraisalDetailBinding binding = field(detail, "binding");
        assertEquals("用户0001", binding.dateText.getText().toString());
        assertEquals("评论(1)", binding.titleText.getText().toString());   // the appraisal's own text is row 0
        // The appraisal's own row, position 0, has no like button.
        assertEquals(View.GONE, binding.commentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_zan).getVisibility());
        // The main picture is the first child of userNameLayout's parent, so this lookup depends
        // on the layout's child order.
        ImageView picture = (ImageView) ((ViewGroup) binding.userNameLayout.getParent()).getChildAt(0);
        waitFor("the picture", () -> loaded(picture));
        picture.performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBigActivity.class.getName(), big.getComponent().getClassName());
        // The big-image page receives the picture URL served under the test server's files/ path.
        assertTrue(big.getStringExtra("url").startsWith(rule.server.getBaseUrl() + "files/"));

        // The send button is taken as the second child of ll_comment, again by position.
        View send = ((ViewGroup) detail.findViewById(R.id.ll_comment)).getChildAt(1);
        click(send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        binding.commentInput.setText("像是月季");
        // Without a nickname, sending opens the nickname dialog. Confirming it stores 小明 and sends
        // the comment that was waiting.
        click(send);
        View nickname = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(nickname, EditText.class).get(0).setText("小明");
        click(text(nickname, "确定"));
        RecyclerView comments = binding.commentList;
        // Two rows: the appraisal itself at position 0 and the new comment at position 1.
        waitFor("the new comment", () -> comments.getAdapter().getItemCount() == 2);
        assertEquals("小明", UserInfoStatusConfig.getUserName());
        waitFor("the label", () -> binding.titleText.getText().toString().equals("评论(2)"));
        waitFor("the row", () -> comments.findViewHolderForAdapterPosition(1) != null);
        assertNotNull(text(comments.findViewHolderForAdapterPosition(1).itemView, "像是月季"));

        binding.commentInput.setText("也可能是玫瑰");   // now with a nickname: sent at once
        click(send);
        waitFor("the second comment", () -> binding.titleText.getText().toString().equals("评论(3)"));
        // A comment that is sent clears the input box.
        assertEquals("", binding.commentInput.getText().toString());

        // A tap on the comment's like button raises its count to 1, and a second tap brings it
        // back to 0. Each tap reports its own toast.
        click(comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_zan));
        waitFor("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the count", () -> text(comments.findViewHolderForAdapterPosition(1).itemView, "1") != null);
        click(comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_zan));
        waitFor("the unlike", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the count", () -> text(comments.findViewHolderForAdapterPosition(1).itemView, "0") != null);
    }

    @Test
    public void detail_moreMenuCollectsSharesAndComplains() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        post(1);
        TestSupport.login(rule.server, "13800000002");
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        Activity detail = openFirstCard(main);
        // The viewer does not own this appraisal, so delete is hidden and complaint is shown.
        // Collecting toggles: the label reads 已收藏 after the first tap and 收藏 after the second,
        // each read from a fresh opening of the menu.
        EasyPopup popup = more(detail);
        assertEquals(View.GONE, popup.findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_complaint).getVisibility());
        click(popup.findViewById(R.id.ll_shoucang));
        waitFor("collected", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", ((TextView) more(detail).findViewById(R.id.tv_shoucang)).getText().toString());
        click(popup.findViewById(R.id.ll_shoucang));
        waitFor("not collected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", ((TextView) more(detail).findViewById(R.id.tv_shoucang)).getText().toString());

        // ShareAction is set to a cancelled outcome only for this block and reset in finally, so a
        // failure here does not carry the setting into other tests.
        ShareAction.setTestOutcome(ShareAction.Outcome.CANCEL);
        try {
            click(popup.findViewById(R.id.ll_fenxiang));
            waitFor("the share sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_py) != null);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_py));
            waitFor("the share", () -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ShareAction.setTestOutcome(null);
        }

        // The square fragment stays alive under the detail, so its single card can be watched
        // while the complaint is sent.
        RecyclerView cards = fragment(main, "2").getView().findViewById(R.id.recycler_view);
        assertEquals(1, cards.getAdapter().getItemCount());
        click(more(detail).findViewById(R.id.ll_complaint));
        // A complaint closes the detail, removes the card from the square, shows a confirmation
        // dialog and leaves the square showing its empty view.
        waitFor("the page to close", detail::isFinishing);
        assertEquals(0, cards.getAdapter().getItemCount());
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报成功，我们会尽快处理"));
        assertEquals(View.VISIBLE, fragment(main, "2").getView().findViewById(R.id.empty_view).getVisibility());
        post(1);   // a card again: the grid comes back at the next pull
        // After a new post, pulling to refresh brings the grid back and hides the empty view.
        views(fragment(main, "2").getView(), SmartRefreshLayout.class).get(0).autoRefresh();
        waitFor("the new card", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(View.GONE, fragment(main, "2").getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void myAppraisals_pageAndDeleteFromTheDetail() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        // The square is opened first so that, after the delete, its list can be checked for the
        // reload too.
        RecyclerView square = openSquare(main).findViewById(R.id.recycler_view);
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the Mine tab", () -> fragment(main, "3") != null && fragment(main, "3").getView() != null);
        click((View) text(fragment(main, "3").getView(), "我的鉴定").getParent());
        Activity mine = start(main);
        // On the empty page no view with the id empty_view is found; the text 暂无鉴定 appears
        // instead.
        waitFor("the empty view", () -> mine.findViewById(R.id.empty_view) == null
                && text(mine.getWindow().getDecorView(), "暂无鉴定") != null);
        post(11);
        SmartRefreshLayout refresh = views(mine.getWindow().getDecorView(), SmartRefreshLayout.class).get(0);
        // The list is taken as the refresh layout's first child rather than by id.
        RecyclerView cards = (RecyclerView) refresh.getChildAt(0);   // hidden while the page is empty
        refresh.autoRefresh();
        waitFor("the first page", () -> cards.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreAgainAfterAFailure(rule.server, "my_jianding", refresh);   // the same page is asked for again
        waitFor("the second page", () -> cards.getAdapter().getItemCount() == 11);

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = start(mine);
        // The detail counts as loaded once its list holds the appraisal's own row.
        waitFor("the detail", () -> ((ActivityAppraisalDetailBinding) field(detail, "binding")).commentList.getAdapter().getItemCount() == 1);
        EasyPopup popup = more(detail);
        // The owner sees delete but not complaint, and delete asks for confirmation first.
        assertEquals(View.GONE, popup.findViewById(R.id.ll_complaint).getVisibility());
        click(popup.findViewById(R.id.ll_del));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(confirm, "删除后不可恢复,确定删除?"));
        click(text(confirm, "删除"));
        waitFor("the page to close", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One of 11 cards is deleted, and both the user's list and the square reload to 10, one
        // full page.
        waitFor("the reloaded list", () -> cards.getAdapter().getItemCount() == 10);
        waitFor("the reloaded square", () -> square.getAdapter().getItemCount() == 10);
    }

    @Test
    public void publishFromARecognition_keepsItsTypeAndPicture_andSwitchesToTheSquare() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        AtomicReference<RecObjResultEntity> detected = new AtomicReference<>();
        // The app's RecObjDataModel runs a recognition on TestSupport's JPEG, encoded as Base64
        // without line breaks. Its first result supplies the sw_id, image URL and name used below.
        new RecObjDataModel(RuntimeEnvironment.getApplication()).detectPlant(
                Base64.encodeToString(TestSupport.jpeg(), Base64.NO_WRAP), "动物")
                .subscribe(detected::set);
        waitFor("the recognition", () -> detected.get() != null);
        RecObjResultEntity.DsBean.ResultBean result = detected.get().getDs().getResultX().get(0);
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        // The publish page is opened through ARouter with the recognition's extras and recType 动物.
        ARouter.getInstance().build("/rec/Public_appraisal").withString("view.Title", "发布鉴定")
                .withString("sw_id", result.getSw_id()).withString("recType", "动物")
                .withString("gongju.URL", result.getBaike_info().getImage_url()).navigation(main);
        Activity publish = start(main);
        // With a type passed in, all four type buttons are disabled and only tv_dy is selected.
        for (int id : new int[]{R.id.tv_zy, R.id.tv_dy, R.id.tv_gs, R.id.tv_cp}) {
            assertFalse(publish.findViewById(id).isEnabled());
            assertEquals(id == R.id.tv_dy, publish.findViewById(id).isSelected());
        }
        ImageView preview = publish.findViewById(R.id.iv_fabu);
        waitFor("the preview", () -> loaded(preview));
        // The picture comes from the URL, so the placeholder for picking one is hidden.
        assertEquals(View.GONE, ((ActivityPublicAppraisalBinding) field(publish, "binding")).ivBack.getVisibility());

        click(publish.findViewById(R.id.tv_right));
        waitFor("the page to close", publish::isFinishing);
        // After publishing, the main screen has switched to the ll_appraisal tab.
        assertTrue(main.findViewById(R.id.ll_appraisal).isSelected());
        Activity detail = openFirstCard(main);
        ActivityAppraisalDetailBinding binding = field(detail, "binding");
        assertEquals(View.VISIBLE, binding.ownerLayout.getVisibility());
        // A recognised post shows ownerLayout on its detail, and the recognised name in priceText.
        assertEquals(result.getName(), binding.priceText.getText().toString());
    }

    @Test
    public void detail_loggedOutUserIsSentToLogin_andAFailedCommentIsToldByItsMessage() throws Exception {
        TestSupport.login(rule.server, "13800000001");
        post(1);
        // Logged out locally, commenting, collecting and complaining each start the login screen,
        // and the detail stays open.
        UserInfoStatusConfig.clearUserInfo();
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        Activity detail = openFirstCard(main);
        ActivityAppraisalDetailBinding binding = field(detail, "binding");
        binding.commentInput.setText("好看");
        View send = ((ViewGroup) detail.findViewById(R.id.ll_comment)).getChildAt(1);
        click(send);
        assertEquals(RecObjUserLoginActivity.class.getName(), started(detail));
        click(more(detail).findViewById(R.id.ll_shoucang));
        assertEquals(RecObjUserLoginActivity.class.getName(), started(detail));
        click(more(detail).findViewById(R.id.ll_complaint));
        assertEquals(RecObjUserLoginActivity.class.getName(), started(detail));
        assertFalse(detail.isFinishing());

        TestSupport.login(rule.server, "13800000002");
        // jd_id 999 names no appraisal on the server, so the comment fails and the server's
        // message 鉴定不存在 is shown as a toast.
        Intent gone = new Intent(detail, AppraisalDetailActivity.class).putExtra("jd_id", "999").putExtra("title", "?");
        Activity missing = Robolectric.buildActivity(AppraisalDetailActivity.class, gone).setup().get();
        ((ActivityAppraisalDetailBinding) field(missing, "binding")).commentInput.setText("还在吗");
        click(((ViewGroup) missing.findViewById(R.id.ll_comment)).getChildAt(1));
        // The second user still has no nickname, so the prompt appears before the comment is sent.
        View nickname = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(nickname, EditText.class).get(0).setText("小红");
        click(text(nickname, "确定"));
        waitFor("the reply", () -> "鉴定不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user publishes n appraisals through the app's model (titles 鉴定1..n, default picture). */
    private static void post(int n) {
        RecObjDataModel model = new RecObjDataModel(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= n; i++) {
            AtomicReference<Object> done = new AtomicReference<>();
            // Each add is awaited before the next, so the posts are stored in order 鉴定1..n.
            // Success and error both land in done, but only a BaseEntity ends the wait, so a
            // failed add keeps it waiting.
            model.addAppraisal(null, "", "鉴定" + i, null, "植物").subscribe(done::set, done::set);
            waitFor("add_jianding", () -> done.get() instanceof BaseEntity);
        }
    }

    /** The main screen's 鉴定 tab, its first card tapped: the detail page, loaded. */
    private static Activity openFirstCard(RecObjMainActivity main) throws Exception {
        RecyclerView cards = openSquare(main).findViewById(R.id.recycler_view);
        // The first card must be laid out before it can be clicked.
        waitFor("the card", () -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = start(main);
        ActivityAppraisalDetailBinding binding = field(detail, "binding");
        waitFor("the detail", () -> binding.commentList.getAdapter().getItemCount() == 1);
        return detail;
    }

    /** Taps ⋯ on the detail page: its popup. */
    private static EasyPopup more(Activity detail) throws Exception {
        // backImage is the detail page's ⋯ button. Clicking it shows the menu kept in the popup
        // field, which is returned by reflection.
        click(((ActivityAppraisalDetailBinding) field(detail, "binding")).backImage);
        return field(detail, "popup");
    }

    private static View openSquare(RecObjMainActivity main) {
        main.findViewById(R.id.ll_appraisal).performClick();
        // The tab's fragment and its view may appear only after the click, hence the wait for
        // both.
        waitFor("the 鉴定 tab", () -> fragment(main, "2") != null && fragment(main, "2").getView() != null);
        return fragment(main, "2").getView();
    }

    private static Fragment fragment(RecObjMainActivity main, String tag) {
        // Returns null when no fragment carries that tag.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String started(Activity from) {
        // Consumes the next started intent; if nothing was started, getNextStartedActivity returns
        // null and this throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Builds the activity the last navigation started. */
    private static Activity start(Activity from) {
        // Removes the intent from the started queue, so each navigation is built once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return TestSupport.open(intent);
    }

    private static void click(View view) {
        view.performClick();
        // waitFor is called with a condition that is already true, so the click's queued work gets
        // a turn before the test goes on.
        waitFor("the click", () -> true);
    }

    /** Glide has put a picture into the view (not its placeholder). */
    private static boolean loaded(ImageView view) {
        // Glide sets a GlideDrawable, or a TransitionDrawable when it fades the picture in; any
        // other drawable counts as not loaded yet.
        return view.getDrawable() instanceof GlideDrawable || view.getDrawable() instanceof TransitionDrawable;
    }

    /** A picture as the gallery gives it. */
    private static File picked() throws Exception {
        // The same file name is used on every call, so a later pick overwrites the earlier copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(file.toPath(), TestSupport.jpeg());
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // Walks from the runtime class up through its superclasses, so fields declared in a base
        // activity are found too; the first class declaring the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (ReflectiveOperationException ignored) {
                // declared further up
            }
        }
        // Reached only when no class in the chain declares the name. A field of the wrong type
        // fails instead at the caller's assignment, through the unchecked cast.
        throw new AssertionError("no field " + name);
    }
}
