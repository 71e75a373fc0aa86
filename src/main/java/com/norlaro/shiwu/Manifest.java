/*
 * Holds this package's custom permission names as string constants in the nested permission class,
 * so other code can refer to them instead of repeating the literals.
 */
package com.norlaro.shiwu;

public final class Manifest {
  public static final class permission {
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.norlaro.shiwu";

    public static final String MIPUSH_RECEIVE_PERMISSION = "com.norlaro.shiwu.permission.MIPUSH_RECEIVE";

    public static final String PUSH_MESSAGE_PERMISSION = "com.norlaro.shiwu.push.permission.MESSAGE";

    public static final String C2D_MESSAGE_PERMISSION = "com.norlaro.shiwu.permission.C2D_MESSAGE";
  }
}
