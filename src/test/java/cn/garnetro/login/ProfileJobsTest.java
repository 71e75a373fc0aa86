/*
 * Drives the profile page end to end against the server held by TestSupport.ServerRule. After
 * logging in, the single test opens the page from the Mine tab, edits the nickname through its
 * input dialog, picks a sex from a list dialog, and replaces the avatar through the permission
 * request, the content picker and the crop activity. Each change is checked on screen and in
 * UserInfoStatusConfig. A second login then shows that the server kept the change. An RxBus
 * subscription taken before the edits records the integers sent on code 40101. answerPermissions
 * plays the platform's reply to a pending permission request, and photo writes the file the picker
 * hands back.
 */
package cn.garnetro.login;

import static com.norlaro.shiwu.TestSupport.click;
import static com.norlaro.shiwu.TestSupport.open;
import static com.norlaro.shiwu.TestSupport.started;
import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.type;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norlaro.shiwu.TestSupport;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import rx.Subscription;

/** The profile page (/user/PagerUserInfo), opened from the Mine tab: nickname, sex and avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The same number is used for both logins, so the second login reaches the account the edits
     * were saved on. The Mine tab label clicked below, 用户8000, ends with the same four digits.
     */
    private static final String PHONE = "13800138000";
    /**
     * These are the two permissions the avatar flow asks for; answerPermissions returns results
     * for exactly this pair, and the later grant uses the same pair.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void nicknameSexAndAvatarAreSentShownAndKept() throws Exception {
        TestSupport.login(rule.server, PHONE);
        List<Integer> changes = new ArrayList<>();
        // Subscribed before any edit so no message on code 40101 is missed; the list only collects
        // the integers, which are checked after unsubscribing.
        Subscription bus = RxBus.getInstance().observeMessage(40101, Integer.class).subscribe(changes::add);
        click(LoginJobsTest.mine(), "用户8000");
        Activity page = open(started("the profile page"));
        View root = LoginJobsTest.root(page);

        LoginJobsTest.tap(root, "昵称");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.getWindow().getDecorView();
        // An empty box is refused first, then a one-character name; the dialog must still be open
        // after both so the same box can be retyped.
        click(box, "确定");
        assertEquals("昵称不能为空.", ShadowToast.getTextOfLatestToast());
        type(box, "请输入昵称", "A");
        click(box, "确定");
        assertEquals("昵称长度不能小于2位.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(box, "请输入昵称", "小明");
        click(box, "确定");
        // The save goes through the server, so the new name is awaited on screen before the toast
        // and the stored value are read.
        waitFor("the new name", () -> text(root, "小明") != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", UserInfoStatusConfig.getUserName());

        LoginJobsTest.tap(root, "性别");
        // Item 1 of the sex list; afterwards both the page and UserInfoStatusConfig must read 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("the new sex", () -> text(root, "女") != null);
        assertEquals("女", UserInfoStatusConfig.getSex());

        // the camera/storage permissions: refused first, then granted
        LoginJobsTest.tap(root, "头像");
        // Neither permission has been granted yet when this answer arrives, so the page shows the
        // refusal toast instead of opening the picker.
        answerPermissions(page);
        assertEquals("权限未打开，不能开启相机", ShadowToast.getTextOfLatestToast());
        LoginJobsTest.tap(root, "头像");
        // Granting both permissions on the shadow application before the second answer makes the
        // same tap go through to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        answerPermissions(page);
        // The granted request starts a content picker for result; its answer is fed back by hand
        // as a file URI to the JPEG written by photo.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The picked image leads to a second activity for result, the crop screen. It is built for
        // real, so the page receives that activity's own result code and intent.
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = UserInfoStatusConfig.getPhotoUrl();
        // The uploaded avatar must be served under the test server's files/ path, and reading one
        // byte shows the URL answers with content.
        assertTrue(url, url.startsWith(rule.server.getBaseUrl() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // Unsubscribe before asserting so nothing later adds to the list; both 40102 and 40103
        // must have been sent, while their order and any other codes are not checked.
        bus.unsubscribe();
        assertTrue(changes.contains(40103) && changes.contains(40102));

        // the server kept them: the next login brings them back
        TestSupport.login(rule.server, PHONE);
        assertEquals("小明", UserInfoStatusConfig.getUserName());
        assertEquals("女", UserInfoStatusConfig.getSex());
        // The avatar URL must match exactly the one read after the upload, not just the files/
        // prefix.
        assertEquals(url, UserInfoStatusConfig.getPhotoUrl());
    }

    /** The platform answers the pending permission request with what is granted now. */
    private static void answerPermissions(Activity page) {
        // A one-element array lets the lambda given to waitFor hand out the fragment it finds,
        // since a local captured by a lambda must be effectively final.
        RxPermissions.RequestFragment[] request = new RxPermissions.RequestFragment[1];
        waitFor("the permission request", () -> (request[0] = (RxPermissions.RequestFragment)
                page.getFragmentManager().findFragmentByTag("RxPermissionsFragment")) != null);
        // Request code 42 and a result array sized to PERMISSIONS. The second wait lets this
        // request finish and its fragment go away, so a later call does not find this finished
        // request's fragment.
        request[0].onRequestPermissionsResult(42, PERMISSIONS, new int[2]);
        waitFor("the request to end", () -> page.getFragmentManager().findFragmentByTag("RxPermissionsFragment") == null);
    }

    /**
     * Writes the bytes of TestSupport.jpeg() to picked.jpg in the app cache, overwriting any
     * earlier copy, and returns the file as the picker's result.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), TestSupport.jpeg());
        return file;
    }
}
