package cn.garnetro.thirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;

@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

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
        store("a", "", 1, "1");
        store("b", "", 2, "1");
        store("c", "someone-else", 3, "1");

        // only the current (logged-out) user's rows count
        assertEquals(2, ThirdLibConfig.getAllPayloads().size());
        assertEquals(2, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals("t", ThirdLibConfig.getPayloadById(2).getTitle());
        assertNull(ThirdLibConfig.getPayloadById(3));

        ThirdLibConfig.markPayloadClicked(1);
        assertEquals(1, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals(2, ThirdLibConfig.getUnclickedPayloads().get(0).getPid());

        ThirdLibConfig.deletePayloadById(2);
        assertEquals(0, ThirdLibConfig.getUnclickedPayloads().size());
        assertEquals(1, ThirdLibConfig.getAllPayloads().size());
    }

    @Test
    public void sameRandIdIsStoredOnce() {
        store("a", "", 1, "1");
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
}
