/*
 * Turns a layout id and its inflated root view into the generated binding class for each of the
 * app module's 32 layouts, and also maps root tags back to layout ids and variable ids back to
 * names. Two tables share the layout set: INTERNAL_LAYOUT_ID_LOOKUP maps an R.layout id to a local
 * code that selects a case in getDataBinder, and InnerLayoutIdLookup maps the root tag string back
 * to the R.layout id. Before building a binding, getDataBinder checks that the view's tag matches
 * the expected "layout/<name>_0" string and throws when it does not. For a layout id it doesn't
 * know, each lookup returns null or 0, which leaves the answer to the mappers listed by
 * collectDependencies.
 */
package com.norlaro.shiwu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app module's layout ids to their bindings. Layouts of the base library and the login
 * module are left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run 1 to 32 in the alphabetical order of the layout names. Each one has to be
   * unique and have a matching case in getDataBinder's switch. Adding a layout means adding a
   * constant here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case, and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAPPRAISALDETAIL = 1;

  private static final int LAYOUT_ACTIVITYBOTTOMMAIN = 2;

  private static final int LAYOUT_ACTIVITYFOOTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYFOOTLIST = 4;

  private static final int LAYOUT_ACTIVITYMIMEAPPRAISAL = 5;

  private static final int LAYOUT_ACTIVITYOBJWEB = 6;

  private static final int LAYOUT_ACTIVITYPUBLICAPPRAISAL = 7;

  private static final int LAYOUT_ACTIVITYRECCAMERA = 8;

  private static final int LAYOUT_ACTIVITYRECFAIL = 9;

  private static final int LAYOUT_ACTIVITYRECOBJCOLLECT = 10;

  private static final int LAYOUT_ACTIVITYRECOBJDETAIL = 11;

  private static final int LAYOUT_ACTIVITYRECOBJMAIN = 12;

  private static final int LAYOUT_ACTIVITYSHOWBIG = 13;

  private static final int LAYOUT_FRAGMENTCOLLECTITEM = 14;

  private static final int LAYOUT_FRAGMENTFOOTLISTITEM = 15;

  private static final int LAYOUT_FRAGMENTJDCOLLECT = 16;

  private static final int LAYOUT_FRAGMENTRECAPPRAISAL = 17;

  private static final int LAYOUT_FRAGMENTRECCOLLECT = 18;

  private static final int LAYOUT_FRAGMENTRECFOOTPRINT = 19;

  private static final int LAYOUT_FRAGMENTRECOBJ = 20;

  private static final int LAYOUT_FRAGMENTRECOBJDETAIL = 21;

  private static final int LAYOUT_FRAGMENTRECOBJHOME = 22;

  private static final int LAYOUT_FRAGMENTRECOBJMINE = 23;

  private static final int LAYOUT_ITEMRECOBJ = 24;

  private static final int LAYOUT_ITEMUSERCOLLECT = 25;

  private static final int LAYOUT_ITEMUSERCOLLECTINNER = 26;

  private static final int LAYOUT_LAYOUTCOMBINATIONVIEW = 27;

  private static final int LAYOUT_LAYOUTITEMAPPRAISALLIST = 28;

  private static final int LAYOUT_LAYOUTITEMCOMMENT = 29;

  private static final int LAYOUT_RECACTIVITYMSG = 30;

  private static final int LAYOUT_RECLAYOUTMSGADAPTER = 31;

  private static final int LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING = 32;

  /**
   * Maps R.layout ids to the local codes 1 to 32. The codes start at 1 because SparseIntArray.get
   * returns 0 for an absent key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder
    // call. The capacity of 32 given above equals the number of puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_appraisal_detail, LAYOUT_ACTIVITYAPPRAISALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_bottom_main, LAYOUT_ACTIVITYBOTTOMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_foot_detail, LAYOUT_ACTIVITYFOOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_foot_list, LAYOUT_ACTIVITYFOOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_mime_appraisal, LAYOUT_ACTIVITYMIMEAPPRAISAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_obj_web, LAYOUT_ACTIVITYOBJWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_public_appraisal, LAYOUT_ACTIVITYPUBLICAPPRAISAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_rec_camera, LAYOUT_ACTIVITYRECCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_rec_fail, LAYOUT_ACTIVITYRECFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_rec_obj_collect, LAYOUT_ACTIVITYRECOBJCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_rec_obj_detail, LAYOUT_ACTIVITYRECOBJDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_rec_obj_main, LAYOUT_ACTIVITYRECOBJMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.activity_show_big, LAYOUT_ACTIVITYSHOWBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_collect_item, LAYOUT_FRAGMENTCOLLECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_foot_list_item, LAYOUT_FRAGMENTFOOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_jd_collect, LAYOUT_FRAGMENTJDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_appraisal, LAYOUT_FRAGMENTRECAPPRAISAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_collect, LAYOUT_FRAGMENTRECCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_footprint, LAYOUT_FRAGMENTRECFOOTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_obj, LAYOUT_FRAGMENTRECOBJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_obj_detail, LAYOUT_FRAGMENTRECOBJDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_obj_home, LAYOUT_FRAGMENTRECOBJHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.fragment_rec_obj_mine, LAYOUT_FRAGMENTRECOBJMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.item_rec_obj, LAYOUT_ITEMRECOBJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.item_user_collect, LAYOUT_ITEMUSERCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.item_user_collect_inner, LAYOUT_ITEMUSERCOLLECTINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.layout_combination_view, LAYOUT_LAYOUTCOMBINATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.layout_item_appraisal_list, LAYOUT_LAYOUTITEMAPPRAISALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.layout_item_comment, LAYOUT_LAYOUTITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.rec_activity_msg, LAYOUT_RECACTIVITYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.rec_layout_msg_adapter, LAYOUT_RECLAYOUTMSGADAPTER);
    // This is the layout that PreloadingActivity shows. It is bound here through
    // ThirdlibActivityIntermediateLoadingBindingImpl in this module's databinding package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.shiwu.R.layout.thirdlib_activity_intermediate_loading, LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: the id of
   * activity_rec_camera gives code 8, the tag "layout/activity_rec_camera_0" matches, and an
   * ActivityRecCameraBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that isn't in the table, such as one from the login module, yields 0. That skips
    // the whole block, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked once, before the switch, because every case compares it. A known layout
      // whose root carries no tag fails at once, with a RuntimeException rather than an
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Control can't leave the switch
      // normally, because the lookup only ever yields the codes 1 to 32 that the cases cover.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPRAISALDETAIL: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and leads to the throw. It never causes a ClassCastException.
          if ("layout/activity_appraisal_detail_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityAppraisalDetailBindingImpl(component, view);
          }
          // The message includes the tag that was received. A root inflated from another layout,
          // or a tag edited by hand, shows up here under the name of the layout that was
          // requested.
          throw new IllegalArgumentException("The tag for activity_appraisal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOTTOMMAIN: {
          if ("layout/activity_bottom_main_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityBottomMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOOTDETAIL: {
          if ("layout/activity_foot_detail_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityFootDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foot_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOOTLIST: {
          if ("layout/activity_foot_list_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityFootListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foot_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIMEAPPRAISAL: {
          if ("layout/activity_mime_appraisal_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityMimeAppraisalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mime_appraisal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOBJWEB: {
          if ("layout/activity_obj_web_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityObjWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_obj_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICAPPRAISAL: {
          if ("layout/activity_public_appraisal_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityPublicAppraisalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_appraisal is invalid. Received: " + tag);
        }
        // The constructor called here fills the camera binding's views from the root by their tags
        // and ids.
        case  LAYOUT_ACTIVITYRECCAMERA: {
          if ("layout/activity_rec_camera_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityRecCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_camera is invalid. Received: " + tag);
        }
        // ActivityRecFailBinding's inflate and bind methods end up in this case. That is why their
        // cast to ActivityRecFailBinding holds when the tag matches.
        case  LAYOUT_ACTIVITYRECFAIL: {
          if ("layout/activity_rec_fail_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityRecFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOBJCOLLECT: {
          if ("layout/activity_rec_obj_collect_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityRecObjCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_obj_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOBJDETAIL: {
          if ("layout/activity_rec_obj_detail_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityRecObjDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_obj_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOBJMAIN: {
          if ("layout/activity_rec_obj_main_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityRecObjMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rec_obj_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWBIG: {
          if ("layout/activity_show_big_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ActivityShowBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_big is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTITEM: {
          if ("layout/fragment_collect_item_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentCollectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOOTLISTITEM: {
          if ("layout/fragment_foot_list_item_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentFootListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foot_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJDCOLLECT: {
          if ("layout/fragment_jd_collect_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentJdCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jd_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECAPPRAISAL: {
          if ("layout/fragment_rec_appraisal_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecAppraisalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_appraisal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECCOLLECT: {
          if ("layout/fragment_rec_collect_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECFOOTPRINT: {
          if ("layout/fragment_rec_footprint_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecFootprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_footprint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOBJ: {
          if ("layout/fragment_rec_obj_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecObjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_obj is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOBJDETAIL: {
          if ("layout/fragment_rec_obj_detail_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecObjDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_obj_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOBJHOME: {
          if ("layout/fragment_rec_obj_home_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecObjHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_obj_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOBJMINE: {
          if ("layout/fragment_rec_obj_mine_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.FragmentRecObjMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rec_obj_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOBJ: {
          if ("layout/item_rec_obj_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ItemRecObjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rec_obj is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCOLLECT: {
          if ("layout/item_user_collect_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ItemUserCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCOLLECTINNER: {
          if ("layout/item_user_collect_inner_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ItemUserCollectInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_collect_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMBINATIONVIEW: {
          if ("layout/layout_combination_view_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.LayoutCombinationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_combination_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMAPPRAISALLIST: {
          if ("layout/layout_item_appraisal_list_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.LayoutItemAppraisalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_appraisal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCOMMENT: {
          if ("layout/layout_item_comment_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.LayoutItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECACTIVITYMSG: {
          if ("layout/rec_activity_msg_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.RecActivityMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_activity_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_RECLAYOUTMSGADAPTER: {
          if ("layout/rec_layout_msg_adapter_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.RecLayoutMsgAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rec_layout_msg_adapter is invalid. Received: " + tag);
        }
        // The last code, 32. If a layout is added, its constant must take the next free number,
        // 33, and its case must be added here.
        case  LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING: {
          if ("layout/thirdlib_activity_intermediate_loading_0".equals(tag)) {
            return new com.norlaro.shiwu.databinding.ThirdlibActivityIntermediateLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thirdlib_activity_intermediate_loading is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not know the layout. The caller can then try the mappers from
    // collectDependencies.
    return null;
  }

  /**
   * The multi-root variant of getDataBinder. For this module's layouts it can only throw or return
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has several root views.
    if(views == null || views.length == 0) {
      // A null or empty array returns null before views[0] is read, so indexing it can't fail.
      return null;
    }
    // For a known layout, the only effect is the tag check on the first view. Example: the id of
    // item_rec_obj with an untagged views[0] throws. With a tagged views[0], the call still
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view is inspected. The tags of any other views in the array are
      // ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. Example:
   * "layout/activity_rec_fail_0" gives R.layout.activity_rec_fail.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same value as an unknown tag. Android never assigns 0 as a
    // resource id, so 0 can't be taken for a real layout.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is checked for null before it is unboxed on the next line, so an unknown
    // tag returns 0 instead of throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a variable id, for example 2 gives "viewModel". SparseArray.get returns
   * null for any id that wasn't put, such as 3 or 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that cover layouts and variable ids outside this module. A new list is built
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base MVVM library's mapper. It covers the layouts of the BaseActivity family used in
    // this app.
    result.add(new cn.garnetro.library.mvvmbase.DataBinderMapperImpl());
    result.add(new cn.garnetro.login.DataBinderMapperImpl());
    // The adapters library mapper has no layouts, and its only BR id is 0 ("_all"). It adds
    // nothing beyond what this class already maps for id 0.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so sKeys is filled only when convertBrIdToString first touches it. Java runs
   * a class's static initialiser on first use.
   */
  private static class InnerBrLookup {
    /**
     * Only the ids the app's code hard-codes for its page variable. The list items use 3 and 4
     * under several names each (dsBean, userCollection, result; appraisal, comment, item, result),
     * so no single name is given for them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Id 2 is the variable id that the bindings use for their view model, as in
      // ActivityRecCameraBindingImpl.setVariable and its notifyPropertyChanged(2). The two places
      // must stay equal.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Each key here must be exactly the
   * string that the matching getDataBinder case compares, or getLayoutId and getDataBinder will
   * disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 32 entries below. This is an initial capacity, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      sKeys.put("layout/activity_appraisal_detail_0", com.norlaro.shiwu.R.layout.activity_appraisal_detail);
      sKeys.put("layout/activity_bottom_main_0", com.norlaro.shiwu.R.layout.activity_bottom_main);
      sKeys.put("layout/activity_foot_detail_0", com.norlaro.shiwu.R.layout.activity_foot_detail);
      sKeys.put("layout/activity_foot_list_0", com.norlaro.shiwu.R.layout.activity_foot_list);
      sKeys.put("layout/activity_mime_appraisal_0", com.norlaro.shiwu.R.layout.activity_mime_appraisal);
      sKeys.put("layout/activity_obj_web_0", com.norlaro.shiwu.R.layout.activity_obj_web);
      sKeys.put("layout/activity_public_appraisal_0", com.norlaro.shiwu.R.layout.activity_public_appraisal);
      sKeys.put("layout/activity_rec_camera_0", com.norlaro.shiwu.R.layout.activity_rec_camera);
      sKeys.put("layout/activity_rec_fail_0", com.norlaro.shiwu.R.layout.activity_rec_fail);
      sKeys.put("layout/activity_rec_obj_collect_0", com.norlaro.shiwu.R.layout.activity_rec_obj_collect);
      sKeys.put("layout/activity_rec_obj_detail_0", com.norlaro.shiwu.R.layout.activity_rec_obj_detail);
      sKeys.put("layout/activity_rec_obj_main_0", com.norlaro.shiwu.R.layout.activity_rec_obj_main);
      sKeys.put("layout/activity_show_big_0", com.norlaro.shiwu.R.layout.activity_show_big);
      sKeys.put("layout/fragment_collect_item_0", com.norlaro.shiwu.R.layout.fragment_collect_item);
      sKeys.put("layout/fragment_foot_list_item_0", com.norlaro.shiwu.R.layout.fragment_foot_list_item);
      sKeys.put("layout/fragment_jd_collect_0", com.norlaro.shiwu.R.layout.fragment_jd_collect);
      sKeys.put("layout/fragment_rec_appraisal_0", com.norlaro.shiwu.R.layout.fragment_rec_appraisal);
      sKeys.put("layout/fragment_rec_collect_0", com.norlaro.shiwu.R.layout.fragment_rec_collect);
      sKeys.put("layout/fragment_rec_footprint_0", com.norlaro.shiwu.R.layout.fragment_rec_footprint);
      sKeys.put("layout/fragment_rec_obj_0", com.norlaro.shiwu.R.layout.fragment_rec_obj);
      sKeys.put("layout/fragment_rec_obj_detail_0", com.norlaro.shiwu.R.layout.fragment_rec_obj_detail);
      sKeys.put("layout/fragment_rec_obj_home_0", com.norlaro.shiwu.R.layout.fragment_rec_obj_home);
      sKeys.put("layout/fragment_rec_obj_mine_0", com.norlaro.shiwu.R.layout.fragment_rec_obj_mine);
      sKeys.put("layout/item_rec_obj_0", com.norlaro.shiwu.R.layout.item_rec_obj);
      sKeys.put("layout/item_user_collect_0", com.norlaro.shiwu.R.layout.item_user_collect);
      sKeys.put("layout/item_user_collect_inner_0", com.norlaro.shiwu.R.layout.item_user_collect_inner);
      sKeys.put("layout/layout_combination_view_0", com.norlaro.shiwu.R.layout.layout_combination_view);
      sKeys.put("layout/layout_item_appraisal_list_0", com.norlaro.shiwu.R.layout.layout_item_appraisal_list);
      sKeys.put("layout/layout_item_comment_0", com.norlaro.shiwu.R.layout.layout_item_comment);
      sKeys.put("layout/rec_activity_msg_0", com.norlaro.shiwu.R.layout.rec_activity_msg);
      sKeys.put("layout/rec_layout_msg_adapter_0", com.norlaro.shiwu.R.layout.rec_layout_msg_adapter);
      // The last entry. A layout added to the module needs its tag here as well as in the switch
      // and in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/thirdlib_activity_intermediate_loading_0", com.norlaro.shiwu.R.layout.thirdlib_activity_intermediate_loading);
    }
  }
}
