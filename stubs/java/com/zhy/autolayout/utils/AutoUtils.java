// Stand-in for the AutoLayout library (not served by any registry): only the members this app
// calls. The library rescales px sizes from a design size named in the manifest; this app's
// layouts are written in dp and name no design size, so both calls leave the view as it is
// (nothing visible depends on them).
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    /** Would rescale the view's size, margins, padding and text; here the dp sizes stay. */
    public static void auto(View view) {
    }

    /** Would rescale the view's width and height; here the dp sizes stay. */
    public static void autoSize(View view) {
    }
}
