/*
 * Wraps LitePal's static query, delete, save and update calls behind one lazily created shared
 * instance. Each method forwards its arguments unchanged to a single LitePal call, so entity
 * classes, condition arrays and order strings follow LitePal's own rules, and any LitePal
 * exception reaches the caller.
 */
package cn.garnetro.library.mvvmbase.database;

import android.content.ContentValues;

import java.util.Collection;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class LitePalManager {

    /**
     * Volatile so that a thread reading a non-null value in getInstance also sees the finished
     * constructor's writes.
     */
    volatile public static LitePalManager instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static LitePalManager getInstance() {
        if (instance == null) {
            synchronized (LitePalManager.class) {
                if (instance == null) instance = new LitePalManager();
            }
        }
        return instance;
    }

    private LitePalManager() {
    }

    //查找全部
    public <T extends LitePalSupport>  List<T> findAll(Class<T> clazz){
        return LitePal.findAll(clazz);
    }

    public <T extends LitePalSupport> T findFirst(Class<T> clazz) {
        return LitePal.findFirst(clazz);
    }


    /**
     * The conditions array goes straight to LitePal.where, so the same array form works for
     * findFirstWhere, deleteAllWhere and updateAllWhere.
     */
    public <T extends LitePalSupport> List<T> findAllWhere(Class<T> clazz, String... conditions){
        return LitePal.where(conditions).find(clazz);
    }

    public <T extends LitePalSupport> T findFirstWhere(Class<T> clazz, String... conditions){
        return LitePal.where(conditions).findFirst(clazz);
    }

    /**
     * The order string is handed to LitePal.order as a SQL ordering clause, such as "id desc".
     */
    public <T extends LitePalSupport> List<T> findAllOrdered(Class<T> clazz, String order){
        return LitePal.order(order).find(clazz);
    }

    public <T extends LitePalSupport> T findFirstOrdered(Class<T> clazz, String order){
        return LitePal.order(order).findFirst(clazz);
    }


    /**
     * The row count that LitePal returns is dropped, so callers can't tell how many rows were
     * deleted.
     */
    public void deleteAll(Class<? extends LitePalSupport> clazz){
        LitePal.deleteAll(clazz);
    }

    public void deleteAllWhere(Class<? extends LitePalSupport> clazz, String... conditions){
        LitePal.deleteAll(clazz, conditions);
    }


    public void saveAll(Collection<? extends LitePalSupport> collection ){
        LitePal.saveAll(collection);
    }


    /**
     * Sets the given column values on every row that the conditions (as in findAllWhere) select.
     */
    public void updateAllWhere(Class<? extends LitePalSupport> clazz, ContentValues values, String... conditions){
        LitePal.updateAll(clazz,values,conditions);

    }

}
