/*
 * Fills the fields declared by ActivityFootListBinding from a 4-slot view array and hands all
 * rebinding work to the included title-bar binding. The static tables place the title bar at slot
 * 1 under the root at slot 0, and the tab layout and view pager at slots 2 and 3 by view id.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's dirty word and
 * then on the title bar. The view model is stored but never read.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

public class ActivityFootListBindingImpl extends ActivityFootListBinding{

        @Nullable
        private static final ViewDataBinding.IncludedLayouts includedLayouts;
        @Nullable
        private static final SparseIntArray viewIdMap;

        static{
                // Four slots in all. The include under root index 0 takes slot 1 and is inflated
                // from base_layout_app_titlebar, which is why bindings[1] is a binding object
                // rather than a view.
                includedLayouts = new ViewDataBinding.IncludedLayouts(4);
                    includedLayouts.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{1}, new int[]{R.layout.base_layout_app_titlebar});
                viewIdMap = new SparseIntArray();
                viewIdMap.put(R.id.slidingTabLayout, 2);
                viewIdMap.put(R.id.view_pager, 3);
        }
        // views
        @NonNull
        private final LinearLayout rootLayout;
        // dirty flag
        private long dirtyFlags = -1L;

        public ActivityFootListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));}

        private ActivityFootListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // 1 is the count of observable slots; slot 0 is handled by onChangeAppTitlebar.
                super(bindingComponent, root, 1
                        , (SlidingTabLayout) bindings[2]
                        , (BaseLayoutAppTitlebarBinding) bindings[1]
                        , (ViewPager) bindings[3]);
                this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                setRootTag(root);

                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        dirtyFlags = 0x4L;
                }
                // Invalidating the title bar as well makes its next pass refresh all of its own
                // views.
                this.appTitlebar.invalidateAll();

                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (dirtyFlags != 0) {
                                return true;
                        }
                }
                // Pending work in the title bar counts as pending here, since it runs from this
                // binding's pass.
                if (appTitlebar.hasPendingBindings()) {
                        return true;
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Accepts only variable id 2, the same id the detail binding uses for its model.
                if (2 == variableId) {
                        setViewModel((FootporintViewModel) variable);
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setViewModel(@Nullable FootporintViewModel viewModel) {
            // Only stores the model: no dirty bit is set, no rebind is requested, and
            // executeBindings never reads it.
            this.viewModel = viewModel;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
        }
        private boolean onChangeAppTitlebar(BaseLayoutAppTitlebarBinding AppTitlebar, int fieldId) {
                // fieldId 0 sets bit 0x1 and reports a change; any other id returns false.
                if (fieldId == 0) {
                        synchronized (this) {
                                dirtyFlags |= 0x1L;}
                        return true;
                }
                return false;
        }

        @Override
        protected void executeBindings() {
                long dirtyFlags = 0;
                synchronized (this) {
                        dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = 0;
                }
                // Runs the title bar's pending bindings within this binding's pass.
                executeBindingsOn(appTitlebar);
        }
}
