/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; PieChart draws a plain pie, and
 * the settings that it does not draw are taken and dropped.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() { };
}
