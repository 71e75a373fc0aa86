/*
 * Checks how push payloads are stored locally through ThirdLibConfig and LitePal, and how
 * PreloadingActivity handles one. store builds a GPushPayloadBean from JSON, sets its user,
 * clicked flag and pid, and saves it. The first two tests then count rows per user, mark and
 * delete by pid, and check that a second row with the same RandID is not saved. The last test
 * starts PreloadingActivity with a code and pid while collecting RxBus messages on code 1010101.
 * It expects the activity to finish, the payload to be marked clicked, and the bean to be sent
 * once.
 */
package cn.garnetro.thirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;


import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.view.PreloadingActivity;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

    /**
     * Saves one row: RandID and code come from the JSON, title and msg are fixed to t and m, and
     * user and pid are set directly. Each row starts unclicked as "0". The arguments go into the
     * JSON unescaped, so they must not hold quotes or backslashes. The test fails if the save does
     * not succeed.
     */
    private static GPushPayloadBean store(String randId, String user, int pid, String code) {
        GPushPayloadBean bean = GsonUtil.fromJson("{\"RandID\":\"" + randId + "\",\"code\":\"" + code
                + "\",\"title\":\"t\",\"msg\":\"m\"}", GPushPayloadBean.class);
        bean.setClientUserID(user);
        bean.setIsclick("0");
        bean.setPid(pid);
        assertTrue(bean.save());
        return bean;
    }

    @Test
    public void payloadsAreStoredQueriedMarkedAndDeleted() {
        // Two rows belong to the empty user id and one belongs to another user, with pids 1, 2 and
        // 3.
        store("a", "", 1, "1");
        store("b", "", 2, "1");
        store("c", "someone-else", 3, "1");

        // only the current (logged-out) user's rows count
        assertEquals(2, ThirdLibConfig.getAllPayloads().size());
        assertEquals(2, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals("t", ThirdLibConfig.getPayloadById(2).getTitle());
        // Pid 3 exists but belongs to the other user, so looking it up by id gives null.
        assertNull(ThirdLibConfig.getPayloadById(3));

        // Marking pid 1 clicked leaves pid 2 as the only unclicked row.
        ThirdLibConfig.markPayloadClicked(1);
        assertEquals(1, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals(2, ThirdLibConfig.getUnclickedPayloads().get(0).getPid());

        // Deleting pid 2 removes the only unclicked row; pid 1 remains, clicked.
        ThirdLibConfig.deletePayloadById(2);
        assertEquals(0, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals(1, ThirdLibConfig.getAllPayloads().size());

        // Writing "0" straight into the isclick column of pid 1 makes it count as unclicked again,
        // so getUnclickedPayloads follows the stored column.
        ContentValues unclicked = new ContentValues();
        unclicked.put("isclick", "0");
        LitePalManager.getInstance().updateAllWhere(GPushPayloadBean.class, unclicked, "pid = ? ", "1");
        assertEquals(1, ThirdLibConfig.getUnclickedPayloads().size());
    }

    @Test
    public void sameRandIdIsStoredOnce() {
        store("a", "", 1, "1");
        // Same RandID as the stored row but a different pid. The save may return false or throw a
        // constraint exception, and both count as not saved.
        GPushPayloadBean again = GsonUtil.fromJson("{\"RandID\":\"a\",\"code\":\"1\"}", GPushPayloadBean.class);
        again.setClientUserID("");
        again.setPid(9);
        boolean saved;
        try {
            saved = again.save();
        } catch (android.database.sqlite.SQLiteConstraintException e) {
            saved = false;
        }
        assertTrue(!saved);
        assertEquals(1, ThirdLibConfig.getAllPayloads().size());
    }

    @Test
    public void preloadingActivityHandlesTheStoredPayloadAndFinishes() {
        // The row's pid 42 and code "5" match the extras passed to the activity below.
        store("p", "", 42, "5");
        List<RxBusBaseMessage> dispatched = new ArrayList<>();
        Subscription sub = RxBus.getInstance().observeMessage(1010101, RxBusBaseMessage.class).subscribe(dispatched::add);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreloadingActivity.class)
                .putExtra("code", "5").putExtra("gpush_payload_id", 42);
        ActivityController<PreloadingActivity> controller = Robolectric.buildActivity(PreloadingActivity.class, intent).setup();
        // Unsubscribed right after setup, so only messages sent while the activity was created,
        // started and resumed are counted.
        sub.unsubscribe();

        // The activity finishes by itself, the payload is now clicked, and exactly one message
        // carries the stored bean with pid 42.
        assertTrue(controller.get().isFinishing());
        assertEquals(0, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals(1, dispatched.size());
        assertEquals(42, ((GPushPayloadBean) dispatched.get(0).getPayload()).getPid());
    }
}
