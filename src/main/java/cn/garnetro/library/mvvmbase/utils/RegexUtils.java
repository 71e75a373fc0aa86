package cn.garnetro.library.mvvmbase.utils;

import java.util.regex.Pattern;

import cn.garnetro.library.mvvmbase.config.Constants;

public class RegexUtils {

    /**
     * True for 11 digits starting with 1 (Constants.phoneRegex); false for null.
     */
    public static boolean isMobile(CharSequence input) {
        return input != null && Pattern.matches(Constants.phoneRegex, input);
    }
}
