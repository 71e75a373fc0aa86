/*
 * Names three module initializer classes by fully qualified name as plain strings, so this
 * compiles without those modules present.
 */
package cn.garnetro.library.mvvmbase.component.config;

/**
 * 使用反射配置模块初始化类
 * <p/>
 * 注意：如果能确定模块在编译期存在，则添加到moduleInitClasses静态字段中
 */

public class ModuleLifecycleReflect {
    private static final String baseModuleInitName = "cn.garnetro.library.mvvmbase.component.base.BaseModuleInit";
    private static final String userLoginModuleInitName = "cn.garnetro.login.UserLoginModuleInit";
    private static final String thirdLibModuleInitName = "cn.garnetro.thirdlib.ThirdLibModuleInit";

    /**
     * Not final, so callers may reassign or edit it.
     */
    public static String[] moduleInitClasses = {
            baseModuleInitName,
            userLoginModuleInitName,
            thirdLibModuleInitName
    };

}
