/*
 * Turns a layout resource id and its inflated view into the binding object for one of this
 * module's eight layouts, and turns view tags and variable ids back into layout ids and names.
 * getDataBinder first converts the R.layout id into a local code from 1 to 8 through
 * layoutIdsByCode, then checks that the root view's tag is the exact "layout/<name>_0" string for
 * that layout before constructing the matching BindingImpl. getLayoutId runs the reverse path from
 * tag to R.layout id, and convertBrIdToString reads InnerBrLookup. Layouts this mapper does not
 * know give null or 0, and collectDependencies lists the library mappers the other layouts come
 * from.
 */
package cn.garnetro.login;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder uses "greater than 0" to mean the layout is known.
   */
  private static final int LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING = 1;

  private static final int LAYOUT_USERLOGINACTIVITYRECOBJLOGIN = 2;

  private static final int LAYOUT_USERLOGINACTIVITYRECOBJUSERINFO = 3;

  private static final int LAYOUT_USERLOGINACTIVITYUSERLOGIN = 4;

  private static final int LAYOUT_USERLOGINACTIVITYUSERSUPPLE = 5;

  private static final int LAYOUT_USERLOGINACTIVITYUSERYZMLOGIN = 6;

  private static final int LAYOUT_USERLOGINLAYOUTNUMBERINPUTITEM = 7;

  private static final int LAYOUT_USERLOGINLAYOUTYZMNUMBERITEM = 8;

  /**
   * Holds exactly the eight layouts of this module; any R.layout id not put here reads back as 0.
   */
  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(8);

  static {
    layoutIdsByCode.put(R.layout.thirdlib_activity_intermediate_loading, LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING);
    layoutIdsByCode.put(R.layout.userlogin_activity_rec_obj_login, LAYOUT_USERLOGINACTIVITYRECOBJLOGIN);
    layoutIdsByCode.put(R.layout.userlogin_activity_rec_obj_userinfo, LAYOUT_USERLOGINACTIVITYRECOBJUSERINFO);
    layoutIdsByCode.put(R.layout.userlogin_activity_user_login, LAYOUT_USERLOGINACTIVITYUSERLOGIN);
    layoutIdsByCode.put(R.layout.userlogin_activity_user_supple, LAYOUT_USERLOGINACTIVITYUSERSUPPLE);
    layoutIdsByCode.put(R.layout.userlogin_activity_user_yzm_login, LAYOUT_USERLOGINACTIVITYUSERYZMLOGIN);
    layoutIdsByCode.put(R.layout.userlogin_layout_number_input_item, LAYOUT_USERLOGINLAYOUTNUMBERINPUTITEM);
    layoutIdsByCode.put(R.layout.userlogin_layout_yzm_number_item, LAYOUT_USERLOGINLAYOUTYZMNUMBERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.userlogin_activity_user_login reads back as 4 and takes the
    // LAYOUT_USERLOGINACTIVITYUSERLOGIN branch, while a layout from another module reads back as 0
    // and falls through to return null.
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only checked once the layout is known, so a known layout with an untagged view
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING: {
          // The comparison is an exact string match, so any other tag, even one naming a different
          // known layout, raises IllegalArgumentException with the received tag.
          if ("layout/thirdlib_activity_intermediate_loading_0".equals(tag)) {
            return new cn.garnetro.login.databinding.ThirdlibActivityIntermediateLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thirdlib_activity_intermediate_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACTIVITYRECOBJLOGIN: {
          if ("layout/userlogin_activity_rec_obj_login_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginActivityRecObjLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_activity_rec_obj_login is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACTIVITYRECOBJUSERINFO: {
          if ("layout/userlogin_activity_rec_obj_userinfo_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginActivityRecObjUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_activity_rec_obj_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACTIVITYUSERLOGIN: {
          if ("layout/userlogin_activity_user_login_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginActivityUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_activity_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACTIVITYUSERSUPPLE: {
          if ("layout/userlogin_activity_user_supple_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginActivityUserSuppleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_activity_user_supple is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINACTIVITYUSERYZMLOGIN: {
          if ("layout/userlogin_activity_user_yzm_login_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_activity_user_yzm_login is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINLAYOUTNUMBERINPUTITEM: {
          if ("layout/userlogin_layout_number_input_item_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginLayoutNumberInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_layout_number_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLOGINLAYOUTYZMNUMBERITEM: {
          if ("layout/userlogin_layout_yzm_number_item_0".equals(tag)) {
            return new cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlogin_layout_yzm_number_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout, which leaves it to the mappers from
    // collectDependencies.
    return null;
  }

  /**
   * Handles layouts with several root views. A null or empty array returns null at once, a known
   * layout whose first view has no tag throws, and every other path returns null because none of
   * the eight layouts is matched here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/userlogin_activity_user_login_0" gives
    // R.layout.userlogin_activity_user_login, and the same string without its "_0" suffix is not a
    // key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR id 3 has no entry, so it gives null, as does any id above 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers for the mvvmbase library and the base adapters, so that layouts and ids
    // this mapper answers with null or 0 can be looked up in them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new cn.garnetro.library.mvvmbase.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Loaded lazily on first use, so the names are built only when convertBrIdToString is first
   * called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "number");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "item");
    }
  }

  /**
   * Its keys must be the same strings that getDataBinder compares tags against, or getLayoutId and
   * getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/thirdlib_activity_intermediate_loading_0", R.layout.thirdlib_activity_intermediate_loading);
      sKeys.put("layout/userlogin_activity_rec_obj_login_0", R.layout.userlogin_activity_rec_obj_login);
      sKeys.put("layout/userlogin_activity_rec_obj_userinfo_0", R.layout.userlogin_activity_rec_obj_userinfo);
      sKeys.put("layout/userlogin_activity_user_login_0", R.layout.userlogin_activity_user_login);
      sKeys.put("layout/userlogin_activity_user_supple_0", R.layout.userlogin_activity_user_supple);
      sKeys.put("layout/userlogin_activity_user_yzm_login_0", R.layout.userlogin_activity_user_yzm_login);
      sKeys.put("layout/userlogin_layout_number_input_item_0", R.layout.userlogin_layout_number_input_item);
      sKeys.put("layout/userlogin_layout_yzm_number_item_0", R.layout.userlogin_layout_yzm_number_item);
    }
  }
}
