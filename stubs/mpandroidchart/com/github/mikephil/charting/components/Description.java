/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
