/*
 * Starts RecObjMainActivity as the launcher would and checks its bottom tabs. Each tab shows one
 * fragment tagged "0" to "3", and shown() confirms that only one is visible. Further checks: the
 * tab is restored on recreation, the bus opens the square only on the live instance, and observers
 * are not duplicated when a tab's view is rebuilt. Also: the update dialog appears only for a
 * newer version, the camera button goes through a permission request, and back moves the task
 * behind. Location fixes are cached for requests, and push messages are stored, counted and
 * notified in the background but bannered for the matching user in the foreground.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.click;
import static com.norlaro.shiwu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.core.internal.SafeIterableMap;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.utils.BdLocationUtils;
import cn.garnetro.thirdlib.view.PreloadingActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norlaro.shiwu.view.activity.RecObjCameraActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.norlaro.shiwu.view.fragment.RecObjHomeFragment;

/** The main screen as the launcher opens it: tabs, update check, camera button, back, location, push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TestSupport.ServerRule backend = new TestSupport.ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow shows which location requests were made and delivers the simulated fix.
     */
    private final LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);

    @Test
    public void launcherOpensOnHomeAndStartsLocation() {
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();

        // Only the home fragment is added at start, and it is the one shown.
        assertEquals(Collections.singletonList("0"), shown(main));
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof RecObjHomeFragment);
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
        // Starting the main screen starts GPS location requests.
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void tabsShowTheirFragmentAndTheChoiceSurvivesRecreation() {
        ActivityController<RecObjMainActivity> controller = Robolectric.buildActivity(RecObjMainActivity.class).setup();
        RecObjMainActivity main = controller.get();
        // ll_mine is tapped twice, to show that tapping the current tab keeps it shown; the last
        // tap returns home.
        int[] tabs = {R.id.ll_foot, R.id.ll_appraisal, R.id.ll_mine, R.id.ll_mine, R.id.ll_home};
        String[] expected = {"1", "2", "3", "3", "0"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(main.getMainLooper()).idle();
            assertEquals(Collections.singletonList(expected[i]), shown(main));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // 鉴定 is chosen just before recreation, so the restored choice differs from the default
        // home tab.
        main.findViewById(R.id.ll_appraisal).performClick();
        RecObjMainActivity recreated = controller.recreate().get();
        shadowOf(recreated.getMainLooper()).idle();
        assertEquals(Collections.singletonList("2"), shown(recreated));
        // the restored tab is the current one: tapping it again changes nothing, home switches back
        recreated.findViewById(R.id.ll_appraisal).performClick();
        shadowOf(recreated.getMainLooper()).idle();
        assertEquals(Collections.singletonList("2"), shown(recreated));
        recreated.findViewById(R.id.ll_home).performClick();
        shadowOf(recreated.getMainLooper()).idle();
        assertEquals(Collections.singletonList("0"), shown(recreated));
    }

    @Test
    public void busCodeOpensTheSquareOnTheLiveScreenOnly() {
        ActivityController<RecObjMainActivity> controller = Robolectric.buildActivity(RecObjMainActivity.class).setup();
        RecObjMainActivity before = controller.get();
        // before is the destroyed instance; after the post, only the live one switches to tag "2".
        RecObjMainActivity live = controller.recreate().get();
        RxBus.getInstance().postMessage(0, 60000);
        shadowOf(live.getMainLooper()).idle();
        assertEquals(Collections.singletonList("2"), shown(live));
        assertFalse(before.findViewById(R.id.ll_appraisal).isSelected());
    }

    @Test
    public void aTabWhoseViewIsBuiltAgainObservesItsViewModelOnce() {
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        // The home fragment's view model is read by reflection, to reach the finish event's
        // observer map.
        BaseViewModel viewModel = ReflectionHelpers.getField(home, "viewModel");
        LiveData<Void> finish = viewModel.getUiChangeLiveData().getFinishEvent();
        int observers = ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(finish, "mObservers")).size();
        // Detaching and attaching again rebuilds the fragment's view; an equal observer count
        // shows that the rebuild added no second observer.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(observers, ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(finish, "mObservers")).size());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() {
        // Only 1.3.2 and 1.10 get a dialog, and 1.10 counts as newer than 1.3.1, so version parts
        // compare as numbers, not text.
        String[] versions = {"1.3.1", "1.2.9", "1.3.2", "1.10"};
        List<RecObjMainActivity> mains = new ArrayList<>();
        for (int i = 0; i < versions.length; i++) {
            backend.server.setUpdateVersion(versions[i]);
            mains.add(Robolectric.buildActivity(RecObjMainActivity.class).setup().get());
            // Waiting for this check to reach the server before the next version is set keeps each
            // activity's check paired with its own version.
            int checks = i + 1;
            TestSupport.waitFor("update check " + checks, () -> backend.server.updateChecks() == checks);
        }
        TestSupport.waitFor("two update dialogs", () -> dialogsWith("发现新版本").size() == 2);

        Dialog first = dialogWith("新版本 1.3.2");
        assertNotNull(text(first.getWindow().getDecorView(), "发现新版本"));
        // Cancel closes the dialog without starting anything.
        click(first.getWindow().getDecorView(), "取消");
        assertFalse(first.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        Dialog second = dialogWith("新版本 1.10");
        // Update closes the dialog and opens the download address with ACTION_VIEW; here that
        // address is the server's base URL.
        click(second.getWindow().getDecorView(), "更新");
        assertFalse(second.isShowing());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.server.getBaseUrl(), view.getDataString());
    }

    @Test
    public void cameraButtonAsksForPermissionsAndBackKeepsTheApp() {
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.view_pager);
        // The camera intent carries this pager position.
        pager.setCurrentItem(2);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // denied: the stand-in asks the platform, the user says no
        main.findViewById(R.id.iv_rec).performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Answers the permission request with both permissions denied.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("权限被拒绝了，无法打开识别页", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once granted, the same button opens the camera at once.
        shadowOf(app).grantPermissions(permissions);
        main.findViewById(R.id.iv_rec).performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(RecObjCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(2, camera.getIntExtra("position", -1));

        // Back moves the task behind other tasks instead of finishing the main screen.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void locationFixIsCachedForTheRequests() {
        Robolectric.buildActivity(RecObjMainActivity.class).setup();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("海淀区");
        address.setFeatureName("中关村");
        Bundle codes = new Bundle();
        codes.putString("adcode", "110108");
        address.setExtras(codes);
        // The location client's geocoder is reached by reflection, so its shadow can return the
        // prepared address with ad code 110108.
        BdLocationUtils location = ReflectionHelpers.getStaticField(ThirdLibConfig.class, "locationUtils");
        Geocoder geocoder = ReflectionHelpers.getField(location.getLocationClient(), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);

        shadowOf(locationManager).simulateLocation(fix);
        // The ad code is written last in the waiting condition's sense: once it appears, the other
        // keys are checked.
        TestSupport.waitFor("the cached location", () -> "110108".equals(SpUtils.getString("ad_code")));
        assertEquals("北京市", SpUtils.getString("city"));
        assertEquals("116.31", SpUtils.getString("city.longitude"));
        assertEquals("39.98", SpUtils.getString("city.latitude"));
        // The subject joins admin area, locality, sub-locality and feature name with "·".
        assertEquals("北京市·北京市·海淀区·中关村", SpUtils.getString("location.subject"));
    }

    @Test
    public void pushInTheBackgroundIsStoredCountedAndNotifiedThenRouted() {
        ActivityController<RecObjMainActivity> controller = Robolectric.buildActivity(RecObjMainActivity.class).setup();
        // Pausing and stopping puts the app in the background, where a push is notified rather
        // than bannered.
        controller.pause().stop();
        // a launcher that shows badges
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.Badges";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        push("{\"RandID\":\"r1\",\"code\":\"9\",\"title\":\"新评论\",\"msg\":\"有人评论了你的鉴定\"}");

        // The push is stored as one unclicked payload, and the badge count follows that number.
        assertEquals(1, ThirdLibConfig.getUnclickedPayloads().size());
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1, badge.getIntExtra("badge_count", -1));
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新评论", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the main screen with PreloadingActivity above it.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(RecObjMainActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(PreloadingActivity.class.getName(), opened[1].getComponent().getClassName());

        // PreloadingActivity routes to the main screen with the payload id and marks the payload
        // clicked, which leaves no unclicked payloads.
        Robolectric.buildActivity(PreloadingActivity.class, opened[1]).setup();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(RecObjMainActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(ThirdLibConfig.getAllPayloads().get(0).getPid(), routed.getIntExtra("gpush_payload_id", 0));
        assertEquals(0, ThirdLibConfig.getUnclickedPayloads().size());
    }

    @Test
    public void pushInTheForegroundShowsTheBannerForTheUserOnly() {
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        // Logs in as user U1 by saving the login bean directly.
        UserInfoStatusConfig.saveLoginBean(GsonUtil.fromJson("{\"userid\":\"U1\",\"name\":\"n\",\"mobile\":\"13800138000\","
                + "\"mobiles\":\"13800138000\",\"dkUser\":\"\",\"token\":\"tk\",\"photo\":\"\",\"bangding_num\":\"0\"}",
                UserLoginEntity.LoginBean.class));

        // A push for another user is neither shown nor stored.
        push("{\"ClientUserID\":\"U2\",\"RandID\":\"r1\",\"code\":\"9\",\"title\":\"t\",\"msg\":\"给别人的\"}");
        assertNull(text(main.getWindow().getDecorView(), "给别人的"));
        assertTrue(ThirdLibConfig.getAllPayloads().isEmpty());

        // "u1" matches the logged-in "U1", so the user id match ignores case.
        push("{\"ClientUserID\":\"u1\",\"RandID\":\"r2\",\"code\":\"9\",\"title\":\"新评论\",\"msg\":\"有人评论了你的鉴定\"}");
        assertNotNull(text(main.getWindow().getDecorView(), "有人评论了你的鉴定"));
        assertEquals(1, ThirdLibConfig.getAllPayloads().size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        // In the foreground the push shows a banner and posts no notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private void push(String payload) {
        PushManager.getInstance().deliverMessage(app, new GTTransmitMessage("task", "msg", payload.getBytes(StandardCharsets.UTF_8)));
        // Idling lets the main thread finish handling the message before the asserts.
        shadowOf(app.getMainLooper()).idle();
    }

    /** Tags of the added fragments that are not hidden. */
    private static List<String> shown(RecObjMainActivity main) {
        List<String> tags = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                tags.add(fragment.getTag());
            }
        }
        return tags;
    }

    private static Dialog dialogWith(String text) {
        // Exactly one shown dialog may carry this text.
        assertEquals(1, dialogsWith(text).size());
        return dialogsWith(text).get(0);
    }

    private static List<Dialog> dialogsWith(String text) {
        List<Dialog> found = new ArrayList<>(ShadowDialog.getShownDialogs());   // a copy: text() runs the looper, which may show more
        found.removeIf(dialog -> text(dialog.getWindow().getDecorView(), text) == null);
        return found;
    }
}
