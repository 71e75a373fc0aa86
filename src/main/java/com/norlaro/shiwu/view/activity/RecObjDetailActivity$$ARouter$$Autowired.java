/*
 * Fills the autowired fields of a RecObjDetailActivity from the extras of the Intent that started
 * it, reading each under the key named in its annotation. A String, Parcelable or Serializable
 * field whose extra is missing is set to null, and a line is logged under the "ARouter::" tag. No
 * exception is raised, so later code sees the null.
 */
package com.norlaro.shiwu.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

import java.util.ArrayList;

public class RecObjDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every call, but none of the reads below use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecObjDetailActivity substitute = (RecObjDetailActivity)target;
    substitute.addTime = substitute.getIntent().getStringExtra("add_time");
    if (null == substitute.addTime) {
      Log.e("ARouter::", "The field 'addtime' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
    substitute.address = substitute.getIntent().getStringExtra("address");
    if (null == substitute.address) {
      Log.e("ARouter::", "The field 'address' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
    substitute.swId = substitute.getIntent().getStringExtra("sw_id");
    if (null == substitute.swId) {
      Log.e("ARouter::", "The field 'swId' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
    // The field's current value is passed as the default, so a missing "is_shoucang" extra leaves
    // isFavorite unchanged and logs nothing.
    substitute.isFavorite = substitute.getIntent().getIntExtra("is_shoucang", substitute.isFavorite);
    substitute.imgUrl = substitute.getIntent().getStringExtra("img_url");
    if (null == substitute.imgUrl) {
      Log.e("ARouter::", "The field 'imgUrl' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
    substitute.result = substitute.getIntent().getParcelableExtra("detail");
    if (null == substitute.result) {
      Log.e("ARouter::", "The field 'result' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
    // The extra is cast to ArrayList without a check, so an extra of another Serializable type
    // fails here with ClassCastException.
    substitute.results = (ArrayList<RecObjResultEntity.DsBean.ResultBean>) substitute.getIntent().getSerializableExtra("detailArrayList");
    if (null == substitute.results) {
      Log.e("ARouter::", "The field 'results' is null, in class '" + RecObjDetailActivity.class.getName() + "!");
    }
  }
}
