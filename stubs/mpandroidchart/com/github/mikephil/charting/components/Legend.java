/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private boolean drawInside;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) { this.verticalAlignment = verticalAlignment; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) { this.horizontalAlignment = horizontalAlignment; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
    public LegendOrientation getOrientation() { return orientation; }

    public void setDrawInside(boolean drawInside) { this.drawInside = drawInside; }
    public boolean isDrawInsideEnabled() { return drawInside; }

    public void setXEntrySpace(float xEntrySpace) { this.xEntrySpace = xEntrySpace; }
    public float getXEntrySpace() { return xEntrySpace; }

    public void setYEntrySpace(float yEntrySpace) { this.yEntrySpace = yEntrySpace; }
    public float getYEntrySpace() { return yEntrySpace; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
    public float getYOffset() { return yOffset; }
}
