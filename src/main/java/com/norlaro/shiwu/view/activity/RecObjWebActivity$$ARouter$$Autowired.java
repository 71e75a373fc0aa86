/*
 * Copies RecObjWebActivity's launch extras into its fields: webUrl from gongju.URL and noCoverHead
 * from no_cover_head.
 */
package com.norlaro.shiwu.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecObjWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecObjWebActivity substitute = (RecObjWebActivity)target;
    substitute.webUrl = substitute.getIntent().getStringExtra("gongju.URL");
    // A missing URL only logs an error; the field stays null and injection carries on.
    if (null == substitute.webUrl) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + RecObjWebActivity.class.getName() + "!");
    }
    // Without the extra, noCoverHead keeps the value it already holds.
    substitute.noCoverHead = substitute.getIntent().getBooleanExtra("no_cover_head", substitute.noCoverHead);
  }
}
