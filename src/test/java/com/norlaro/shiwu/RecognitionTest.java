/*
 * Drives recognition by posting the camera's bus message, which carries a category and a Base64
 * JPEG, to the main activity. It then checks which page starts: the result page on success, or the
 * fail page after the server is told to fail the next detection. The fail page is built from the
 * captured intent several times to test its retry and publish buttons before and after login. next
 * and page are shared with ResultPageTest.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import com.baidu.location.BDLocation;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.activity.RecFailActivity;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;

/** Recognition from the home screen, and the fail page. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    static Intent next() {
        // Removes the next started intent from the application's queue, or returns null when none
        // is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String page(Intent intent) {
        // The greedy pattern strips everything through the last dot, so
        // "com.norlaro.shiwu.view.activity.RecFailActivity" becomes "RecFailActivity". A null
        // intent gives null.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The main screen, with the picture the camera posts for this category (0 植物 .. 3 菜品). */
    private static RecObjMainActivity recognise(int category) {
        RecObjMainActivity main = HomeRecordsTest.startMain();
        // NO_WRAP keeps the encoded picture on a single line.
        String picture = Base64.encodeToString(TestSupport.jpeg(), Base64.NO_WRAP);
        RxBus.getInstance().postMessage(20903, new RxBusBaseMessage(category, picture));
        return main;
    }

    @Test
    public void recognisedPictureIsRecordedWithTheLocationAndShown() {
        BDLocation location = new BDLocation();
        location.setProvince("浙江省");
        location.setCity("杭州市");
        location.setDistrict("西湖区");
        location.setLocationDescribe("西湖边");
        location.setAdCode("330106");
        location.setLatitude(30.25);
        location.setLongitude(120.15);
        RecObjMainActivity main = HomeRecordsTest.startMain();
        // The location is posted before the picture so that the record made from it carries this
        // address.
        RxBus.getInstance().postMessage(30010, location);
        // The 我的 tab is selected first; the assertion below shows that the picture message brings
        // the home tab back.
        main.findViewById(R.id.ll_mine).performClick();
        RxBus.getInstance().postMessage(20903, new RxBusBaseMessage(1, Base64.encodeToString(TestSupport.jpeg(), Base64.NO_WRAP)));
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
        // Peeks so the intent stays queued for next() below.
        waitFor("the result page", () -> "RecObjDetailActivity".equals(page(shadowOf(main).peekNextStartedActivity())));
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "识别中" closed
        Intent result = next();
        RecObjResultEntity.DsBean.ResultBean detail = result.getParcelableExtra("detail");
        assertEquals("动物", detail.getSw_type());
        // The address joins province, city, district and description with "·".
        assertEquals("浙江省·杭州市·西湖区·西湖边", result.getStringExtra("address"));
        assertEquals(detail.getSw_id(), result.getStringExtra("sw_id"));
        // The new record appears in list 1, the same index as the category posted.
        HomeRecordsTest.waitRows(main, 1, 1);
        assertEquals("浙江省·杭州市·西湖区·西湖边", HomeRecordsTest.rows(main, 1).get(0).getAddress());
    }

    @Test
    public void failedRecognitionShowsThePictureAndOffersRetryOrAppraisal() {
        // Makes the next detection fail so that the fail page opens.
        rule.server.failNextDetect();
        recognise(2);
        waitFor("the fail page", () -> "RecFailActivity".equals(page(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())));
        Intent failed = next();
        // Category 2 arrives on the fail page as the type "果蔬".
        assertEquals("果蔬", failed.getStringExtra("type"));
        RecFailActivity page = Robolectric.buildActivity(RecFailActivity.class, failed).setup().get();
        ImageView picture = page.findViewById(R.id.iv_picture);
        ImageView preview = page.findViewById(R.id.iv_preview);
        waitFor("the picture", () -> picture.getDrawable() != null && preview.getDrawable() != null);

        text(page.getWindow().getDecorView(), "重新识别").performClick();
        // Retrying finishes the fail page and opens the camera with "position" set to the
        // category, 2.
        assertTrue(page.isFinishing());
        Intent camera = next();
        assertEquals("RecObjCameraActivity", page(camera));
        assertEquals(2, camera.getIntExtra("position", -1));

        // A new page is built because the previous one finished.
        page = Robolectric.buildActivity(RecFailActivity.class, failed).setup().get();
        text(page.getWindow().getDecorView(), "发布鉴定").performClick();
        assertEquals("RecObjUserLoginActivity", page(next()));
        // While logged out, publishing opens only the login page and queues nothing behind it.
        assertNull(next());

        TestSupport.login(rule.server, "13800138001");
        page = Robolectric.buildActivity(RecFailActivity.class, failed).setup().get();
        text(page.getWindow().getDecorView(), "发布鉴定").performClick();
        Intent publish = next();
        assertEquals("PublicAppraisalActivity", page(publish));
        // The failed picture's "url" is passed on as "gongju.URL", along with the type as
        // "recType".
        assertEquals(failed.getStringExtra("url"), publish.getStringExtra("gongju.URL"));
        assertEquals("果蔬", publish.getStringExtra("recType"));
    }
}
