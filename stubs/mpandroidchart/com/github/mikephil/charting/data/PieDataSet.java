/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset;
    private float selectionShift;
    private List<Integer> colors;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() { return entries; }
    public String getLabel() { return label; }

    public void setDrawIcons(boolean drawIcons) { this.drawIcons = drawIcons; }
    public boolean isDrawIconsEnabled() { return drawIcons; }

    public void setSliceSpace(float sliceSpace) { this.sliceSpace = sliceSpace; }
    public float getSliceSpace() { return sliceSpace; }

    public void setIconsOffset(MPPointF iconsOffset) { this.iconsOffset = iconsOffset; }
    public MPPointF getIconsOffset() { return iconsOffset; }

    public void setSelectionShift(float selectionShift) { this.selectionShift = selectionShift; }
    public float getSelectionShift() { return selectionShift; }

    public void setColors(List<Integer> colors) { this.colors = colors; }
    public List<Integer> getColors() { return colors; }
}
