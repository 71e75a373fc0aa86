/*
 * Builds an InputFilter that strips surrogate and other-symbol characters from text entering a
 * field.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.text.InputFilter;

public class EdittextUtils {

    /**
     * Drops emoji (surrogate pairs and other symbols) from typed or pasted text.
     */
    public static InputFilter createEmojiFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Both halves of a surrogate pair are dropped, so no half emoji remains.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    kept.append(c);
                }
            }
            // Null keeps the input as typed; otherwise the filtered text replaces it.
            return kept.length() == end - start ? null : kept.toString();
        };
    }
}
