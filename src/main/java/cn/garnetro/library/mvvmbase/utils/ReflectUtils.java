package cn.garnetro.library.mvvmbase.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Reads a (possibly private) field declared by className from target. Returns null if the
     * class or field is not found.
     */
    public static Object getFieldValue(String className, Object target, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
