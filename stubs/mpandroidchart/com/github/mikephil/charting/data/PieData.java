/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; it stores what it is given and
 * draws nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }

    public void setValueFormatter(PercentFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
    public PercentFormatter getValueFormatter() { return valueFormatter; }

    public void setValueTextSize(float valueTextSize) { this.valueTextSize = valueTextSize; }
    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextColor(int valueTextColor) { this.valueTextColor = valueTextColor; }
    public int getValueTextColor() { return valueTextColor; }
}
