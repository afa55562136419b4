/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; PieChart draws a plain pie, and
 * the settings that it does not draw are taken and dropped.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) { }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) { }

    public void setOrientation(LegendOrientation orientation) { }

    public void setDrawInside(boolean drawInside) { }

    public void setXEntrySpace(float xEntrySpace) { }

    public void setYEntrySpace(float yEntrySpace) { }

    public void setYOffset(float yOffset) { }
}
