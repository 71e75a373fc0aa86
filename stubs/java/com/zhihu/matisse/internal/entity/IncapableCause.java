// Stand-in for Matisse 0.5 (com.zhihu.matisse.internal.entity.IncapableCause): why a Filter rejects
// an item, and how Matisse would show it (TOAST or DIALOG).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
