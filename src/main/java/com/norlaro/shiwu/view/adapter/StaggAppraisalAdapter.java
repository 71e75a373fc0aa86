/*
 * Keeps one master list of appraisal entries and splits it between two column adapters, even
 * indices to the left and odd to the right. Both columns are refilled only when distribute is
 * called.
 */
package com.norlaro.shiwu.view.adapter;

import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;

import java.util.ArrayList;

public class StaggAppraisalAdapter {
    private ArrayList<AppraisalEntityBean> beans = new ArrayList<>();
    private AppraisalAdapter leftAdapter = new AppraisalAdapter();
    private AppraisalAdapter rightAdapter = new AppraisalAdapter();

    public AppraisalAdapter getLeftAdapter() {
        return leftAdapter;
    }

    public AppraisalAdapter getRightAdapter() {
        return rightAdapter;
    }

    /**
     * Adding entries here, or clearing with clear2, changes only the master list; the columns keep
     * showing their old data until distribute runs.
     */
    public void addBeans(ArrayList<AppraisalEntityBean> beans) {
        this.beans.addAll(beans);
    }

    public void addBean(AppraisalEntityBean bean) {
        beans.add(bean);
    }

    public int getCount() {
        return beans.size();
    }

    public void distribute() {
        leftAdapter.getData().clear();
        rightAdapter.getData().clear();

        // Example: five entries at indices 0 to 4 put 0, 2 and 4 in the left column and 1 and 3 in
        // the right.
        for (int i = 0; i < beans.size(); i++) {
            if (i % 2 == 0) {
                leftAdapter.getData().add(beans.get(i));
            } else {
                rightAdapter.getData().add(beans.get(i));
            }
        }

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    public void clear2() {
        beans.clear();
    }

}
