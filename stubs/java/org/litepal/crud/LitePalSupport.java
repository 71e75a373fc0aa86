// Stand-in for LitePal 3.x (org.litepal.crud.LitePalSupport): base class of stored models. save()
// inserts (or updates the row it came from); saveOrUpdate(conditions) updates the matching rows, or
// inserts when none match.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePalSupport {
    /** Row id; transient so Gson leaves it out. */
    transient long baseObjId;

    public boolean save() {
        SQLiteDatabase db = DataHandler.db(getClass());
        ContentValues values = DataHandler.values(this);
        if (baseObjId > 0) {
            return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(getClass().getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        DataHandler.setId(this, id);
        return true;
    }

    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> found = DataHandler.query(getClass(), conditions, null, null);
        if (found.isEmpty()) {
            return save();
        }
        DataHandler.db(getClass()).update(getClass().getSimpleName(), DataHandler.values(this),
                DataHandler.where(conditions), DataHandler.args(conditions));
        DataHandler.setId(this, found.get(0).baseObjId);
        return true;
    }
}
