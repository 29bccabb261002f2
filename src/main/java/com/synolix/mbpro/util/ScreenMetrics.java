/*
 * Screen size of an activity in dp, with the density that turns dp back into pixels: layout code
 * multiplies sizes derived from the width or height by getDensity.
 */
package com.synolix.mbpro.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {

    private final Activity activity;
    private float width, height, density;

    public ScreenMetrics(Activity activity) {
        this.activity = activity;
        refresh();
    }

    /** Reads the display metrics again. */
    public void refresh() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
        width = metrics.widthPixels / density;
        height = metrics.heightPixels / density;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getDensity() {
        return density;
    }
}
