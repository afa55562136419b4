/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
        }
    };
}
