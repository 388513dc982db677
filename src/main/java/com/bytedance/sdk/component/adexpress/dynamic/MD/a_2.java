/*
 * Joins three strings in order; Java string concatenation writes a null part as the text null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.MD;

/**
 * A string helper the decompiled code reaches under this name (not an SDK class): the three
 * parts joined.
 */
public final class a_2 {
    private a_2() {
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }
}
