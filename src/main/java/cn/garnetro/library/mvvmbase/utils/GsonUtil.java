/*
 * Parses JSON with one shared Gson instance, either into a plain class or, through a TypeToken,
 * into a generic type whose parameters the class alone would lose.
 */
package cn.garnetro.library.mvvmbase.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic targets such as {@code new TypeToken<BaseEntity<X>>() {}}.
     */
    public static <T> T fromJsonByType(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
