/*
 * Maps the two layouts of this module to their generated binding classes, so the data binding
 * runtime can build a binding from an inflated view. A layout resource id is first turned into a
 * local code through layoutIdMap. The view's root tag is then checked against the expected tag
 * string before the binding class is constructed. Layouts this mapper does not know yield null,
 * and collectDependencies supplies the base adapters mapper for those.
 */
package cn.garnetro.library.mvvmbase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBindingImpl;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutProgressWheelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 here
   * means the layout is not handled by this mapper.
   */
  private static final int LAYOUT_BASE_LAYOUT_APP_TITLEBAR = 1;

  private static final int LAYOUT_BASE_LAYOUT_PROGRESS_WHEEL = 2;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.base_layout_app_titlebar, LAYOUT_BASE_LAYOUT_APP_TITLEBAR);
    layoutIdMap.put(R.layout.base_layout_progress_wheel, LAYOUT_BASE_LAYOUT_PROGRESS_WHEEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero means the layout belongs to another module, so control falls through to null and
    // another mapper can answer.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASE_LAYOUT_APP_TITLEBAR: {
          // The tag written into the root of base_layout_app_titlebar must match exactly, so a
          // view inflated from some other layout under the same id is rejected here instead of
          // being bound wrongly.
          if ("layout/base_layout_app_titlebar_0".equals(tag)) {
            return new BaseLayoutAppTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_app_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_BASE_LAYOUT_PROGRESS_WHEEL: {
          if ("layout/base_layout_progress_wheel_0".equals(tag)) {
            return new BaseLayoutProgressWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout_progress_wheel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is registered for multi-root binding, so every known id still
      // ends in null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check in getDataBinder: "layout/base_layout_app_titlebar_0" gives
    // R.layout.base_layout_app_titlebar, and any unregistered tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/base_layout_app_titlebar_0", R.layout.base_layout_app_titlebar);
      sKeys.put("layout/base_layout_progress_wheel_0", R.layout.base_layout_progress_wheel);
    }
  }
}
