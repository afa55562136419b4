/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; PieChart draws a plain pie, and
 * the settings that it does not draw are taken and dropped.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Palettes chosen for this stand-in; they are not the library's colors. */
public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(230, 57, 70), Color.rgb(241, 143, 1), Color.rgb(42, 157, 143),
            Color.rgb(38, 70, 83), Color.rgb(233, 196, 106)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(69, 123, 157), Color.rgb(168, 218, 220), Color.rgb(29, 53, 87),
            Color.rgb(129, 178, 154), Color.rgb(61, 64, 91)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(255, 179, 186), Color.rgb(255, 223, 186), Color.rgb(255, 255, 186),
            Color.rgb(186, 255, 201), Color.rgb(186, 225, 255)
    };
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(140, 86, 75), Color.rgb(214, 39, 40), Color.rgb(148, 103, 189),
            Color.rgb(188, 189, 34), Color.rgb(23, 190, 207)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(255, 112, 67), Color.rgb(102, 187, 106), Color.rgb(255, 202, 40),
            Color.rgb(66, 165, 245), Color.rgb(171, 71, 188)
    };

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
