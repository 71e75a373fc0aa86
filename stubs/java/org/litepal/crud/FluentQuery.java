// Stand-in for LitePal 3.x (org.litepal.crud.FluentQuery): a query built by LitePal.where/order and
// run by find/findFirst.
package org.litepal.crud;

import java.util.List;

public class FluentQuery {
    public String[] mConditions;
    public String mOrderBy;

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, mConditions, mOrderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.query(modelClass, mConditions, mOrderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
