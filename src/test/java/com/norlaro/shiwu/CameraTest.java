/*
 * Drives the camera page under Robolectric, from the centre button on the home screen through
 * capture or gallery pick, the cropper, and the Base64 JPEG posted on RxBus code 20903. The
 * `posted` field holds the last bus message so that tests can poll it with `waitFor`. Helper
 * methods open the page for a category, answer the cropper the page started, and check the posted
 * picture. `CameraView.setTestPicture` supplies what the shutter returns. The `@After` method
 * clears it, so a test that sets no picture sees the camera error path.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import com.norlaro.shiwu.view.activity.RecObjCameraActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

/** The camera page, opened from the main screen's centre button. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();
    /**
     * The subscriber may run off the test thread, so the message is kept in an `AtomicReference`,
     * and readers poll it through `waitFor` rather than reading it once.
     */
    private final AtomicReference<RxBusBaseMessage> posted = new AtomicReference<>();

    @Before
    public void listen() {
        // A fresh subscription is made before each test and stores only the latest message, so a
        // test sees just what its own page posted.
        RxBus.getInstance().observeMessage(20903, RxBusBaseMessage.class).subscribe(m -> posted.set((RxBusBaseMessage) m));
    }

    @After
    public void noPicture() {
        CameraView.setTestPicture(null);
    }

    /** The camera page as the centre button opens it while this home category is shown. */
    static RecObjCameraActivity openCamera(int category) {
        RecObjMainActivity main = HomeRecordsTest.startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(category);
        main.findViewById(R.id.iv_rec).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The page learns its starting tab from the "position" extra; for category 2 the intent
        // must carry 2.
        assertEquals(category, intent.getIntExtra("position", -1));
        // The page is built from the exact intent the main screen started, so it sees the same
        // extras a real launch would.
        return Robolectric.buildActivity(RecObjCameraActivity.class, intent).setup().get();
    }

    /** Runs the cropper the page started and hands its result back (RESULT_OK: the cropper's own). */
    static void crop(Activity camera, int resultCode) {
        ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
        // Only a start with the cropper's request code is accepted, which catches a page that
        // opened something else first.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Building the cropper with `setup()` must already set `RESULT_OK`; its result intent is
        // then the payload handed back. For any other `resultCode`, such as `RESULT_CANCELED`, the
        // data passed is null.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(camera).receiveResult(started.intent, resultCode,
                resultCode == Activity.RESULT_OK ? shadowOf(cropper).getResultIntent() : null);
    }

    private void assertPicturePosted(Activity camera, int category) {
        waitFor("the picture on the bus", () -> posted.get() != null);
        assertEquals(category, posted.get().getCode());
        // The bus payload is a Base64 string. Decoding it must give bytes that begin 0xFF 0xD8,
        // the JPEG start-of-image marker, which shows the picture was re-encoded as JPEG.
        byte[] jpeg = Base64.decode((String) posted.get().getPayload(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // Posting the picture must also close the camera page.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void tabsFlashZoomAndClose() {
        RecObjCameraActivity camera = openCamera(2);
        TabLayout tabs = camera.findViewById(R.id.tab_layout);
        ImageView shutter = camera.findViewById(R.id.iv_record);
        CameraView cameraView = camera.findViewById(R.id.camera_view);
        assertEquals(2, tabs.getSelectedTabPosition());
        // Opening on category 2 must select tab 2 and give the shutter that tab's icon; selecting
        // tab 3 swaps the icon.
        assertEquals(R.drawable.guoshu3x, shadowOf(shutter.getDrawable()).getCreatedFromResId());
        assertTrue(cameraView.isStarted());
        tabs.getTabAt(3).select();
        assertEquals(R.drawable.caipin3x, shadowOf(shutter.getDrawable()).getCreatedFromResId());

        camera.findViewById(R.id.iv_flash).performClick();
        assertEquals(Flash.ON, cameraView.getFlash());
        assertEquals("打开闪光灯", ShadowToast.getTextOfLatestToast());
        camera.findViewById(R.id.iv_flash).performClick();
        assertEquals(Flash.OFF, cameraView.getFlash());
        assertEquals("关闭闪光灯", ShadowToast.getTextOfLatestToast());

        View zoom = camera.findViewById(R.id.seek_bar);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN a quarter of the way down the seek bar is expected to set the zoom
        // to about 0.75, within 0.1, so zoom rises toward the top of the bar.
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, zoom.getWidth() / 2f, zoom.getHeight() / 4f, 0));
        assertEquals(0.75f, cameraView.getZoom(), 0.1f);

        ((ViewGroup) camera.findViewById(R.id.iv_flash).getParent()).getChildAt(0).performClick(); // close
        assertTrue(camera.isFinishing());
    }

    @Test
    public void cameraIsLetGoWhileThePageIsHiddenAndTakenAgainOnReturn() {
        // A controller is built from the page's own intent so that its lifecycle can be stepped by
        // hand.
        ActivityController<RecObjCameraActivity> page = Robolectric.buildActivity(RecObjCameraActivity.class,
                openCamera(0).getIntent()).setup();
        CameraView cameraView = page.get().findViewById(R.id.camera_view);
        page.pause().stop();   // home pressed
        assertFalse(cameraView.isStarted());
        page.start().resume();
        assertTrue(cameraView.isStarted());
    }

    @Test
    public void shutterCropsCompressesAndPostsThePicture() {
        // The test picture is set before the page opens, so the first shutter press returns a
        // frame.
        CameraView.setTestPicture(TestSupport.jpeg());
        RecObjCameraActivity camera = openCamera(3);
        camera.findViewById(R.id.iv_record).performClick();
        // Capture finishes asynchronously, so the test waits for the cropper to be started before
        // answering it.
        waitFor("the cropper", () -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        crop(camera, Activity.RESULT_OK);
        assertPicturePosted(camera, 3);
    }

    /** Picks a gallery picture through the platform picker the Matisse stand-in opens. */
    private static void pickFromAlbum(RecObjCameraActivity camera) {
        camera.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] jpeg = TestSupport.jpeg();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        // The picker answers `RESULT_OK` with the URI in its data, as a gallery app would.
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void albumPictureGoesTheSameWay() {
        RecObjCameraActivity camera = openCamera(1);
        pickFromAlbum(camera);
        crop(camera, Activity.RESULT_OK);
        assertPicturePosted(camera, 1);
    }

    @Test
    public void cameraErrorCancelledOrFailedCrop() {
        RecObjCameraActivity camera = openCamera(0);
        // No test picture is set yet, so the shutter fails and the camera error toast must appear.
        camera.findViewById(R.id.iv_record).performClick();
        waitFor("the camera error", () -> "打开相机错误，请重试".equals(ShadowToast.getTextOfLatestToast()));

        CameraView.setTestPicture(TestSupport.jpeg());
        camera.findViewById(R.id.iv_record).performClick();
        waitFor("the cropper", () -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        crop(camera, Activity.RESULT_CANCELED);
        // The main looper is drained so that a post triggered by the cancel would already have
        // happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posted.get());
        // After a cancelled crop the page stays open, so the shutter can be pressed again.
        assertFalse(camera.isFinishing());

        camera.findViewById(R.id.iv_record).performClick();
        waitFor("the cropper", () -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        crop(camera, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE); // falls back to the photo taken
        assertPicturePosted(camera, 0);
    }
}
