/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project because no
 * registry serves the library. Only what PieChartActivity calls; PieChart draws a plain pie, and
 * the settings that it does not draw are taken and dropped.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }

    public void setValueFormatter(PercentFormatter valueFormatter) { }

    public void setValueTextSize(float valueTextSize) { }

    public void setValueTextColor(int valueTextColor) { }
}
