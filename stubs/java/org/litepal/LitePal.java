// Stand-in for LitePal 3.x (org.litepal.LitePal): the static entry points, on the platform's SQLite
// through crud.DataHandler. Conditions are LitePal's form: conditions[0] is the SQL where-fragment
// with ? placeholders, conditions[1..] are bound to them in order.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.DataHandler;
import org.litepal.crud.FluentQuery;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.mOrderBy = column;
        return query;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.db(modelClass).delete(modelClass.getSimpleName(),
                DataHandler.where(conditions), DataHandler.args(conditions));
    }

    public static void saveAll(Collection<? extends LitePalSupport> collection) {
        for (LitePalSupport model : collection) {
            model.save();
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values.size() == 0) {
            return 0;
        }
        return DataHandler.db(modelClass).update(modelClass.getSimpleName(), values,
                DataHandler.where(conditions), DataHandler.args(conditions));
    }
}
