/*
 * Runs once per row of routes(), each row giving an ARouter path and its string extras. The test
 * first saves a logged-in user, then builds a postcard from a resumed host activity and navigates.
 * A Fragment result is added to the host. Any other route must have started an activity, which is
 * rebuilt from the captured intent. Either way, the page is then checked through field() for
 * non-null binding and viewModel fields, whether they are declared on the page class or on a base
 * class.
 */
package com.norlaro.shiwu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

/** Every page opens through its own route, with the extras its callers pass, and binds its view model. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RoutesTest {

    /**
     * The name pattern "{0}" labels each case by its path, so a failing route is reported by name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> routes() {
        // Each second element is a flat array of alternating keys and values, so its length must
        // be even: an odd length makes extras[i + 1] throw in the test. An empty array means the
        // route gets no extras.
        return Arrays.asList(new Object[][]{
                {"/main/Main", new String[]{}},
                {"/login/PagerLogin", new String[]{"phone", ""}},
                {"/login/PagerYzmLogin", new String[]{"login_phone", "13800138000"}},
                {"/login/PagerLoginSupplement", new String[]{"sanfang.uid", "u", "sanfang.user_name", "n"}},
                {"/user/PagerUserInfo", new String[]{}},
                {"/rec/Rec_ui", new String[]{}},
                {"/rec/Rec_info_detail", new String[]{"sw_id", "1", "add_time", "2026-12-16 10:00", "address", "a", "img_url", "http://localhost/x.jpg"}},
                {"/rec/Rec_fail", new String[]{"url", "http://localhost/x.jpg", "type", "植物"}},
                {"/rec/Public_appraisal", new String[]{"view.Title", "发布鉴定", "sw_id", "", "gongju.URL", ""}},
                {"/rec/Appraisal_detail", new String[]{"jd_id", "1", "name", "n", "photo", "", "title", "t"}},
                {"/rec/Mime_appraisal", new String[]{"view.Title", "我的鉴定"}},
                {"/rec/Foot_list", new String[]{"code", "110100", "city_level", "2", "view.Title", "北京"}},
                {"/rec/Foot_detail", new String[]{"sw_id", "1"}},
                {"/main/UserCollect", new String[]{"view.Title", "我的收藏"}},
                {"/rec/msg", new String[]{"view.Title", "消息"}},
                {"/web/webview", new String[]{"view.Title", "t", "gongju.URL", "about:blank"}},
                {"/rec/Show_big_image", new String[]{"url", "http://localhost/x.jpg"}},
                {"/main/Home", new String[]{}},
                {"/main/rec_obj", new String[]{"type", "植物"}},
                {"/main/foot", new String[]{}},
                {"/main/appraisal", new String[]{}},
                {"/main/Mine", new String[]{}},
                {"/main/rec_collect", new String[]{}},
                {"/main/collect_item", new String[]{"type", "植物", "flag", "1"}},
                {"/main/rec_jd_collect", new String[]{}},
                {"/main/rec_foot_item", new String[]{"code", "110100", "city_level", "2", "type", "植物"}},
        });
    }

    private final String path;
    private final String[] extras;

    /**
     * The runner calls this once per row, in the order routes() lists them, passing that row's two
     * elements.
     */
    public RoutesTest(String path, String[] extras) {
        this.path = path;
        this.extras = extras;
    }

    @Test
    public void opensThroughItsRouteAndBindsItsViewModel() throws Exception {
        // two routes are behind the login interceptor
        UserInfoStatusConfig.saveLoginBean(GsonUtil.fromJson("{\"userid\":\"U1\",\"name\":\"n\",\"mobile\":\"13800138000\","
                + "\"mobiles\":\"13800138000\",\"dkUser\":\"\",\"token\":\"tk\",\"photo\":\"\",\"bangding_num\":\"0\"}",
                UserLoginEntity.LoginBean.class));
        // setup() creates, starts and resumes the host. It is the context for navigation, and its
        // content frame takes the fragments. Activity routes are started from it, which is why its
        // shadow holds the next intent.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Postcard postcard = ARouter.getInstance().build(path);
        // Pairs are read two at a time: for "/rec/Foot_detail" with {"sw_id", "1"} the loop runs
        // once, at i = 0, and calls withString("sw_id", "1").
        for (int i = 0; i < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        // This route also takes a Parcelable "detail" and a Serializable list "detailArrayList",
        // which a row of strings cannot carry.
        if (path.equals("/rec/Rec_info_detail")) {
            RecObjResultEntity.DsBean.ResultBean result = new RecObjResultEntity.DsBean.ResultBean();
            result.setSw_type("植物");
            // The list wraps the same bean passed as "detail".
            postcard.withParcelable("detail", result).withSerializable("detailArrayList", new ArrayList<>(Arrays.asList(result)));
        }
        // Anything that is not a Fragment is handled as an activity route, found through the
        // intent the host started.
        Object target = postcard.navigation(host);
        Object page;
        if (target instanceof Fragment) {
            // commitNow() runs the fragment's lifecycle before returning, so its view and view
            // model exist when the fields are read below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) target).commitNow();
            page = target;
            assertTrue(page instanceof BaseFragment);
        } else {
            Intent intent = shadowOf(host).getNextStartedActivity();
            // Fails with the path when navigation started no activity.
            assertNotNull("nothing started for " + path, intent);
            // asSubclass() throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the captured intent hands the page the extras set on the postcard.
            page = Robolectric.buildActivity(type, intent).setup().get();
            assertTrue(page instanceof BaseActivity);
        }
        // Both fields must be set once the page is created, showing that it bound its layout and
        // made its view model.
        assertNotNull(field(page, "binding"));
        assertNotNull(field(page, "viewModel"));
    }

    /**
     * Walks from the page's own class up through its superclasses. The first class that declares
     * the name wins, so a subclass field hides a base-class field of the same name.
     */
    private static Object field(Object page, String name) throws Exception {
        for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(page);
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        // Reached only when no class up to Object declares the field.
        throw new NoSuchFieldException(name);
    }
}
