/*
 * Keeps display metrics in process-wide static fields, set to -1 placeholders (density 1) until
 * assigned elsewhere, and converts dp to pixels using the current density.
 */
package com.elvolor.photo.utils;

public final class DisplayUtils {

    public static final DisplayUtils instance;

    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static float xDpi;

    public static final int defaultPadding;

    public final int dpToPx(float dp) {
        float density = DisplayUtils.density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    static {
        instance = new DisplayUtils();

        density = 1f;
        screenWidth = -1;
        screenHeight = -1;
        // These fields are declared further down without initialisers, so the values assigned here
        // stay in place.
        statusBarHeight = -1;
        navBarHeight = -1;
        fontScale = -1f;
        xDpi = -1f;

        defaultPadding = 8;
    }

    public static int statusBarHeight;
    public static int navBarHeight;
    public static float fontScale;
}
